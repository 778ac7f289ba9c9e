/*
 * Fills HomePageFragment's view fields from an already inflated root view, which onCreateView in
 * HomePageFragment starts through ButterKnife.bind. Each field follows the same three steps:
 * finder.findRequiredView looks the view up by its resource id in source, finder.castView casts it
 * to the field's declared type, and the result is assigned to the target. Five of the views
 * (rightImageView, tvSelect, relativeSelect, ivSelect and the hot topic text) also get a click
 * listener that forwards the clicked view to target.onClick, where a switch on the id picks the
 * action. unbind sets each of the 18 fields bound here back to null.
 */
package com.lordavex.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The target and finder are final because the click listeners created below capture them and
   * call target.onClick later, after bind has returned.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so a layout that lacks any of
    // these ids fails at bind time and not later with a null field; the quoted text only labels
    // that error.
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description names both the field and onClick because this view is also used for a click
    // listener, so a missing view breaks both.
    view = finder.findRequiredView(source, R.id.rightImageView, "field 'rightImageView' and method 'onClick'");
    target.rightImageView = finder.castView(view, R.id.rightImageView, "field 'rightImageView'");
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // These five plain views need only the field; their behaviour is set up by the fragment itself
    // in initView and initListener.
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onClick'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeSelect, "field 'relativeSelect' and method 'onClick'");
    target.relativeSelect = finder.castView(view, R.id.relativeSelect, "field 'relativeSelect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The hot topic text gets the same forwarding listener; the fragment tells it apart from the
    // other four by view id.
    view = finder.findRequiredView(source, R.id.home_page_fragment_text_view_hot_topic, "field 'homePageFragmentTextViewHotTopic' and method 'onClick'");
    target.homePageFragmentTextViewHotTopic = finder.castView(view, R.id.home_page_fragment_text_view_hot_topic, "field 'homePageFragmentTextViewHotTopic'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The remaining six fields get no listeners here; the fragment adds listeners to the gif and
    // close images itself.
    view = finder.findRequiredView(source, R.id.home_page_fragment_x_01, "field 'homePageFragmentX01'");
    target.homePageFragmentX01 = finder.castView(view, R.id.home_page_fragment_x_01, "field 'homePageFragmentX01'");
    view = finder.findRequiredView(source, R.id.home_page_fragment_x_02, "field 'homePageFragmentX02'");
    target.homePageFragmentX02 = finder.castView(view, R.id.home_page_fragment_x_02, "field 'homePageFragmentX02'");
    view = finder.findRequiredView(source, R.id.home_page_fragment_hot_topic, "field 'homePageFragmentHotTopic'");
    target.homePageFragmentHotTopic = finder.castView(view, R.id.home_page_fragment_hot_topic, "field 'homePageFragmentHotTopic'");
    view = finder.findRequiredView(source, R.id.tabs_home_page_rec_view_list_data, "field 'tabs_home_page_rec_view_list_data'");
    target.tabs_home_page_rec_view_list_data = finder.castView(view, R.id.tabs_home_page_rec_view_list_data, "field 'tabs_home_page_rec_view_list_data'");
    view = finder.findRequiredView(source, R.id.home_page_fragment_gif_iamg, "field 'homePageFragmentGifIamg'");
    target.homePageFragmentGifIamg = finder.castView(view, R.id.home_page_fragment_gif_iamg, "field 'homePageFragmentGifIamg'");
    view = finder.findRequiredView(source, R.id.iamg_esc, "field 'iamg_esc'");
    target.iamg_esc = finder.castView(view, R.id.iamg_esc, "field 'iamg_esc'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView, so the fragment stops
   * referencing the destroyed view tree; the listeners set in bind stay on those views.
   */
  @Override public void unbind(T target) {
    target.logoImageView = null;
    target.title = null;
    target.rightImageView = null;
    target.actionBar = null;
    target.listView = null;
    target.tvSelect = null;
    target.relativeSelect = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
    target.ivSelect = null;
    target.homePageFragmentTextViewHotTopic = null;
    target.homePageFragmentX01 = null;
    target.homePageFragmentX02 = null;
    target.homePageFragmentHotTopic = null;
    target.tabs_home_page_rec_view_list_data = null;
    target.homePageFragmentGifIamg = null;
    target.iamg_esc = null;
  }
}
