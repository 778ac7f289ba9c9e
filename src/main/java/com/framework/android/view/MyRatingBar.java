package com.framework.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordavex.android.R;

/**
 * A row of five stars showing a rating from 0 to 5. Tapping the n-th star sets the rating to n
 * and tells the OnRatingChangeListener, unless taps were turned off with setmClickable(false).
 */
public class MyRatingBar extends LinearLayout {

    /**
     * Told the new rating after a tap.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }

    private static final int STAR_COUNT = 5;
    private static final float EMPTY_STAR_ALPHA = 0.25f;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public MyRatingBar(Context context) {
        super(context);
        init(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        int gap = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.star_orange);
            final int count = i + 1;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(count);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChange(count);
                        }
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(imageView, params);
            stars[i] = imageView;
        }
        setStar(0);
    }

    /**
     * Fills the first starCount stars and empties the rest; below 0 fills none, above 5 all.
     */
    public void setStar(int starCount) {
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setAlpha(i < starCount ? 1f : EMPTY_STAR_ALPHA);
        }
    }

    /**
     * False makes the bar display-only: taps no longer change the rating.
     */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }
}
