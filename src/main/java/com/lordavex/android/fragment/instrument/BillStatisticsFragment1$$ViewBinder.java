/*
 * Binds BillStatisticsFragment1's single list field to the view with id listView in the given
 * layout; unbind nulls it so the destroyed view is not held.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class BillStatisticsFragment1$$ViewBinder<T extends BillStatisticsFragment1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
