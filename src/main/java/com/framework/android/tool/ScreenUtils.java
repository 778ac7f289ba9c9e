/*
 * Both methods ask the window manager for the default display through the application instance, so
 * they work before any screen exists and need no caller context.
 */
package com.framework.android.tool;

import android.content.Context;
import android.view.WindowManager;

import com.framework.android.application.FramworkAppliaction;

/**
 * Screen sizes in pixels, read through the application context.
 */
public class ScreenUtils {

	/*
	 * 获取屏幕短边长度
	 */
	public static int getDisplayMetricsWidth() {
		Context context = FramworkAppliaction.getInstance();
		int width= ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int height=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();		
		
		// The shorter side does not depend on rotation: a 1080x1920 display gives 1080 in portrait
		// and in landscape.
		return Math.min(width, height);
	}
	
	public static int getWidth(){
		Context context = FramworkAppliaction.getInstance();
		// Unlike getDisplayMetricsWidth, this follows the current orientation, so a landscape
		// screen returns its long side.
		return ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
	}
	
}
