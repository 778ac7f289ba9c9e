/*
 * Connects CustomDielog's layout to its fields and click handler through ButterKnife. bind looks
 * up each id in source, casts the view to the field's type and stores it in the target's
 * package-level field. The five clickable views (btPhone, btWx, btQq, btEmail, ivClose) all get a
 * listener that forwards to target.onClick(View), which tells them apart by id. unbind clears
 * every field that bind set, so bind must run first and unbind should only follow it.
 */
package com.lordavex.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class CustomDielog$$ViewBinder<T extends CustomDielog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the id is absent from source, so the
   * layout must contain all eighteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line1 is declared as a plain View, so it is assigned without castView.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tvCounselor, "field 'tvCounselor'");
    target.tvCounselor = finder.castView(view, R.id.tvCounselor, "field 'tvCounselor'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.btPhone, "field 'btPhone' and method 'onClick'");
    // castView checks the view against the field's type and reports the field name on a mismatch.
    target.btPhone = finder.castView(view, R.id.btPhone, "field 'btPhone'");
    // DebouncingOnClickListener drops clicks that follow too closely after a previous one, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The same View passed in lets onClick switch on its id; all four copy or call buttons and
        // ivClose share this one method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWx, "field 'tvWx'");
    target.tvWx = finder.castView(view, R.id.tvWx, "field 'tvWx'");
    view = finder.findRequiredView(source, R.id.tvWxNumber, "field 'tvWxNumber'");
    target.tvWxNumber = finder.castView(view, R.id.tvWxNumber, "field 'tvWxNumber'");
    view = finder.findRequiredView(source, R.id.btWx, "field 'btWx' and method 'onClick'");
    target.btWx = finder.castView(view, R.id.btWx, "field 'btWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tvQq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.tvQqNumber, "field 'tvQqNumber'");
    target.tvQqNumber = finder.castView(view, R.id.tvQqNumber, "field 'tvQqNumber'");
    view = finder.findRequiredView(source, R.id.btQq, "field 'btQq' and method 'onClick'");
    target.btQq = finder.castView(view, R.id.btQq, "field 'btQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvEmailNumber, "field 'tvEmailNumber'");
    target.tvEmailNumber = finder.castView(view, R.id.tvEmailNumber, "field 'tvEmailNumber'");
    view = finder.findRequiredView(source, R.id.btEmail, "field 'btEmail' and method 'onClick'");
    target.btEmail = finder.castView(view, R.id.btEmail, "field 'btEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative1, "field 'relative1'");
    target.relative1 = finder.castView(view, R.id.relative1, "field 'relative1'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.line1 = null;
    target.tvCounselor = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPhoneNumber = null;
    target.btPhone = null;
    target.tvWx = null;
    target.tvWxNumber = null;
    target.btWx = null;
    target.tvQq = null;
    target.tvQqNumber = null;
    target.btQq = null;
    target.tvEmail = null;
    target.tvEmailNumber = null;
    target.btEmail = null;
    target.ivClose = null;
    target.relative1 = null;
  }
}
