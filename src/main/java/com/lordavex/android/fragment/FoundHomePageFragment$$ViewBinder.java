/*
 * Fills the view fields of a FoundHomePageFragment from an inflated layout and wires its tap
 * targets. bind looks up each id with findRequiredView, converts it to the field's declared type
 * with castView, and stores it on the target. Five containers also get a DebouncingOnClickListener
 * that forwards the tapped view to the fragment's single onClick. unbind nulls the same 40 fields.
 * The fragment calls ButterKnife.bind(this, mainView) in onCreateView and ButterKnife.unbind(this)
 * in onDestroyView, so the fields are only usable between those two calls.
 */
package com.lordavex.android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.lordavex.android.R;

/**
 * Binder keyed on FoundHomePageFragment or a subclass; each assignment needs package access to the
 * fragment's fields, which is why it lives in the same package.
 */
public class FoundHomePageFragment$$ViewBinder<T extends FoundHomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind, here the inflated mainView; finder decides how
   * ids are searched in it. Lookups run top to bottom, so if one id is absent, the fields assigned
   * before it stay set and the rest are left untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message that ButterKnife raises when the id is
    // not found or has the wrong type.
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    // castView checks the view against the field's type (here ImageView) and fails with that same
    // description instead of a bare ClassCastException.
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewpager'");
    target.bannerViewpager = finder.castView(view, R.id.banner_viewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.fyContent, "field 'fyContent'");
    target.fyContent = finder.castView(view, R.id.fyContent, "field 'fyContent'");
    // The description names both the field and 'onClick' because this id is needed for the
    // listener as well as the field.
    view = finder.findRequiredView(source, R.id.lyNewness, "field 'lyNewness' and method 'onClick'");
    target.lyNewness = finder.castView(view, R.id.lyNewness, "field 'lyNewness'");
    // Debouncing listeners share one enabled flag, so a quick second tap on any of these
    // containers is dropped until the main thread catches up. Passing p0 lets onClick choose its
    // action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewLine fields are declared as plain View, so the looked-up view is stored without
    // castView.
    view = finder.findRequiredView(source, R.id.viewLine1_1, "field 'viewLine11'");
    target.viewLine11 = view;
    view = finder.findRequiredView(source, R.id.ivIco1, "field 'ivIco1'");
    target.ivIco1 = finder.castView(view, R.id.ivIco1, "field 'ivIco1'");
    view = finder.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tvTitle1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tvContext, "field 'tvContext'");
    target.tvContext = finder.castView(view, R.id.tvContext, "field 'tvContext'");
    view = finder.findRequiredView(source, R.id.tvContext1, "field 'tvContext1'");
    target.tvContext1 = finder.castView(view, R.id.tvContext1, "field 'tvContext1'");
    view = finder.findRequiredView(source, R.id.ivToIcon, "field 'ivToIcon'");
    target.ivToIcon = finder.castView(view, R.id.ivToIcon, "field 'ivToIcon'");
    // First of the three numbered tab rows; like lyNewness it gets both a field and an onClick
    // listener.
    view = finder.findRequiredView(source, R.id.relativeTabsFragment1, "field 'relativeTabsFragment1' and method 'onClick'");
    target.relativeTabsFragment1 = finder.castView(view, R.id.relativeTabsFragment1, "field 'relativeTabsFragment1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewLine1_2, "field 'viewLine12'");
    target.viewLine12 = view;
    view = finder.findRequiredView(source, R.id.viewLine2_1, "field 'viewLine21'");
    target.viewLine21 = view;
    view = finder.findRequiredView(source, R.id.ivIco2, "field 'ivIco2'");
    target.ivIco2 = finder.castView(view, R.id.ivIco2, "field 'ivIco2'");
    view = finder.findRequiredView(source, R.id.tvTitle2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tvTitle2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.tvContext2, "field 'tvContext2'");
    target.tvContext2 = finder.castView(view, R.id.tvContext2, "field 'tvContext2'");
    view = finder.findRequiredView(source, R.id.tvContext2_1, "field 'tvContext21'");
    target.tvContext21 = finder.castView(view, R.id.tvContext2_1, "field 'tvContext21'");
    view = finder.findRequiredView(source, R.id.ivToIcon2, "field 'ivToIcon2'");
    target.ivToIcon2 = finder.castView(view, R.id.ivToIcon2, "field 'ivToIcon2'");
    // Second tab row, wired the same way as relativeTabsFragment1.
    view = finder.findRequiredView(source, R.id.relativeTabsFragment2, "field 'relativeTabsFragment2' and method 'onClick'");
    target.relativeTabsFragment2 = finder.castView(view, R.id.relativeTabsFragment2, "field 'relativeTabsFragment2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewLine2_2, "field 'viewLine22'");
    target.viewLine22 = view;
    view = finder.findRequiredView(source, R.id.viewLine3_1, "field 'viewLine31'");
    target.viewLine31 = view;
    view = finder.findRequiredView(source, R.id.ivIco3, "field 'ivIco3'");
    target.ivIco3 = finder.castView(view, R.id.ivIco3, "field 'ivIco3'");
    view = finder.findRequiredView(source, R.id.tvTitle3, "field 'tvTitle3'");
    target.tvTitle3 = finder.castView(view, R.id.tvTitle3, "field 'tvTitle3'");
    view = finder.findRequiredView(source, R.id.tvContext3, "field 'tvContext3'");
    target.tvContext3 = finder.castView(view, R.id.tvContext3, "field 'tvContext3'");
    view = finder.findRequiredView(source, R.id.tvContext3_1, "field 'tvContext31'");
    target.tvContext31 = finder.castView(view, R.id.tvContext3_1, "field 'tvContext31'");
    view = finder.findRequiredView(source, R.id.ivToIcon3, "field 'ivToIcon3'");
    target.ivToIcon3 = finder.castView(view, R.id.ivToIcon3, "field 'ivToIcon3'");
    // Third tab row, wired the same way as relativeTabsFragment1.
    view = finder.findRequiredView(source, R.id.relativeTabsFragment3, "field 'relativeTabsFragment3' and method 'onClick'");
    target.relativeTabsFragment3 = finder.castView(view, R.id.relativeTabsFragment3, "field 'relativeTabsFragment3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewLine3_2, "field 'viewLine32'");
    target.viewLine32 = view;
    view = finder.findRequiredView(source, R.id.viewLine4_1, "field 'viewLine41'");
    target.viewLine41 = view;
    // The next five lookups fill the fourth section's icon, three title texts and arrow image,
    // none of which are clickable themselves.
    view = finder.findRequiredView(source, R.id.galmeToActIcon, "field 'galmeToActIcon'");
    target.galmeToActIcon = finder.castView(view, R.id.galmeToActIcon, "field 'galmeToActIcon'");
    view = finder.findRequiredView(source, R.id.relativeTabsFragment4_title_1, "field 'relativeTabsFragment4Title1'");
    target.relativeTabsFragment4Title1 = finder.castView(view, R.id.relativeTabsFragment4_title_1, "field 'relativeTabsFragment4Title1'");
    view = finder.findRequiredView(source, R.id.relativeTabsFragment4_title_2, "field 'relativeTabsFragment4Title2'");
    target.relativeTabsFragment4Title2 = finder.castView(view, R.id.relativeTabsFragment4_title_2, "field 'relativeTabsFragment4Title2'");
    view = finder.findRequiredView(source, R.id.relativeTabsFragment4_title_3, "field 'relativeTabsFragment4Title3'");
    target.relativeTabsFragment4Title3 = finder.castView(view, R.id.relativeTabsFragment4_title_3, "field 'relativeTabsFragment4Title3'");
    view = finder.findRequiredView(source, R.id.toAllActivities, "field 'toAllActivities'");
    target.toAllActivities = finder.castView(view, R.id.toAllActivities, "field 'toAllActivities'");
    // Only the enclosing container of the fourth section receives clicks; its children above rely
    // on it.
    view = finder.findRequiredView(source, R.id.relativeTabsFragment41, "field 'relativeTabsFragment41' and method 'onClick'");
    target.relativeTabsFragment41 = finder.castView(view, R.id.relativeTabsFragment41, "field 'relativeTabsFragment41'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewLine4_2, "field 'viewLine42'");
    target.viewLine42 = view;
    // Last lookup; the ScrollView is later driven by the fragment's scrollToTop.
    view = finder.findRequiredView(source, R.id.scrollView1, "field 'scrollView1'");
    target.scrollView1 = finder.castView(view, R.id.scrollView1, "field 'scrollView1'");
  }

  /**
   * Clears every field set in bind, in the same order, so the fragment stops pointing at views of
   * a destroyed layout. Listeners set in bind are not removed here; they stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.logoImageView = null;
    target.title = null;
    target.actionBar = null;
    target.bannerViewpager = null;
    target.indicator = null;
    target.fyContent = null;
    target.lyNewness = null;
    target.viewLine11 = null;
    target.ivIco1 = null;
    target.tvTitle1 = null;
    target.tvContext = null;
    target.tvContext1 = null;
    target.ivToIcon = null;
    target.relativeTabsFragment1 = null;
    target.viewLine12 = null;
    target.viewLine21 = null;
    target.ivIco2 = null;
    target.tvTitle2 = null;
    target.tvContext2 = null;
    target.tvContext21 = null;
    target.ivToIcon2 = null;
    target.relativeTabsFragment2 = null;
    target.viewLine22 = null;
    target.viewLine31 = null;
    target.ivIco3 = null;
    target.tvTitle3 = null;
    target.tvContext3 = null;
    target.tvContext31 = null;
    target.ivToIcon3 = null;
    target.relativeTabsFragment3 = null;
    target.viewLine32 = null;
    target.viewLine41 = null;
    target.galmeToActIcon = null;
    target.relativeTabsFragment4Title1 = null;
    target.relativeTabsFragment4Title2 = null;
    target.relativeTabsFragment4Title3 = null;
    target.toAllActivities = null;
    target.relativeTabsFragment41 = null;
    target.viewLine42 = null;
    target.scrollView1 = null;
  }
}
