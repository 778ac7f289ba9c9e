/*
 * Contract for a pull-to-zoom view: exposes its root, header and zoom views, reads styled
 * attributes, and reports zoom, parallax and header-hiding flags.
 */
package com.external.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {

	void handleStyledAttributes(TypedArray a);

	T getPullRootView();

	View getHeaderView();

	View getZoomView();
	
	
	/**
	 * 放大时是否需要隐藏顶部mHeaderContainer
	 * @return
	 */
    boolean isHideHeader();

	boolean isPullToZoomEnabled();

	boolean isParallax();

	boolean isZooming();

}
