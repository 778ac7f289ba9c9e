/*
 * Binds the two views MedalFragment1 needs from its inflated layout and clears them again. bind
 * looks up my_medal_layout and progressLayout in the source view and stores them in the fragment's
 * fields. unbind sets both fields back to null.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class MedalFragment1$$ViewBinder<T extends MedalFragment1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife uses in its error if a required view is
    // absent.
    view = finder.findRequiredView(source, R.id.my_medal_layout, "field 'myMedalLayout'");
    target.myMedalLayout = finder.castView(view, R.id.my_medal_layout, "field 'myMedalLayout'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
  }

  @Override public void unbind(T target) {
    target.myMedalLayout = null;
    target.progressLayout = null;
  }
}
