/*
 * Binds the views of the activity's layout to its fields and wires two click handlers. bind looks
 * up each id in the given source, casts the view to the field's type and stores it on the target.
 * The clear icon and the logo layout also get listeners that forward to target.onClick. unbind
 * drops every field reference so the target no longer holds the views.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class StrategyHomePageFragment$$ViewBinder<T extends StrategyHomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with an exception instead of leaving a null field. The quoted text only names the field in
   * that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.destClear, "field 'destClear' and method 'onClick'");
    target.destClear = finder.castView(view, R.id.destClear, "field 'destClear'");
    // The debouncing listener suppresses rapid repeat clicks before calling the target's shared
    // onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.SearchLayout, "field 'SearchLayout'");
    target.SearchLayout = finder.castView(view, R.id.SearchLayout, "field 'SearchLayout'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
    target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the ten field references; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.logoImageView = null;
    target.title = null;
    target.searchIcon = null;
    target.searchEditText = null;
    target.destClear = null;
    target.SearchLayout = null;
    target.actionBar = null;
    target.frameContent = null;
    target.backIconImageView = null;
    target.logoLayout = null;
  }
}
