/*
 * Connects ResortActivity's view fields and tap handling to its inflated layout. bind looks each
 * id up in source, casts the view to the field's declared type and stores it on target. For the
 * switch-place button and the five place buttons it also installs a listener that forwards to
 * target.OnClick. unbind nulls the same twenty-one fields. bind only finds these ids once their
 * layout is in place, so ResortActivity calls ButterKnife.bind after setContentView.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * T is bounded by ResortActivity so every target has the fields and the OnClick method used below;
 * the binder keeps no state of its own, so one instance can serve any number of targets.
 */
public class ResortActivity$$ViewBinder<T extends ResortActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView searches source through finder and throws, with the quoted description
   * naming the field, when the id is absent. castView then throws when the view is not of the
   * field's type. So a layout change that drops or retypes any of these ids fails here at bind
   * time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.ac_resort_imag_01, "field 'ac_resort_imag_01'");
    target.ac_resort_imag_01 = finder.castView(view, R.id.ac_resort_imag_01, "field 'ac_resort_imag_01'");
    view = finder.findRequiredView(source, R.id.ac_resort_imag_02, "field 'ac_resort_imag_02'");
    target.ac_resort_imag_02 = finder.castView(view, R.id.ac_resort_imag_02, "field 'ac_resort_imag_02'");
    view = finder.findRequiredView(source, R.id.ac_resort_imag_03, "field 'ac_resort_imag_03'");
    target.ac_resort_imag_03 = finder.castView(view, R.id.ac_resort_imag_03, "field 'ac_resort_imag_03'");
    view = finder.findRequiredView(source, R.id.ac_resort_imag_04, "field 'ac_resort_imag_04'");
    target.ac_resort_imag_04 = finder.castView(view, R.id.ac_resort_imag_04, "field 'ac_resort_imag_04'");
    view = finder.findRequiredView(source, R.id.ac_resort_imag_05, "field 'ac_resort_imag_05'");
    target.ac_resort_imag_05 = finder.castView(view, R.id.ac_resort_imag_05, "field 'ac_resort_imag_05'");
    view = finder.findRequiredView(source, R.id.ac_resort_imag, "field 'ac_resort_imag'");
    target.ac_resort_imag = finder.castView(view, R.id.ac_resort_imag, "field 'ac_resort_imag'");
    view = finder.findRequiredView(source, R.id.ac_resort_text_05, "field 'ac_resort_text_05'");
    target.ac_resort_text_05 = finder.castView(view, R.id.ac_resort_text_05, "field 'ac_resort_text_05'");
    view = finder.findRequiredView(source, R.id.ac_resort_text_04, "field 'ac_resort_text_04'");
    target.ac_resort_text_04 = finder.castView(view, R.id.ac_resort_text_04, "field 'ac_resort_text_04'");
    view = finder.findRequiredView(source, R.id.ac_resort_text_03, "field 'ac_resort_text_03'");
    target.ac_resort_text_03 = finder.castView(view, R.id.ac_resort_text_03, "field 'ac_resort_text_03'");
    view = finder.findRequiredView(source, R.id.ac_resort_text_02, "field 'ac_resort_text_02'");
    target.ac_resort_text_02 = finder.castView(view, R.id.ac_resort_text_02, "field 'ac_resort_text_02'");
    view = finder.findRequiredView(source, R.id.ac_resort_text_01, "field 'ac_resort_text_01'");
    target.ac_resort_text_01 = finder.castView(view, R.id.ac_resort_text_01, "field 'ac_resort_text_01'");
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragment_meet_titles'");
    target.fragment_meet_titles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragment_meet_titles'");
    // The description names both the field and OnClick, so a missing id is reported against both
    // bindings.
    view = finder.findRequiredView(source, R.id.ac_resort_relayout_but_all, "field 'ac_resort_relayout_but_all' and method 'OnClick'");
    target.ac_resort_relayout_but_all = finder.castView(view, R.id.ac_resort_relayout_but_all, "field 'ac_resort_relayout_but_all'");
    // DebouncingOnClickListener shares one enabled flag across all its instances. After any of
    // these six views accepts a tap, further taps on any of them are ignored until the main thread
    // re-enables the flag. doClick passes the tapped view on so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same pattern for each place button; target is final so each anonymous listener can capture
    // it.
    view = finder.findRequiredView(source, R.id.ac_resort_relayout_but_01, "field 'ac_resort_relayout_but_01' and method 'OnClick'");
    target.ac_resort_relayout_but_01 = finder.castView(view, R.id.ac_resort_relayout_but_01, "field 'ac_resort_relayout_but_01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_resort_relayout_but_02, "field 'ac_resort_relayout_but_02' and method 'OnClick'");
    target.ac_resort_relayout_but_02 = finder.castView(view, R.id.ac_resort_relayout_but_02, "field 'ac_resort_relayout_but_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_resort_relayout_but_03, "field 'ac_resort_relayout_but_03' and method 'OnClick'");
    target.ac_resort_relayout_but_03 = finder.castView(view, R.id.ac_resort_relayout_but_03, "field 'ac_resort_relayout_but_03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_resort_relayout_but_04, "field 'ac_resort_relayout_but_04' and method 'OnClick'");
    target.ac_resort_relayout_but_04 = finder.castView(view, R.id.ac_resort_relayout_but_04, "field 'ac_resort_relayout_but_04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ac_resort_relayout_but_05, "field 'ac_resort_relayout_but_05' and method 'OnClick'");
    target.ac_resort_relayout_but_05 = finder.castView(view, R.id.ac_resort_relayout_but_05, "field 'ac_resort_relayout_but_05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The grid and the linear layout get no listener here; ResortActivity sets up the grid itself
    // in initAdapter.
    view = finder.findRequiredView(source, R.id.ac_resort_rec_list_data_01, "field 'ac_resort_rec_list_data_01'");
    target.ac_resort_rec_list_data_01 = finder.castView(view, R.id.ac_resort_rec_list_data_01, "field 'ac_resort_rec_list_data_01'");
    view = finder.findRequiredView(source, R.id.ac_resort_ll, "field 'ac_resort_ll'");
    target.ac_resort_ll = finder.castView(view, R.id.ac_resort_ll, "field 'ac_resort_ll'");
  }

  /**
   * Clears only the field references and leaves the listeners that bind installed on the views;
   * afterwards the activity's bound fields are null.
   */
  @Override public void unbind(T target) {
    target.acMeeSuFragLogoLayout = null;
    target.ac_resort_imag_01 = null;
    target.ac_resort_imag_02 = null;
    target.ac_resort_imag_03 = null;
    target.ac_resort_imag_04 = null;
    target.ac_resort_imag_05 = null;
    target.ac_resort_imag = null;
    target.ac_resort_text_05 = null;
    target.ac_resort_text_04 = null;
    target.ac_resort_text_03 = null;
    target.ac_resort_text_02 = null;
    target.ac_resort_text_01 = null;
    target.fragment_meet_titles = null;
    target.ac_resort_relayout_but_all = null;
    target.ac_resort_relayout_but_01 = null;
    target.ac_resort_relayout_but_02 = null;
    target.ac_resort_relayout_but_03 = null;
    target.ac_resort_relayout_but_04 = null;
    target.ac_resort_relayout_but_05 = null;
    target.ac_resort_rec_list_data_01 = null;
    target.ac_resort_ll = null;
  }
}
