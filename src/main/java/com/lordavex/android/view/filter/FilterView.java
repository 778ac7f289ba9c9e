/*
 * Base for a dropdown panel: it inflates the subclass's layout into itself and applies an optional
 * background from XML attributes. It then lets the subclass wire its widgets in initView. A click
 * that reaches the panel itself cancels it. Subclasses end a choice with doFilter or cancelFilter,
 * which hide the panel and report to the one OnActionListener, which
 * FilterGroupView.bindFilterView sets to the group.
 */
package com.lordavex.android.view.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lordavex.android.R;

public abstract class FilterView extends RelativeLayout
    implements View.OnClickListener {

    private OnActionListener mOnActionListener;

    protected String mFilterString;
    protected View  mLayout;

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
     * Runs from every constructor, so getLayoutRes and initView are called before subclass field
     * initializers and constructor bodies. Subclasses must not depend on their own initialized
     * fields there.
     */
    private void onCreate(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mLayout = layoutInflater.inflate(getLayoutRes(), null, false);

        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
            // Reads the first attribute of the FilterView styleable as a resource id. When it is
            // absent the result is -1, so the background step is skipped.
            int backgroundId = array.getResourceId(0, -1);
            array.recycle();

            View layout = mLayout;
            if (backgroundId > 0 && null != layout) {
                // Setting a background can replace the view's padding with the drawable's own, so
                // the layout's padding is saved here and restored after.
                int left = layout.getPaddingLeft();
                int right = layout.getPaddingRight();
                int top = layout.getPaddingTop();
                int bottom = layout.getPaddingBottom();

                layout.setBackgroundResource(backgroundId);

                layout.setPadding(left, top, right, bottom);
            }
        }

        setBackgroundResource(R.color.filter_background);
        addView(mLayout);
        // Taps that no child view consumes reach the panel itself and cancel the filter.
        setOnClickListener(this);
        initView();
    }

    private void setBottomPadding(Context context) {
        if (null != context) {
            int height = context.getResources().getDisplayMetrics().heightPixels;
            setPadding(getPaddingLeft(), getPaddingTop(), getRight(), height / 6);
        }
    }

    /**
     * Hides the panel before notifying, so FilterGroupView.onFilterActionCancel finds it GONE and
     * only resets its index and titles.
     */
    protected void cancelFilter() {
        setVisibility(GONE);
        if (null != mOnActionListener)
            mOnActionListener.onFilterActionCancel();
    }

    /**
     * Subclasses set mFilterString before calling this, because the done handler reads it to
     * retitle the tab.
     */
    protected void doFilter() {
        setVisibility(GONE);
        if (null != mOnActionListener)
            mOnActionListener.onFilterActionDone();

    }

    public String getFilterString() {
        return mFilterString;
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    @Override
    public void onClick(View view) {
        // Only a click on this view itself cancels; any other view routed here is ignored.
        if (equals(view))
            cancelFilter();
    }

    public void resetFilter() {}

    public boolean resetGroup() {
        return false;
    }

    public boolean resettable() {
        return false;
    }

    public void setOnActionListener(OnActionListener l) {
        mOnActionListener = l;
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
     */
    public void toggle() {
        if (getVisibility() == View.VISIBLE)
            setVisibility(View.GONE);
        else
            setVisibility(View.VISIBLE);
    }

    public interface OnActionListener {
        public void onFilterActionCancel();
        public void onFilterActionDone();
    }

}
