/*
 * Shows toasts with the application context, trimming the text first; the VERBOSE flag decides
 * whether any toast appears at all.
 */
package com.framework.android.util;

import android.widget.Toast;

import com.framework.android.application.FramworkAppliaction;

/**
 * 	提示框工具类
*/
public class ToastUtil {
	public static final boolean ISSHOW = true;
	public static final boolean NOTHING = false;
	/**
	 * When false, both show methods return without showing anything.
	 */
	public static final boolean VERBOSE = true;
	/**
	 * 显示提示框  <br>
	 * 方法名：show
	 * @param info
	 */
	public static void show(String info) {
		if(VERBOSE){
			// info must not be null, since trim is called on it.
			Toast.makeText(FramworkAppliaction.getInstance(), info.trim(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 *	方法名：show
	 *	@param info
	 *	@param time 为0时默认 Toast.LENGTH_SHORT，1时为  Toast.LENGTH_LONG
	 */
	public static void show(String info, int time) {
		if(VERBOSE){
			// Only time 1 gives LENGTH_LONG; 0 and any other value, e.g. 2, give LENGTH_SHORT.
			if(time == 0){
				Toast.makeText(FramworkAppliaction.getInstance(), info.trim(), Toast.LENGTH_SHORT).show();
			}else if(time == 1){
				Toast.makeText(FramworkAppliaction.getInstance(), info.trim(), Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(FramworkAppliaction.getInstance(), info.trim(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
