/*
 * Reads the size of the default display through the window service, either as raw width and height
 * or as the shorter side, and computes a height-to-width ratio from given dimensions; all methods
 * are static and share no state.
 */
package com.galmeto.mobile.tool;

import android.content.Context;
import android.view.WindowManager;

public class ScreenTool {
	
	public final static int mDefImgWidth = 594;
	public final static int mDefImgHeight = 330;
	/*
	 * 获取屏幕短边长度
	 */
	public static int getDisplayMetricsWidth(Context context) {
		int width= ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int height=((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();		
		
		// The minimum gives the short side in either orientation, e.g. 1080 for both 1080x1920 and
		// 1920x1080.
		return Math.min(width, height);
	}
	
	public static int getWidth(Context context){
		int width = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		
		return width;
	}
	
	public static int getHeight(Context context){
		int height = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
		return height;
	}
	
	public static float getAspectRatio(int width,int height){
		// The cast applies to height before the division, so 330/594 gives about 0.556 instead of
		// 0.
		return (float) height/width;
	}
	
	
	
}
