/*
 * Connects the activity's annotated fields to the views of its layout and routes two clicks into
 * its onClick. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on target. unbind clears those same ten fields again. bind must run after the
 * layout has been set, so that every id can be found.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;
import com.lordavex.android.tool.community.SideBar;

public class SelectCurrencyActivity$$ViewBinder<T extends SelectCurrencyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails, using the quoted description, when the id is absent. A layout
   * missing any of these ten views therefore stops binding instead of leaving a null field behind.
   * target is final because the click listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener drops clicks that come too soon after one it has accepted. A quick
    // double tap on logoLayout therefore reaches onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.ivAddFriend, "field 'ivAddFriend' and method 'onClick'");
    target.ivAddFriend = finder.castView(view, R.id.ivAddFriend, "field 'ivAddFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewZz, "field 'viewZz'");
    // viewZz is kept as a plain View, so no cast is needed for it.
    target.viewZz = view;
  }

  /**
   * Sets every bound field back to null so the target stops referencing views it no longer shows.
   * The click listeners set in bind are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.listView = null;
    target.dialog = null;
    target.sidrbar = null;
    target.ivAddFriend = null;
    target.viewZz = null;
  }
}
