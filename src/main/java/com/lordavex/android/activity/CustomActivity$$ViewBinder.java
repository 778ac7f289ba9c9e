/*
 * Binds CustomActivity's layout views to its fields and routes clicks on six of them to the
 * activity's single onClick(View) handler. bind looks each view up in layout order, so the
 * activity must already have set its content view when ButterKnife.bind(this) invokes it. unbind
 * later clears every field that bind assigned.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The generic bound T lets the same binder fill the fields of CustomActivity or of any subclass of
 * it.
 */
public class CustomActivity$$ViewBinder<T extends CustomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. One local view variable is reused for each
   * lookup, so each listener setup below attaches to the view just found. Each findRequiredView
   * throws with the quoted description when the id is absent, so one missing view stops the whole
   * binding part-way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    // castView converts the found View to the field's declared type. A layout view of a different
    // class fails here with the same descriptive text.
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both the field and the method because this view carries a field
    // binding and also a click handler.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener swallows a second click that arrives before the first one has been
    // handled, so a rapid double tap reaches onClick once. doClick forwards the tapped view so
    // that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvConsult, "field 'tvConsult' and method 'onClick'");
    target.tvConsult = finder.castView(view, R.id.tvConsult, "field 'tvConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ivImgHead, "field 'ivImgHead'");
    target.ivImgHead = finder.castView(view, R.id.ivImgHead, "field 'ivImgHead'");
    view = finder.findRequiredView(source, R.id.ivStyleM, "field 'ivStyleM'");
    target.ivStyleM = finder.castView(view, R.id.ivStyleM, "field 'ivStyleM'");
    view = finder.findRequiredView(source, R.id.linearSelectM, "field 'linearSelectM' and method 'onClick'");
    target.linearSelectM = finder.castView(view, R.id.linearSelectM, "field 'linearSelectM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivStyleF, "field 'ivStyleF'");
    target.ivStyleF = finder.castView(view, R.id.ivStyleF, "field 'ivStyleF'");
    view = finder.findRequiredView(source, R.id.linearSelectF, "field 'linearSelectF' and method 'onClick'");
    target.linearSelectF = finder.castView(view, R.id.linearSelectF, "field 'linearSelectF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tvSite, "field 'tvSite' and method 'onClick'");
    target.tvSite = finder.castView(view, R.id.tvSite, "field 'tvSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.etExplain, "field 'etExplain'");
    target.etExplain = finder.castView(view, R.id.etExplain, "field 'etExplain'");
    view = finder.findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'");
    target.tvTextCount = finder.castView(view, R.id.tvTextCount, "field 'tvTextCount'");
    // add is the last of the six click-bound views. All six share this forwarding pattern and the
    // same target.onClick method.
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two style labels are bound last. The activity's gender selection handlers switch their
    // text colors.
    view = finder.findRequiredView(source, R.id.tvStyleM, "field 'tvStyleM'");
    target.tvStyleM = finder.castView(view, R.id.tvStyleM, "field 'tvStyleM'");
    view = finder.findRequiredView(source, R.id.tvStyleF, "field 'tvStyleF'");
    target.tvStyleF = finder.castView(view, R.id.tvStyleF, "field 'tvStyleF'");
  }

  /**
   * Nulls all 21 fields assigned in bind, so the activity keeps no references to its views after
   * unbinding. bind must run again before those fields are used.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.tvConsult = null;
    target.actionBar = null;
    target.ivImgHead = null;
    target.ivStyleM = null;
    target.linearSelectM = null;
    target.ivStyleF = null;
    target.linearSelectF = null;
    target.linear1 = null;
    target.etName = null;
    target.etPhone = null;
    target.tvSite = null;
    target.iv1 = null;
    target.etExplain = null;
    target.tvTextCount = null;
    target.add = null;
    target.tvStyleM = null;
    target.tvStyleF = null;
  }
}
