/*
 * Binds the activity's views after its layout is set: each id is looked up in the source with
 * findRequiredView, cast to the field's declared type with castView and stored on the target.
 * Three views, logoLayout, tvCancel and tvConfirm, also get debounced click listeners that all
 * forward to the target's single onClick, which tells them apart by view id. unbind later nulls
 * every field that bind set. The quoted description names the field in the error raised when a
 * required view is missing from the layout.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.external.pullandload.loadmore.LoadMoreListViewContainer;
import com.external.pullandload.pulltorefresh.PtrClassicFrameLayout;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class SelectDiaryBook1Activity$$ViewBinder<T extends com.lordavex.android.activity.instrument.SelectDiaryBook1Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view variable is reused for every lookup, so each setOnClickListener call must
   * come straight after the lookup of the view it belongs to; moving it would attach the listener
   * to whichever view was found last.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = (ImageView) finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = (View) finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = (ImageView) finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = (View) finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = (RelativeLayout) finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener ignores further clicks that arrive before it re-enables, so a quick
    // double tap on the logo runs onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = (RelativeLayout) finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = (LoadMoreListViewContainer) finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = (View) finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'");
    view = (View) finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    // Cancel and confirm get the same forwarding listener; the target's switch on the view id
    // decides what each one does.
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lySelect, "field 'lySelect'");
    target.lySelect = (LinearLayout) finder.castView(view, R.id.lySelect, "field 'lySelect'");
    // lineView is declared as a plain View, so the found view is stored without a castView check.
    view = (View) finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
  }

  /**
   * Clears the same thirteen fields that bind set, so the target no longer holds its views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.listView = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.lySelect = null;
    target.lineView = null;
  }
}
