/*
 * Shows a message as a ToastView centered on screen, with no on/off switch, optionally choosing
 * between two display lengths.
 */
package com.galmeto.mobile.tool;

import android.content.Context;
import android.view.Gravity;

import com.galmeto.QzFramework.view.ToastView;

/**
 * 	自定义Toast工具类
*/
public class ToastViewUtil {
	public static void show(Context context, String info){
		ToastView toastView = new ToastView(context, info);
		toastView.setGravity(Gravity.CENTER, 0, 0);
		toastView.show();
	}
	
	public static void show(Context context, String info, int time){
		ToastView toastView = new ToastView(context, info);
		toastView.setGravity(Gravity.CENTER, 0, 0);
		// Only 0 maps to setLongTime(0); any other value, e.g. 5 or -1, maps to setLongTime(1).
		if(time == 0){
			toastView.setLongTime(0);
		}else{
			toastView.setLongTime(1);
		}
		toastView.show();
	}
}
