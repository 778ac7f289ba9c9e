/*
 * Binds the activity's action bar layout and share banner image into the target's fields, failing
 * through the finder when either view is missing, and clears both fields again on unbind.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class WebViewActivity$$ViewBinder<T extends com.lordavex.android.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.share_banner, "field 'shareBanner'");
    target.shareBanner = finder.castView(view, R.id.share_banner, "field 'shareBanner'");
  }

  /**
   * Drops both view references so the target stops holding them after unbinding.
   */
  @Override public void unbind(T target) {
    target.actionBar = null;
    target.shareBanner = null;
  }
}
