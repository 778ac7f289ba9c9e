/*
 * Copies seven views from the activity's layout into its annotated fields (six radio buttons and
 * one text view), and clears them again on unbind. bind must run after the layout is inflated,
 * because every lookup is required. unbind leaves the target holding no view references.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class CommentWaitDetailActivity$$ViewBinder<T extends com.lordavex.android.activity.CommentWaitDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id and then casts it to the field's type.
   * findRequiredView fails, naming the field in the quoted description, if the id is missing from
   * the source, and castView fails if the view's type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_c_radioButton_04, "field 'acCRadioButton04'");
    target.acCRadioButton04 = finder.castView(view, R.id.ac_c_radioButton_04, "field 'acCRadioButton04'");
    view = finder.findRequiredView(source, R.id.ac_c_radioButton_05, "field 'acCRadioButton05'");
    target.acCRadioButton05 = finder.castView(view, R.id.ac_c_radioButton_05, "field 'acCRadioButton05'");
    view = finder.findRequiredView(source, R.id.ac_c_radioButton_06, "field 'acCRadioButton06'");
    target.acCRadioButton06 = finder.castView(view, R.id.ac_c_radioButton_06, "field 'acCRadioButton06'");
    view = finder.findRequiredView(source, R.id.ac_c_radioButton_01, "field 'acCRadioButton01'");
    target.acCRadioButton01 = finder.castView(view, R.id.ac_c_radioButton_01, "field 'acCRadioButton01'");
    view = finder.findRequiredView(source, R.id.ac_c_radioButton_02, "field 'acCRadioButton02'");
    target.acCRadioButton02 = finder.castView(view, R.id.ac_c_radioButton_02, "field 'acCRadioButton02'");
    view = finder.findRequiredView(source, R.id.ac_c_radioButton_03, "field 'acCRadioButton03'");
    target.acCRadioButton03 = finder.castView(view, R.id.ac_c_radioButton_03, "field 'acCRadioButton03'");
    view = finder.findRequiredView(source, R.id.ac_commodity_wait_detailss, "field 'acCommodityWaitDetailss'");
    target.acCommodityWaitDetailss = finder.castView(view, R.id.ac_commodity_wait_detailss, "field 'acCommodityWaitDetailss'");
  }

  /**
   * Nulls exactly the seven fields that bind set, so the views can be released while the target
   * object lives on.
   */
  @Override public void unbind(T target) {
    target.acCRadioButton04 = null;
    target.acCRadioButton05 = null;
    target.acCRadioButton06 = null;
    target.acCRadioButton01 = null;
    target.acCRadioButton02 = null;
    target.acCRadioButton03 = null;
    target.acCommodityWaitDetailss = null;
  }
}
