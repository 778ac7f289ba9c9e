/*
 * Shows short user messages in one of two ways: as standard Android toasts built on the context
 * from LordavexApp.getContext_2(), or as a ToastView centered on a caller-given context. Every
 * method does nothing unless VERBOSE is true. The standard-toast methods trim the message first,
 * so a null info throws NullPointerException.
 */
package com.galmeto.mobile.tool;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.galmeto.QzFramework.view.ToastView;
import com.galmeto.mobile.LordavexApp;

/**
 * 	提示框工具类
*/
public class ToastUtil {
	public static final boolean ISSHOW = true;
	public static final boolean NOTHING = false;
	/**
	 * Only VERBOSE is checked by the methods below; setting it false silences every message from
	 * this class.
	 */
	public static final boolean VERBOSE = true;
	/**
	 * 显示提示框  <br>
	 * 方法名：show
	 * @param info
	 */
	public static void show(String info) {
		if(VERBOSE){
			Toast.makeText(LordavexApp.getContext_2(), info.trim(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 *	方法名：show
	 *	@param info
	 *	@param time 为0时默认 Toast.LENGTH_SHORT，1时为  Toast.LENGTH_LONG
	 */
	public static void show(String info, int time) {
		if(VERBOSE){
			// Any time other than 1, including negatives, falls back to the short duration.
			if(time == 0){
				Toast.makeText(LordavexApp.getContext_2(), info.trim(), Toast.LENGTH_SHORT).show();
			}else if(time == 1){
				Toast.makeText(LordavexApp.getContext_2(), info.trim(), Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(LordavexApp.getContext_2(), info.trim(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 显示黑块提示框 <br>
	 * 方法名：showToastView
	 * @param context
	 * @param info
	 */
	public static void showToastView(Context context, String info){
		if(VERBOSE){
			ToastView toastView = new ToastView(context, info);
			toastView.setGravity(Gravity.CENTER, 0, 0);
			toastView.show();
		}
	}
	
	/**
	 *	显示黑块提示框,时间性自由设置<br>
	 *	方法名：showToastView
	 *	@param context
	 *	@param info
	 *  @param time 显示时长
	 */
	public static void showToastView(Context context, String info, int time){
		// Unlike the two-argument overload, this one passes the caller's time straight to
		// ToastView.setDuration before centering the view.
		if(VERBOSE){
			ToastView toastView = new ToastView(context, info);
			toastView.setDuration(time);
			toastView.setGravity(Gravity.CENTER, 0, 0);
			toastView.show();
		}
	}
}
