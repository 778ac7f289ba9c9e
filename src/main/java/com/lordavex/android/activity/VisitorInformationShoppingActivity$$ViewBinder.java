/*
 * Fills the 22 view fields of VisitorInformationShoppingActivity from views found by id in the
 * bound source when ButterKnife binds it. It also routes clicks on logoLayout, topTraveller and
 * mNextStep to the activity's single onViewClick handler, which tells them apart by view id. Each
 * lookup is required: a missing view, or one whose type doesn't fit the field, fails with the
 * quoted description naming the field. unbind only nulls the fields and leaves the click listeners
 * on the views.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The type parameter lets the same binder serve VisitorInformationShoppingActivity and any
 * subclass of it.
 */
public class VisitorInformationShoppingActivity$$ViewBinder<T extends com.lordavex.android.activity.VisitorInformationShoppingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each click listener is attached right after its field is
    // set, while view still holds that view.
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both the field and onViewClick, so a missing logoLayout reports that
    // the click binding failed too.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // doesn't run onViewClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view; onViewClick switches on its id to choose the action.
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    // The id name_tip backs the camel-case field nameTip; the description string always uses the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.name_tip, "field 'nameTip'");
    target.nameTip = finder.castView(view, R.id.name_tip, "field 'nameTip'");
    view = finder.findRequiredView(source, R.id.passport_cn_name, "field 'passportCnName'");
    target.passportCnName = finder.castView(view, R.id.passport_cn_name, "field 'passportCnName'");
    view = finder.findRequiredView(source, R.id.passport_en_name, "field 'passportEnName'");
    target.passportEnName = finder.castView(view, R.id.passport_en_name, "field 'passportEnName'");
    view = finder.findRequiredView(source, R.id.name_zone, "field 'nameZone'");
    target.nameZone = finder.castView(view, R.id.name_zone, "field 'nameZone'");
    view = finder.findRequiredView(source, R.id.certificate_tip, "field 'certificateTip'");
    target.certificateTip = finder.castView(view, R.id.certificate_tip, "field 'certificateTip'");
    view = finder.findRequiredView(source, R.id.passport_number, "field 'passportNumber'");
    target.passportNumber = finder.castView(view, R.id.passport_number, "field 'passportNumber'");
    view = finder.findRequiredView(source, R.id.certificate_zone, "field 'certificateZone'");
    target.certificateZone = finder.castView(view, R.id.certificate_zone, "field 'certificateZone'");
    view = finder.findRequiredView(source, R.id.extraInfo_tip, "field 'extraInfoTip'");
    target.extraInfoTip = finder.castView(view, R.id.extraInfo_tip, "field 'extraInfoTip'");
    view = finder.findRequiredView(source, R.id.passport_birthday, "field 'passportBirthday'");
    target.passportBirthday = finder.castView(view, R.id.passport_birthday, "field 'passportBirthday'");
    view = finder.findRequiredView(source, R.id.radioMale, "field 'radioMale'");
    target.radioMale = finder.castView(view, R.id.radioMale, "field 'radioMale'");
    view = finder.findRequiredView(source, R.id.radioFemale, "field 'radioFemale'");
    target.radioFemale = finder.castView(view, R.id.radioFemale, "field 'radioFemale'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.passport_sex, "field 'passportSex'");
    target.passportSex = finder.castView(view, R.id.passport_sex, "field 'passportSex'");
    view = finder.findRequiredView(source, R.id.extraInfo_zone, "field 'extraInfoZone'");
    target.extraInfoZone = finder.castView(view, R.id.extraInfo_zone, "field 'extraInfoZone'");
    // topTraveller gets the same debounced listener as logoLayout, also routed to onViewClick.
    view = finder.findRequiredView(source, R.id.topTraveller, "field 'topTraveller' and method 'onViewClick'");
    target.topTraveller = finder.castView(view, R.id.topTraveller, "field 'topTraveller'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // mNextStep is the third and last view with a click binding; the same handler decides among
    // save, return and order submission.
    view = finder.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onViewClick'");
    target.mNextStep = finder.castView(view, R.id.mNextStep, "field 'mNextStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // bottomBtn is bound as a field only; no click handler is attached to it.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn'");
    target.bottomBtn = finder.castView(view, R.id.bottom_btn, "field 'bottomBtn'");
  }

  /**
   * Only the fields are cleared; the views keep their click listeners, which still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.nameTip = null;
    target.passportCnName = null;
    target.passportEnName = null;
    target.nameZone = null;
    target.certificateTip = null;
    target.passportNumber = null;
    target.certificateZone = null;
    target.extraInfoTip = null;
    target.passportBirthday = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.radioGroup = null;
    target.passportSex = null;
    target.extraInfoZone = null;
    target.topTraveller = null;
    target.mNextStep = null;
    target.bottomBtn = null;
  }
}
