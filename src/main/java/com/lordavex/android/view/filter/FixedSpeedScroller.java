package com.lordavex.android.view.filter;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The scroller DestinationTabFilterView puts into its ViewPager: every page change scrolls over
 * the same fixed time, whatever the distance or the fling.
 */
public class FixedSpeedScroller extends Scroller {

	/** Time of one page change, in milliseconds. */
	private int mDuration = 500;

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
