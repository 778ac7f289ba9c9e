/*
 * Connects TravelProveActivity's fields and its click handler to the views of the layout the
 * activity has set. bind looks up each id through the Finder against the source and casts each
 * view into the field of the declared type. It also attaches debounced click listeners to
 * logoLayout and tvSave, and both forward to target.onClick, where the view id picks the action.
 * unbind clears the same field references afterwards. Every lookup is required, so bind must run
 * after setContentView, and a layout lacking any of these ids makes it throw.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;

import com.lordavex.android.R;

/**
 * Typed on T extends TravelProveActivity so that a subclass of the activity can be bound by the
 * same code.
 */
public class TravelProveActivity$$ViewBinder<T extends com.lordavex.android.activity.shequ.TravelProveActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * source is what was passed to ButterKnife.bind, here the activity itself, and finder knows how
   * to search it. target and finder are final because the anonymous listeners below capture them.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so a renamed or removed layout id surfaces here rather than as a later null. castView then
    // casts to the field's type and fails the same way on a mismatch.
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // logoLayout is both a field and a click target, so its description names both. The listener
    // goes on the view just fetched, before the view variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // processed, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view. onClick switches on its id, so one handler serves both
          // listeners.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tvOrderSn, "field 'tvOrderSn'");
    target.tvOrderSn = finder.castView(view, R.id.tvOrderSn, "field 'tvOrderSn'");
    view = finder.findRequiredView(source, R.id.tvCypzGoodsName, "field 'tvCypzGoodsName'");
    target.tvCypzGoodsName = finder.castView(view, R.id.tvCypzGoodsName, "field 'tvCypzGoodsName'");
    view = finder.findRequiredView(source, R.id.tvLocalcontact, "field 'tvLocalcontact'");
    target.tvLocalcontact = finder.castView(view, R.id.tvLocalcontact, "field 'tvLocalcontact'");
    view = finder.findRequiredView(source, R.id.tvZyxxContentName, "field 'tvZyxxContentName'");
    target.tvZyxxContentName = finder.castView(view, R.id.tvZyxxContentName, "field 'tvZyxxContentName'");
    view = finder.findRequiredView(source, R.id.tvConfirmationCode, "field 'tvConfirmationCode'");
    target.tvConfirmationCode = finder.castView(view, R.id.tvConfirmationCode, "field 'tvConfirmationCode'");
    view = finder.findRequiredView(source, R.id.ivTravelVoucher, "field 'ivTravelVoucher'");
    target.ivTravelVoucher = finder.castView(view, R.id.ivTravelVoucher, "field 'ivTravelVoucher'");
    view = finder.findRequiredView(source, R.id.tvHzNameCn, "field 'tvHzNameCn'");
    target.tvHzNameCn = finder.castView(view, R.id.tvHzNameCn, "field 'tvHzNameCn'");
    view = finder.findRequiredView(source, R.id.tvHzNameEn, "field 'tvHzNameEn'");
    target.tvHzNameEn = finder.castView(view, R.id.tvHzNameEn, "field 'tvHzNameEn'");
    view = finder.findRequiredView(source, R.id.tvHzNumber, "field 'tvHzNumber'");
    target.tvHzNumber = finder.castView(view, R.id.tvHzNumber, "field 'tvHzNumber'");
    view = finder.findRequiredView(source, R.id.tvHzSex, "field 'tvHzSex'");
    target.tvHzSex = finder.castView(view, R.id.tvHzSex, "field 'tvHzSex'");
    view = finder.findRequiredView(source, R.id.tvHzDate, "field 'tvHzDate'");
    target.tvHzDate = finder.castView(view, R.id.tvHzDate, "field 'tvHzDate'");
    view = finder.findRequiredView(source, R.id.lyInformationContext, "field 'lyInformationContext'");
    target.lyInformationContext = finder.castView(view, R.id.lyInformationContext, "field 'lyInformationContext'");
    view = finder.findRequiredView(source, R.id.lyTravelProveInfo, "field 'lyTravelProveInfo'");
    target.lyTravelProveInfo = finder.castView(view, R.id.lyTravelProveInfo, "field 'lyTravelProveInfo'");
    view = finder.findRequiredView(source, R.id.tvCostinclude, "field 'tvCostinclude'");
    target.tvCostinclude = finder.castView(view, R.id.tvCostinclude, "field 'tvCostinclude'");
    view = finder.findRequiredView(source, R.id.tvVoucher, "field 'tvVoucher'");
    target.tvVoucher = finder.castView(view, R.id.tvVoucher, "field 'tvVoucher'");
    view = finder.findRequiredView(source, R.id.tvMfzx, "field 'tvMfzx'");
    target.tvMfzx = finder.castView(view, R.id.tvMfzx, "field 'tvMfzx'");
    view = finder.findRequiredView(source, R.id.tvJwlx, "field 'tvJwlx'");
    target.tvJwlx = finder.castView(view, R.id.tvJwlx, "field 'tvJwlx'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvZyContext, "field 'tvZyContext'");
    target.tvZyContext = finder.castView(view, R.id.tvZyContext, "field 'tvZyContext'");
    view = finder.findRequiredView(source, R.id.lyContext, "field 'lyContext'");
    target.lyContext = finder.castView(view, R.id.lyContext, "field 'lyContext'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rlImport, "field 'rlImport'");
    target.rlImport = finder.castView(view, R.id.rlImport, "field 'rlImport'");
    view = finder.findRequiredView(source, R.id.rlExchange, "field 'rlExchange'");
    target.rlExchange = finder.castView(view, R.id.rlExchange, "field 'rlExchange'");
    // tvSave has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.actionBar = null;
    target.tvOrderSn = null;
    target.tvCypzGoodsName = null;
    target.tvLocalcontact = null;
    target.tvZyxxContentName = null;
    target.tvConfirmationCode = null;
    target.ivTravelVoucher = null;
    target.tvHzNameCn = null;
    target.tvHzNameEn = null;
    target.tvHzNumber = null;
    target.tvHzSex = null;
    target.tvHzDate = null;
    target.lyInformationContext = null;
    target.lyTravelProveInfo = null;
    target.tvCostinclude = null;
    target.tvVoucher = null;
    target.tvMfzx = null;
    target.tvJwlx = null;
    target.tvEmail = null;
    target.tvZyContext = null;
    target.lyContext = null;
    target.scrollView = null;
    target.rlImport = null;
    target.rlExchange = null;
  }
}
