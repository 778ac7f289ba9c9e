/*
 * Holds one decoded frame's bitmap and display delay, linked to the next frame.
 */
package com.lordavex.android.view;

import android.graphics.Bitmap;

public class GifFrame {
	
	public GifFrame(Bitmap im, int del){
		image = im;
		delay = del;
	}
	
	//解帧图片的信息  
    public Bitmap image;
    //帧显示时间  
    public int delay;
    
    public GifFrame nextFrame = null;
}
