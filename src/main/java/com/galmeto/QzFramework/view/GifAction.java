package com.galmeto.QzFramework.view;

/**
 * Callback for GIF decoding progress, reporting status and frame index.
 */
public interface GifAction {
	/**
	 * Called when GIF decoding reports progress.
	 * 
	 * @param parseStatus whether the GIF was decoded successfully
	 * @param frameIndex  index of the decoded frame
	 */
	public void parseOk(boolean parseStatus, int frameIndex);

}
