/*
 * Connects StrategyHomePageFragmentOne to its layout. bind looks up ten views by id in source,
 * stores each in the matching field of the target, and gives the two theme views click listeners
 * that call the target's onClick. unbind clears those fields again. The fragment calls bind from
 * onCreateView and unbind from onDestroyView, so the fields are only non-null between those two
 * calls.
 */
package com.lordavex.android.fragment.strategy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class StrategyHomePageFragmentOne$$ViewBinder<T extends StrategyHomePageFragmentOne> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view is not the field's type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.searchEditText, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.searchEditText, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
    target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
    view = finder.findRequiredView(source, R.id.strategy_title1, "field 'strategyTitle1'");
    target.strategyTitle1 = finder.castView(view, R.id.strategy_title1, "field 'strategyTitle1'");
    view = finder.findRequiredView(source, R.id.strategyListView, "field 'strategyListView'");
    target.strategyListView = finder.castView(view, R.id.strategyListView, "field 'strategyListView'");
    view = finder.findRequiredView(source, R.id.theme_title1, "field 'themeTitle1'");
    target.themeTitle1 = finder.castView(view, R.id.theme_title1, "field 'themeTitle1'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'");
    target.scrollView1 = finder.castView(view, R.id.scrollView1, "field 'scrollView1'");
    view = finder.findRequiredView(source, R.id.tvLooeTheme, "field 'tvLooeTheme' and method 'onClick'");
    target.tvLooeTheme = finder.castView(view, R.id.tvLooeTheme, "field 'tvLooeTheme'");
    // Both theme views share one onClick on the target, which tells them apart by view id; the
    // debouncing listener drops extra taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLooeTheme2, "field 'tvLooeTheme2' and method 'onClick'");
    target.tvLooeTheme2 = finder.castView(view, R.id.tvLooeTheme2, "field 'tvLooeTheme2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
  }

  /**
   * Setting every bound field to null stops the fragment from holding on to views after its view
   * is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.searchEditText = null;
    target.frameContent = null;
    target.strategyTitle1 = null;
    target.strategyListView = null;
    target.themeTitle1 = null;
    target.gridView = null;
    target.scrollView1 = null;
    target.tvLooeTheme = null;
    target.tvLooeTheme2 = null;
    target.progressLayout = null;
  }
}
