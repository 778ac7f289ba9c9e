/*
 * Binds ThemeStrategyListActivity's view fields to the views in its layout and sends clicks on the
 * clear button to the activity's onClick. bind looks up each id in the source, casts the view to
 * the field's type and assigns it. unbind sets the same nine fields back to null, so the activity
 * stops holding the views.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class ThemeStrategyListActivity$$ViewBinder<T extends ThemeStrategyListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
    target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.destClear, "field 'destClear' and method 'onClick'");
    target.destClear = finder.castView(view, R.id.destClear, "field 'destClear'");
    // The clear button gets a DebouncingOnClickListener, which drops clicks that arrive right
    // after one was just handled. It passes the clicked view to the activity's onClick, whose
    // switch on the view id then matches destClear.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.SearchLayout, "field 'SearchLayout'");
    target.SearchLayout = finder.castView(view, R.id.SearchLayout, "field 'SearchLayout'");
  }

  @Override
  public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.title = null;
    target.actionBar = null;
    target.frameContent = null;
    target.searchIcon = null;
    target.searchEditText = null;
    target.destClear = null;
    target.SearchLayout = null;
  }
}
