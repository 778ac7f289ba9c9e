/*
 * Decodes image bytes through the native zbar library, loaded once the class initializes.
 */
package com.external.zbar.lib;

public class ZbarManager {
	public native String decode(byte[] data, int width, int height,boolean isCrop, int x, int y, int cwidth, int cheight);
	// 加载so库
	static {
		System.loadLibrary("zbar");
	}
}
