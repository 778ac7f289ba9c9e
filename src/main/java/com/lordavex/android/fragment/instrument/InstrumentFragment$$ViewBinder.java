/*
 * Wires the fragment's layout to its fields and its click handler. bind looks up each required id
 * in source, casts it into the matching field of target, and gives seven views a listener that
 * forwards to the target's single onClick, which tells them apart by view id; unbind clears the
 * five view fields again.
 */
package com.lordavex.android.fragment.instrument;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.lordavex.android.R;

public class InstrumentFragment$$ViewBinder<T extends InstrumentFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView does the same when the view is not of the field's type, so a layout
    // change shows up at bind time.
    view = (View) finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewpager'");
    target.bannerViewpager = (AutoScrollViewPager) finder.castView(view, R.id.banner_viewpager, "field 'bannerViewpager'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = (View) finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.ivLeft, "field 'ivLeft'");
    view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'ivRight'");
    view = (View) finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = (ImageView) finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    // The debouncing listener drops further clicks until its re-enable step runs, so a quick
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The six tool rows are click targets only: no field holds them, so unbind has nothing of
    // theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.ryXctq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ryHlhs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rySsfy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ryJzb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ryZnz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ryXczs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the click listeners stay on the views, which go away with the
    // destroyed view tree.
    target.bannerViewpager = null;
    target.indicator = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivAdd = null;
  }
}
