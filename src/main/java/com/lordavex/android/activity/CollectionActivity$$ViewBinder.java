/*
 * Binds the views of CollectionActivity's layout into the activity's fields and sends clicks on
 * some of them to its onClick. bind looks up each id in the source, casts the view to the field's
 * type, and for four ids (logoLayout, collect_edit, tvStrategy, tvServiceProject) attaches a
 * listener that forwards to target.onClick. unbind clears the same eleven fields. Code that reads
 * these fields can only run after bind.
 */
package com.lordavex.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class CollectionActivity$$ViewBinder<T extends com.lordavex.android.activity.CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted description in its message, when the id is absent,
    // so a missing view fails here rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both a field and a method because this one view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener ignores a click that follows too closely on one already being
    // handled, so a quick double tap on the back area reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler always passes the clicked view, and onClick switches on its id to tell the
        // four sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.collect_edit, "field 'collectEdit' and method 'onClick'");
    target.collectEdit = finder.castView(view, R.id.collect_edit, "field 'collectEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.linearTabs, "field 'linearTabs'");
    target.linearTabs = finder.castView(view, R.id.linearTabs, "field 'linearTabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tvStrategy, "field 'tvStrategy' and method 'onClick'");
    target.tvStrategy = finder.castView(view, R.id.tvStrategy, "field 'tvStrategy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvServiceProject, "field 'tvServiceProject' and method 'onClick'");
    target.tvServiceProject = finder.castView(view, R.id.tvServiceProject, "field 'tvServiceProject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLine, "field 'tabLine'");
    target.tabLine = finder.castView(view, R.id.tabLine, "field 'tabLine'");
  }

  @Override
  public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.collectEdit = null;
    target.actionBar = null;
    target.linearTabs = null;
    target.viewPager = null;
    target.tvStrategy = null;
    target.tvServiceProject = null;
    target.tabLine = null;
  }
}
