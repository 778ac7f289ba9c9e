/*
 * Binds the llRecommendDest field of a SearchActivity to its LinearLayout on bind, where
 * findRequiredView fails if the view is absent and castView checks its type, then nulls the field
 * on unbind.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class SearchActivity$$ViewBinder<T extends com.lordavex.android.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.llRecommendDest, "field 'llRecommendDest'");
    target.llRecommendDest = (LinearLayout) finder.castView(view, R.id.llRecommendDest, "field 'llRecommendDest'");
  }

  @Override public void unbind(T target) {
    target.llRecommendDest = null;
  }
}
