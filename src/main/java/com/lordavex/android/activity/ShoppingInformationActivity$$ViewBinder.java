/*
 * Connects the annotated view fields of ShoppingInformationActivity to the views in its layout and
 * sends clicks from five of those views to the activity's onViewClick. bind looks up each id in
 * the source through the Finder, casts the view to the field's type and stores it on the target.
 * unbind sets the same 39 fields back to null. bind must run after the layout has been set,
 * because every lookup is a required one and a missing id makes it fail.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class ShoppingInformationActivity$$ViewBinder<T extends ShoppingInformationActivity> implements ButterKnife.ViewBinder<T> {
      /**
       * Fields are filled in layout order, and one local view is reused for every lookup. The
       * description string passed with each id is used only in the error raised for a missing view
       * or a failed cast. For the five clickable views the string also names onViewClick. Each
       * listener captures the final target, so a click calls target.onViewClick with the clicked
       * view, and that method switches on the view's id to choose what to do.
       */
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent from the source.
        // castView then converts the view to whatever type the assigned field declares, so a field
        // whose type does not match its layout view fails here at bind time and not later.
        view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
        target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
        view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
        target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
        view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
        target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
        // Back/logo row. DebouncingOnClickListener ignores clicks on any view that uses it until
        // the current click has been handled and the main thread moves on, so a quick double tap
        // does not call toFinish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
        target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.linearTitle1, "field 'linearTitle1'");
        target.linearTitle1 = finder.castView(view, R.id.linearTitle1, "field 'linearTitle1'");
        view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
        // viewLine1 is declared as a plain View, so it is stored without a cast. The same holds
        // for viewLineLinkman, viewPhone and viewLineEmail below.
        target.viewLine1 = view;
        view = finder.findRequiredView(source, R.id.tvLinkman, "field 'tvLinkman'");
        target.tvLinkman = finder.castView(view, R.id.tvLinkman, "field 'tvLinkman'");
        view = finder.findRequiredView(source, R.id.tvAsteriskName, "field 'tvAsteriskName'");
        target.tvAsteriskName = finder.castView(view, R.id.tvAsteriskName, "field 'tvAsteriskName'");
        view = finder.findRequiredView(source, R.id.mName, "field 'mName'");
        target.mName = finder.castView(view, R.id.mName, "field 'mName'");
        view = finder.findRequiredView(source, R.id.viewLineLinkman, "field 'viewLineLinkman'");
        target.viewLineLinkman = view;
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvAsteriskPhone, "field 'tvAsteriskPhone'");
        target.tvAsteriskPhone = finder.castView(view, R.id.tvAsteriskPhone, "field 'tvAsteriskPhone'");
        view = finder.findRequiredView(source, R.id.mAreaCode, "field 'mAreaCode'");
        target.mAreaCode = finder.castView(view, R.id.mAreaCode, "field 'mAreaCode'");
        view = finder.findRequiredView(source, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot' and method 'onViewClick'");
        target.mAreaCodeRoot = finder.castView(view, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot'");
        // Area code row. onViewClick opens the area code picker with request code 1010, and the
        // picked code comes back in onActivityResult.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.mPhone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.mPhone, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.viewPhone, "field 'viewPhone'");
        target.viewPhone = view;
        view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
        target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
        view = finder.findRequiredView(source, R.id.tvAsteriskEmail, "field 'tvAsteriskEmail'");
        target.tvAsteriskEmail = finder.castView(view, R.id.tvAsteriskEmail, "field 'tvAsteriskEmail'");
        view = finder.findRequiredView(source, R.id.mEmail, "field 'mEmail'");
        target.mEmail = finder.castView(view, R.id.mEmail, "field 'mEmail'");
        view = finder.findRequiredView(source, R.id.viewLineEmail, "field 'viewLineEmail'");
        target.viewLineEmail = view;
        // The layout id is mWechat but the field is etWechat. Renaming either one means updating
        // both this lookup and the @Bind annotation on the field.
        view = finder.findRequiredView(source, R.id.mWechat, "field 'etWechat'");
        target.etWechat = finder.castView(view, R.id.mWechat, "field 'etWechat'");
        view = finder.findRequiredView(source, R.id.topContact, "field 'topContact' and method 'onViewClick'");
        target.topContact = finder.castView(view, R.id.topContact, "field 'topContact'");
        // Saved contacts link. onViewClick shows the contacts pop window only once a contact list
        // response has created it.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.mNameRoot, "field 'mNameRoot'");
        target.mNameRoot = finder.castView(view, R.id.mNameRoot, "field 'mNameRoot'");
        view = finder.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onViewClick'");
        target.mNextStep = finder.castView(view, R.id.mNextStep, "field 'mNextStep'");
        // Next step button. onViewClick validates the form here and then returns, stores or
        // forwards the data depending on the launch type.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.linearTitle2, "field 'linearTitle2'");
        target.linearTitle2 = finder.castView(view, R.id.linearTitle2, "field 'linearTitle2'");
        view = finder.findRequiredView(source, R.id.passport_cn_name, "field 'passportCnName'");
        target.passportCnName = finder.castView(view, R.id.passport_cn_name, "field 'passportCnName'");
        view = finder.findRequiredView(source, R.id.passport_en_name, "field 'passportEnName'");
        target.passportEnName = finder.castView(view, R.id.passport_en_name, "field 'passportEnName'");
        view = finder.findRequiredView(source, R.id.name_zone, "field 'nameZone'");
        target.nameZone = finder.castView(view, R.id.name_zone, "field 'nameZone'");
        view = finder.findRequiredView(source, R.id.passport_number, "field 'passportNumber'");
        target.passportNumber = finder.castView(view, R.id.passport_number, "field 'passportNumber'");
        view = finder.findRequiredView(source, R.id.relativePassport, "field 'relativePassport'");
        target.relativePassport = finder.castView(view, R.id.relativePassport, "field 'relativePassport'");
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
        view = finder.findRequiredView(source, R.id.topTraveller, "field 'topTraveller' and method 'onViewClick'");
        target.topTraveller = finder.castView(view, R.id.topTraveller, "field 'topTraveller'");
        // Saved travellers link. It works like topContact, but uses the traveller pop window.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.mVisitorRoot, "field 'mVisitorRoot'");
        target.mVisitorRoot = finder.castView(view, R.id.mVisitorRoot, "field 'mVisitorRoot'");
      }

      /**
       * Clears every field that bind set, so the target no longer holds on to views after
       * unbinding. The click listeners that were set on the views are not removed here.
       */
      @Override public void unbind(T target) {
        target.backIconImageView = null;
        target.logoImageView = null;
        target.logoLayout = null;
        target.title = null;
        target.actionBar = null;
        target.linearTitle1 = null;
        target.viewLine1 = null;
        target.tvLinkman = null;
        target.tvAsteriskName = null;
        target.mName = null;
        target.viewLineLinkman = null;
        target.tvPhone = null;
        target.tvAsteriskPhone = null;
        target.mAreaCode = null;
        target.mAreaCodeRoot = null;
        target.mPhone = null;
        target.viewPhone = null;
        target.tvEmail = null;
        target.tvAsteriskEmail = null;
        target.mEmail = null;
        target.viewLineEmail = null;
        target.etWechat = null;
        target.topContact = null;
        target.mNameRoot = null;
        target.mNextStep = null;
        target.linearTitle2 = null;
        target.passportCnName = null;
        target.passportEnName = null;
        target.nameZone = null;
        target.passportNumber = null;
        target.relativePassport = null;
        target.passportBirthday = null;
        target.radioMale = null;
        target.radioFemale = null;
        target.radioGroup = null;
        target.passportSex = null;
        target.extraInfoZone = null;
        target.topTraveller = null;
        target.mVisitorRoot = null;
      }
    }
