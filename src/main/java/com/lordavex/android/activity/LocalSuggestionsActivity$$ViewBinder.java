/*
 * Generated ButterKnife binder: bind looks up the required view R.id.type_root and stores it as a
 * LinearLayout in typeRoot, and unbind clears that field.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class LocalSuggestionsActivity$$ViewBinder<T extends LocalSuggestionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing view; the quoted field name is used in that failure
    // message.
    view = (View) finder.findRequiredView(source, R.id.type_root, "field 'typeRoot'");
    target.typeRoot = (LinearLayout) finder.castView(view, R.id.type_root, "field 'typeRoot'");
  }

  @Override public void unbind(T target) {
    target.typeRoot = null;
  }
}
