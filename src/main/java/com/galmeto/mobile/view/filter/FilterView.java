/*
 * Base class for filter panels that drop down under a tab. Each constructor inflates the subclass
 * layout into mLayout, applies the optional content background, adds mLayout as a child and then
 * calls initView. Subclasses end a choice with doFilter or cancelFilter, which hide the panel and
 * then notify the OnActionListener. mFilterString holds the text a group shows as the tab title.
 */
package com.galmeto.mobile.view.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lordavex.android.R;

/** 筛选器控件 */
public abstract class FilterView extends RelativeLayout implements View.OnClickListener {

	protected View mLayout;

	protected String mFilterString;

	public static interface OnActionListener {
		public void onFilterActionDone();

		public void onFilterActionCancel();
	}

	private OnActionListener mOnActionListener;

	public FilterView(Context context) {
		super(context);
		onCreate(context, null);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(context, attrs);
	}

	public FilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onCreate(context, attrs);
	}

	/**
	 * Runs inside the constructor, so getLayoutRes and initView run before any subclass field
	 * initializer.
	 */
	private void onCreate(Context context, AttributeSet attrs) {

		mLayout = LayoutInflater.from(context).inflate(getLayoutRes(), null, false);

		if (attrs != null) {
			final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
			// Reads the first attribute of the FilterView styleable; the default -1 or any
			// non-positive id leaves mLayout's background alone.
			final int contentBackgroundResId = array.getResourceId(0, -1);
			array.recycle();
			if (contentBackgroundResId > 0) {
				final View contentView = mLayout;
				if (contentView != null) {
					final int l = contentView.getPaddingLeft();
					final int r = contentView.getPaddingRight();
					final int t = contentView.getPaddingTop();
					final int b = contentView.getPaddingBottom();

					// Padding is saved and restored because setting a background resource can
					// replace a view's padding with the drawable's own.
					contentView.setBackgroundResource(contentBackgroundResId);

					contentView.setPadding(l, t, r, b);
				}
			}
		}

		setBackgroundResource(R.color.filter_background);// 背景颜色

		addView(mLayout);
		setOnClickListener(this);
		initView();
	}

	private void setBottomPadding(Context context) {
		if (context != null) {
			final DisplayMetrics dm = context.getResources().getDisplayMetrics();
			final int pixel = dm.heightPixels;
			// Bottom padding becomes a sixth of the screen height, for example 320 px on a 1920 px
			// screen.
			setPadding(getPaddingLeft(), getPaddingTop(), getRight(), pixel / 6);
		}
	}

	protected abstract int getLayoutRes();

	protected abstract void initView();

	/**
	 * Both ending methods hide the panel before the callback, so a listener that checks visibility
	 * sees GONE.
	 */
	protected void cancelFilter() {
		setVisibility(View.GONE);
		if (mOnActionListener != null) {
			mOnActionListener.onFilterActionCancel();
		}
	}

	protected void doFilter() {
		setVisibility(View.GONE);// 设置过滤页面不可见

		if (mOnActionListener != null) {
			mOnActionListener.onFilterActionDone();
		}
	}

	/** 重置过滤器 */
	public void resetFilter() {
		// do nothing
	};

	public boolean resettable() {
		return false;
	};

	@Override
	public void onClick(View v) {
		// Only clicks on this view itself cancel; subclasses forward their own children's clicks
		// here without effect.
		if (equals(v))
			cancelFilter();
	}

	public void setOnActionListener(OnActionListener listener) {
		mOnActionListener = listener;
	}

	/**
	 * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
	 */
	public void toggle() {
		if (getVisibility() == View.VISIBLE)
			setVisibility(GONE);
		else
			setVisibility(VISIBLE);
	}

	public String getFilterString() {
		return mFilterString;
	}

	public boolean resetGroup() {
		return false;
	}
}
