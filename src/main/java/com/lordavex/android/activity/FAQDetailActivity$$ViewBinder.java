/*
 * Connects a FAQDetailActivity's eight views to its fields and sends clicks on the logo layout to
 * the activity's onViewClick; unbind nulls the same eight fields. bind looks up each view by id in
 * source and casts it to the field's type. view1 is the exception: it is stored as a plain View
 * without a cast.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class FAQDetailActivity$$ViewBinder<T extends FAQDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // This single lookup serves both the logoLayout field and the click method, so its failure
    // description names both.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_actionbar, "field 'titleActionbar'");
    target.titleActionbar = finder.castView(view, R.id.title_actionbar, "field 'titleActionbar'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.mQuestionTitle, "field 'mQuestionTitle'");
    target.mQuestionTitle = finder.castView(view, R.id.mQuestionTitle, "field 'mQuestionTitle'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is declared as View, so no castView step is needed.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.mAnswerContent, "field 'mAnswerContent'");
    target.mAnswerContent = finder.castView(view, R.id.mAnswerContent, "field 'mAnswerContent'");
  }

  /**
   * Nulls each field that bind assigned, in the same order, releasing the activity's references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.titleActionbar = null;
    target.actionBar = null;
    target.mQuestionTitle = null;
    target.view1 = null;
    target.mAnswerContent = null;
  }
}
