/*
 * Connects SystemAccountFragment to its layout by finding the list view by id, casting it and
 * storing it on the target; unbind clears that field, and a missing or mistyped view fails with
 * the quoted description.
 */
package com.lordavex.android.fragment.mymessage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SystemAccountFragment$$ViewBinder<T extends SystemAccountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
