/*
 * Connects the five view fields of StrategyDataTab10ImageAdapter.ViewHolderItem to views inside
 * one inflated popup page, and clears them again.
 */
package com.lordavex.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataTab10ImageAdapter$ViewHolderItem$$ViewBinder<T extends StrategyDataTab10ImageAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by its id inside source, then casts it to the field's declared
    // type. The quoted name labels the error ButterKnife raises when a required view is absent.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
    view = finder.findRequiredView(source, R.id.ivImgURL, "field 'ivImgURL'");
    target.ivImgURL = finder.castView(view, R.id.ivImgURL, "field 'ivImgURL'");
    view = finder.findRequiredView(source, R.id.tvInduceinfo, "field 'tvInduceinfo'");
    target.tvInduceinfo = finder.castView(view, R.id.tvInduceinfo, "field 'tvInduceinfo'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
  }

  /**
   * Setting every bound field back to null stops the holder from keeping the page's views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.relative1 = null;
    target.ivImgURL = null;
    target.tvInduceinfo = null;
    target.ivClose = null;
  }
}
