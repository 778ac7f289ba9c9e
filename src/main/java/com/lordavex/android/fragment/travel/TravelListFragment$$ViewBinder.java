/*
 * Generated binder for the fragment's list view: bind looks up the view with id listView in the
 * inflated layout, casts it and stores it in the target's field, and unbind sets that field back
 * to null.
 */
package com.lordavex.android.fragment.travel;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

// Generated code from Butter Knife. Do not modify!
public class TravelListFragment$$ViewBinder<T extends com.lordavex.android.fragment.travel.TravelListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
