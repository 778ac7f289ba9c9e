/*
 * Connects CounselingCentersActivity's view fields to the views in its layout and routes clicks to
 * its onViewClick method through ButterKnife's Finder. bind looks up each view by id and casts it
 * into the matching field. For the back area and the four section headers it also attaches a click
 * listener. unbind clears the same thirteen fields. The fields are assigned directly, which is why
 * the activity declares them without private.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class CounselingCentersActivity$$ViewBinder<T extends CounselingCentersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error containing this description when the id is absent from
    // the layout, so every listed id must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled on
    // the main thread, so a fast double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.question1Layout, "field 'question1Layout'");
    target.question1Layout = finder.castView(view, R.id.question1Layout, "field 'question1Layout'");
    view = finder.findRequiredView(source, R.id.question2Layout, "field 'question2Layout'");
    target.question2Layout = finder.castView(view, R.id.question2Layout, "field 'question2Layout'");
    view = finder.findRequiredView(source, R.id.question3Layout, "field 'question3Layout'");
    target.question3Layout = finder.castView(view, R.id.question3Layout, "field 'question3Layout'");
    view = finder.findRequiredView(source, R.id.question4Layout, "field 'question4Layout'");
    target.question4Layout = finder.castView(view, R.id.question4Layout, "field 'question4Layout'");
    // The four header views all share onViewClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.title1, "field 'title1' and method 'onViewClick'");
    target.title1 = finder.castView(view, R.id.title1, "field 'title1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title2, "field 'title2' and method 'onViewClick'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title3, "field 'title3' and method 'onViewClick'");
    target.title3 = finder.castView(view, R.id.title3, "field 'title3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title4, "field 'title4' and method 'onViewClick'");
    target.title4 = finder.castView(view, R.id.title4, "field 'title4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.logoLayout = null;
    target.backIconImageView = null;
    target.logoImageView = null;
    target.title = null;
    target.actionBar = null;
    target.question1Layout = null;
    target.question2Layout = null;
    target.question3Layout = null;
    target.question4Layout = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
  }
}
