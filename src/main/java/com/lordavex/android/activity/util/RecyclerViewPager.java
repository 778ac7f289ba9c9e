package com.lordavex.android.activity.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal RecyclerView that moves one whole item per swipe, like a ViewPager: a fling or a
 * drag that ends between items settles on the next or previous item.
 */
public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        int position = getCurrentPosition();
        if (velocityX > 0) {
            position++;
        } else if (velocityX < 0) {
            android.view.View firstView = getLayoutManager().findViewByPosition(position);
            if (firstView == null || firstView.getLeft() >= 0) {
                position--;
            }
        }
        smoothScrollToPosition(Math.max(0, Math.min(position, getAdapter() == null ? 0 : getAdapter().getItemCount() - 1)));
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getChildCount() > 0) {
            // A drag that stopped between items settles on the item that shows most.
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            android.view.View firstView = layoutManager.findViewByPosition(first);
            if (firstView != null && firstView.getLeft() != 0) {
                if (-firstView.getLeft() > firstView.getWidth() / 2) {
                    smoothScrollBy(firstView.getRight(), 0);
                } else {
                    smoothScrollBy(firstView.getLeft(), 0);
                }
            }
        }
    }

    /**
     * The item at the left edge.
     */
    private int getCurrentPosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition();
    }
}
