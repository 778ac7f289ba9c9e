package com.framework.android.tool;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row view of a WhiteAdapter and caches the child views looked up in it.
 */
public class WhiteViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();
    private int position;

    public WhiteViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The child with viewId (looked up once per row view), or null if the row has none.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    /**
     * Records the list position the row view shows now; rows are reused, so it is set on each
     * bind.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
