/*
 * Binds the five views of the search fragment's layout into its fields when the fragment calls
 * bind from onCreateView, throwing if any id is missing or has the wrong type. unbind sets all
 * five back to null. The fragment checks relativeNoDataIoc and loadMore for null to ignore
 * responses that arrive after its view is destroyed.
 */
package com.lordavex.android.fragment.strategy;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyHomePageSerchFragment$$ViewBinder<T extends StrategyHomePageSerchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.ivImgURL, "field 'ivImgURL'");
    target.ivImgURL = finder.castView(view, R.id.ivImgURL, "field 'ivImgURL'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.relativeNoDataIoc, "field 'relativeNoDataIoc'");
    target.relativeNoDataIoc = finder.castView(view, R.id.relativeNoDataIoc, "field 'relativeNoDataIoc'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.loadMore = null;
    target.ivImgURL = null;
    target.text2 = null;
    target.relativeNoDataIoc = null;
  }
}
