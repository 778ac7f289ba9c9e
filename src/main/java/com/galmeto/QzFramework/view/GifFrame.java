/*
 * One decoded GIF frame: its bitmap, its delay and a link to the next frame.
 */
package com.galmeto.QzFramework.view;

import android.graphics.Bitmap;

public class GifFrame {

	public Bitmap image;
	public int delay;
	/**
	 * Null until another frame is linked after this one.
	 */
	public GifFrame nextFrame = null;

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;
	}
}
