package com.lordavex.android.view;

/**
 * 图片解析回调
 */
public interface GifAction {
	/**
	 * @param parseStatus 解析是否成功
	 * @param frameIndex 此时显示的帧下标
	 */
	public void parseOk(boolean parseStatus, int frameIndex);
}
