/*
 * Connects each view of the publish screen to the matching field of a PublishActivity instance and
 * routes clicks on four of them to its onClick, then clears those fields again. bind looks up
 * every id in the given source through the Finder and casts the result to the field's declared
 * type. unbind sets each bound field back to null. bind must run only after the layout holding all
 * these ids is in place.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

// Generated code from Butter Knife. Do not modify!
public class PublishActivity$$ViewBinder<T extends com.lordavex.android.activity.PublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Because each lookup is a required one, an id missing from the source makes findRequiredView
   * fail instead of leaving a null field. The single local view is reused for every id, so each
   * setOnClickListener call attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The message names both the field and the onClick method, so a failed lookup shows that the
    // click binding is lost as well.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops a click that arrives right after another, which helps stop a
    // double tap on tvPublish from publishing twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // All four click bindings pass the clicked view on, so target.onClick tells them apart by
        // view id.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = finder.castView(view, R.id.tvPublish, "field 'tvPublish'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.etDesc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.etDesc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    // line1 and line2 are declared as plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
    target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1' and method 'onClick'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tvLable, "field 'tvLable'");
    target.tvLable = finder.castView(view, R.id.tvLable, "field 'tvLable'");
    view = finder.findRequiredView(source, R.id.linear2, "field 'linear2' and method 'onClick'");
    target.linear2 = finder.castView(view, R.id.linear2, "field 'linear2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.scrollViewContent, "field 'scrollViewContent'");
    target.scrollViewContent = finder.castView(view, R.id.scrollViewContent, "field 'scrollViewContent'");
  }

  /**
   * Clears only the fields that bind set. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.tvPublish = null;
    target.actionBar = null;
    target.etDesc = null;
    target.gridview = null;
    target.line1 = null;
    target.tvDest = null;
    target.linear1 = null;
    target.line2 = null;
    target.tvLable = null;
    target.linear2 = null;
    target.flowLayout = null;
    target.scrollViewContent = null;
  }
}
