package com.lordavex.android.tool.community;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps for a horizontal list: space to the right of every item, and the edge gap before the first
 * and after the last one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int edgeSpace;

    public SpaceItemDecoration(int space, int edgeSpace) {
        this.space = space;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? edgeSpace : 0;
        outRect.right = position == count - 1 ? edgeSpace : space;
    }
}
