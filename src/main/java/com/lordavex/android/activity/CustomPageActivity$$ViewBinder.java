/*
 * Wires CustomPageActivity's view fields to its inflated layout and routes seven clickable views
 * to the activity's single onClick method. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's declared type and assigns it on target. findRequiredView
 * throws if an id is absent, and the quoted description names the field in that error. unbind
 * nulls each of the 26 fields that bind sets, so the activity keeps no view references after
 * unbinding.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * Holds no state of its own: every call works only on the target passed in, so one binder can
 * serve any CustomPageActivity instance.
 */
public class CustomPageActivity$$ViewBinder<T extends CustomPageActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Assumes the target's layout is already inflated in source; for an activity that means
   * setContentView has run before this is called.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // A single local is reused for every lookup because each view is needed only long enough to
    // cast, assign and optionally attach a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    
    view = (View) finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    
    // The description also names method 'onClick', so a missing view is reported as breaking both
    // the field and the click binding.
    view = (View) finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops a second click that arrives before the main loop re-enables
    // clicks, so a double tap runs onClick once; doClick passes the clicked view through unchanged
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    
    // tvConsult shares the same onClick as every other clickable view; the branch taken depends
    // only on the view id.
    view = (View) finder.findRequiredView(source, R.id.tvConsult, "field 'tvConsult' and method 'onClick'");
    target.tvConsult = finder.castView(view, R.id.tvConsult, "field 'tvConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    
    view = (View) finder.findRequiredView(source, R.id.ivImgHead, "field 'ivImgHead'");
    target.ivImgHead = finder.castView(view, R.id.ivImgHead, "field 'ivImgHead'");
    
    view = (View) finder.findRequiredView(source, R.id.ivStyleM, "field 'ivStyleM'");
    target.ivStyleM = finder.castView(view, R.id.ivStyleM, "field 'ivStyleM'");
    
    view = (View) finder.findRequiredView(source, R.id.linearSelectM, "field 'linearSelectM' and method 'onClick'");
    target.linearSelectM = finder.castView(view, R.id.linearSelectM, "field 'linearSelectM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.ivStyleF, "field 'ivStyleF'");
    target.ivStyleF = finder.castView(view, R.id.ivStyleF, "field 'ivStyleF'");
    
    view = (View) finder.findRequiredView(source, R.id.linearSelectF, "field 'linearSelectF' and method 'onClick'");
    target.linearSelectF = finder.castView(view, R.id.linearSelectF, "field 'linearSelectF'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    
    view = (View) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    
    // Clicking tvSite opens the destination picker through onClick, whose result later sets this
    // field's text.
    view = (View) finder.findRequiredView(source, R.id.tvSite, "field 'tvSite' and method 'onClick'");
    target.tvSite = finder.castView(view, R.id.tvSite, "field 'tvSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    
    view = (View) finder.findRequiredView(source, R.id.etExplain, "field 'etExplain'");
    target.etExplain = finder.castView(view, R.id.etExplain, "field 'etExplain'");
    
    view = (View) finder.findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'");
    target.tvTextCount = finder.castView(view, R.id.tvTextCount, "field 'tvTextCount'");
    
    // The add view triggers form collection, validation and submission in onClick.
    view = (View) finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.tvStyleM, "field 'tvStyleM'");
    target.tvStyleM = finder.castView(view, R.id.tvStyleM, "field 'tvStyleM'");
    
    view = (View) finder.findRequiredView(source, R.id.tvStyleF, "field 'tvStyleF'");
    target.tvStyleF = finder.castView(view, R.id.tvStyleF, "field 'tvStyleF'");
    
    view = (View) finder.findRequiredView(source, R.id.tvAsteriskName, "field 'tvAsteriskName'");
    target.tvAsteriskName = finder.castView(view, R.id.tvAsteriskName, "field 'tvAsteriskName'");
    
    view = (View) finder.findRequiredView(source, R.id.tvAsteriskPhone, "field 'tvAsteriskPhone'");
    target.tvAsteriskPhone = finder.castView(view, R.id.tvAsteriskPhone, "field 'tvAsteriskPhone'");
    
    view = (View) finder.findRequiredView(source, R.id.etVerify, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.etVerify, "field 'etVerify'");
    
    // btVerify is both assigned to a field and clicked; onClick disables it during the SMS
    // countdown and the activity's handler re-enables it.
    view = (View) finder.findRequiredView(source, R.id.btVerify, "field 'btVerify' and method 'onClick'");
    target.btVerify = finder.castView(view, R.id.btVerify, "field 'btVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    
    view = (View) finder.findRequiredView(source, R.id.linearVerify, "field 'linearVerify'");
    target.linearVerify = finder.castView(view, R.id.linearVerify, "field 'linearVerify'");
  }

  /**
   * Clears only the fields; the click listeners stay on the views but no longer matter once the
   * views are released with the layout.
   */
  @Override
  public void unbind(T target) {
    // Nulls fields in the same order bind assigned them; any field added to bind must also be
    // cleared here or the activity keeps a view reference.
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
    target.tvAsteriskName = null;
    target.tvAsteriskPhone = null;
    target.etVerify = null;
    target.btVerify = null;
    target.linearVerify = null;
  }
}
