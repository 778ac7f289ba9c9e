/*
 * Binds the fragment's eight view fields to views in its inflated layout and releases them again.
 * bind finds each id under source with findRequiredView, casts it to the field's type with
 * castView and stores it on the target. The destClear view also gets a click listener built from
 * this binder and the target. unbind nulls the same eight fields. The fragment runs these through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.lordavex.android.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyHomePageFragment$$ViewBinder<T extends StrategyHomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings name the field (and for destClear the method) that ButterKnife reports when
   * a required view is absent or has the wrong type.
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
    view = finder.findRequiredView(source, R.id.SearchLayout, "field 'SearchLayout'");
    target.SearchLayout = finder.castView(view, R.id.SearchLayout, "field 'SearchLayout'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
    target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
    // The click listener is set on the raw view after the field is assigned, so destClear is
    // already set when a click arrives.
    view = finder.findRequiredView(source, R.id.destClear, "field 'destClear' and method 'onClick'");
    target.destClear = finder.castView(view, R.id.destClear, "field 'destClear'");
    view.setOnClickListener(
      new DestClearClickListener(this, target)
    );
  }

  /**
   * Every field set in bind is cleared here, so the fragment holds no views once its view is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.logoImageView = null;
    target.title = null;
    target.searchIcon = null;
    target.searchEditText = null;
    target.SearchLayout = null;
    target.actionBar = null;
    target.frameContent = null;
    target.destClear = null;
  }
}
