/*
 * Binds the GridView and ProgressLayout that MedalFragment2 needs from its inflated layout into
 * the fragment's fields. unbind sets both fields back to null.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class MedalFragment2$$ViewBinder<T extends MedalFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    // castView stores the found view under the field's declared type; the quoted name labels the
    // field in ButterKnife's errors.
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.progressLayout = null;
  }
}
