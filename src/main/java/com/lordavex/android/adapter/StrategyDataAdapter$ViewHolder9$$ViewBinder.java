/*
 * Attaches a ViewHolder9 to one inflated row. bind looks up its seven fields by id under source
 * and assigns them to target, and unbind sets all seven back to null. Every lookup is required, so
 * a layout missing any of these ids makes bind fail, with the quoted field name in the error.
 */
package com.lordavex.android.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class StrategyDataAdapter$ViewHolder9$$ViewBinder<T extends StrategyDataAdapter.ViewHolder9> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every field here goes through castView, which checks the found view against the field's
    // declared type: ImageView for the two images, TextView for the texts, RelativeLayout for the
    // two click areas.
    view = (View) finder.findRequiredView(source, R.id.imgView1, "field 'imgView1'");
    target.imgView1 = finder.castView(view, R.id.imgView1, "field 'imgView1'");
    view = (View) finder.findRequiredView(source, R.id.tvCustom, "field 'tvCustom'");
    target.tvCustom = finder.castView(view, R.id.tvCustom, "field 'tvCustom'");
    view = (View) finder.findRequiredView(source, R.id.relativeCustom, "field 'relativeCustom'");
    target.relativeCustom = finder.castView(view, R.id.relativeCustom, "field 'relativeCustom'");
    view = (View) finder.findRequiredView(source, R.id.imgView2, "field 'imgView2'");
    target.imgView2 = finder.castView(view, R.id.imgView2, "field 'imgView2'");
    view = (View) finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = (View) finder.findRequiredView(source, R.id.relativeDestService, "field 'relativeDestService'");
    target.relativeDestService = finder.castView(view, R.id.relativeDestService, "field 'relativeDestService'");
    view = (View) finder.findRequiredView(source, R.id.linearSelectContent, "field 'linearSelectContent'");
    // The linearSelectContent view must be a LinearLayout for castView to accept it.
    target.linearSelectContent = finder.castView(view, R.id.linearSelectContent, "field 'linearSelectContent'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgView1 = null;
    target.tvCustom = null;
    target.relativeCustom = null;
    target.imgView2 = null;
    target.tvMore = null;
    target.relativeDestService = null;
    target.linearSelectContent = null;
  }
}
