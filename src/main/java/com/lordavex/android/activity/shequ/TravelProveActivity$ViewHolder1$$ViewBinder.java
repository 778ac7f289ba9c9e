/*
 * Binds the ten text views of one guest-details row into a ViewHolder1 and clears them again on
 * unbind. ViewHolder1's constructor calls ButterKnife.bind with the freshly inflated row as
 * source, so every lookup searches that row only, not the activity. Because of this, several rows
 * inflated from the same layout each get their own holder without their identical ids clashing.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;

import com.lordavex.android.R;

public class TravelProveActivity$ViewHolder1$$ViewBinder<T extends com.lordavex.android.activity.shequ.TravelProveActivity.ViewHolder1> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Every id is required, so the guest layout must contain all ten. A missing one throws here
   * while the activity fills guest rows, not when the layout is inflated.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGuestDetails, "field 'tvGuestDetails'");
    target.tvGuestDetails = finder.castView(view, R.id.tvGuestDetails, "field 'tvGuestDetails'");
    view = finder.findRequiredView(source, R.id.tvHzNameCn1, "field 'tvHzNameCn1'");
    target.tvHzNameCn1 = finder.castView(view, R.id.tvHzNameCn1, "field 'tvHzNameCn1'");
    view = finder.findRequiredView(source, R.id.tvHzNameEn1, "field 'tvHzNameEn1'");
    target.tvHzNameEn1 = finder.castView(view, R.id.tvHzNameEn1, "field 'tvHzNameEn1'");
    view = finder.findRequiredView(source, R.id.tvHzNumber1, "field 'tvHzNumber1'");
    target.tvHzNumber1 = finder.castView(view, R.id.tvHzNumber1, "field 'tvHzNumber1'");
    view = finder.findRequiredView(source, R.id.tvHzSex1, "field 'tvHzSex1'");
    target.tvHzSex1 = finder.castView(view, R.id.tvHzSex1, "field 'tvHzSex1'");
    view = finder.findRequiredView(source, R.id.tvHzDate1, "field 'tvHzDate1'");
    target.tvHzDate1 = finder.castView(view, R.id.tvHzDate1, "field 'tvHzDate1'");
    view = finder.findRequiredView(source, R.id.tvHzHeig1, "field 'tvHzHeig1'");
    target.tvHzHeig1 = finder.castView(view, R.id.tvHzHeig1, "field 'tvHzHeig1'");
    view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
    target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
    view = finder.findRequiredView(source, R.id.tvShoeSize, "field 'tvShoeSize'");
    target.tvShoeSize = finder.castView(view, R.id.tvShoeSize, "field 'tvShoeSize'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
  }

  /**
   * Clears only the holder's references; the row views stay in whatever container they were added
   * to.
   */
  @Override public void unbind(T target) {
    target.tvGuestDetails = null;
    target.tvHzNameCn1 = null;
    target.tvHzNameEn1 = null;
    target.tvHzNumber1 = null;
    target.tvHzSex1 = null;
    target.tvHzDate1 = null;
    target.tvHzHeig1 = null;
    target.tvWeight1 = null;
    target.tvShoeSize = null;
    target.tvPhone = null;
  }
}
