/*
 * Generated ButterKnife binder that fills the five view fields of an AllShareXXActivity from its
 * layout when ButterKnife.bind runs, and clears them again. bind looks up each view by resource
 * id, casts it to the field's type and assigns it. unbind sets the same five fields back to null.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class AllShareXXActivity$$ViewBinder<T extends AllShareXXActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when an id is
    // absent, so all five ids must exist in the view tree given as source.
    view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_01, "field 'acAllShareXxBut01'");
    target.acAllShareXxBut01 = finder.castView(view, R.id.ac_all_share_xx_but_01, "field 'acAllShareXxBut01'");
    view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_02, "field 'acAllShareXxBut02'");
    target.acAllShareXxBut02 = finder.castView(view, R.id.ac_all_share_xx_but_02, "field 'acAllShareXxBut02'");
    view = finder.findRequiredView(source, R.id.activity_all_share_text_qx, "field 'activityAllShareTextQx'");
    target.activityAllShareTextQx = finder.castView(view, R.id.activity_all_share_text_qx, "field 'activityAllShareTextQx'");
    view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_03, "field 'acAllShareXxBut03'");
    target.acAllShareXxBut03 = finder.castView(view, R.id.ac_all_share_xx_but_03, "field 'acAllShareXxBut03'");
    view = finder.findRequiredView(source, R.id.ac_all_share_xx_but_04, "field 'acAllShareXxBut04'");
    target.acAllShareXxBut04 = finder.castView(view, R.id.ac_all_share_xx_but_04, "field 'acAllShareXxBut04'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be collected while the target object lives on.
    target.acAllShareXxBut01 = null;
    target.acAllShareXxBut02 = null;
    target.activityAllShareTextQx = null;
    target.acAllShareXxBut03 = null;
    target.acAllShareXxBut04 = null;
  }
}
