/*
 * Wires the views of one journey list row to the fields of JourneyAdapter.ViewHolder, and clears
 * them again. ButterKnife runs bind when the ViewHolder constructor calls ButterKnife.bind(this,
 * view). Each field is found in the row by its resource id and then cast to the field's declared
 * type. unbind sets every bound field back to null.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.RoundImageView;

public class JourneyAdapter$ViewHolder$$ViewBinder<T extends JourneyAdapter.ViewHolder> implements  ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup throws if its id is absent from the inflated layout, and castView
    // throws if the view is not of the field's type. The quoted field name goes into that error
    // message, so a layout edit that drops or retypes one of these nine views fails at bind time.
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivIco, "field 'ivIco'");
    target.ivIco = finder.castView(view, R.id.ivIco, "field 'ivIco'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
    target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
    view = finder.findRequiredView(source, R.id.collectItemRemove1, "field 'collectItemRemove1'");
    target.collectItemRemove1 = finder.castView(view, R.id.collectItemRemove1, "field 'collectItemRemove1'");
    view = finder.findRequiredView(source, R.id.ry1, "field 'ry1'");
    target.ry1 = finder.castView(view, R.id.ry1, "field 'ry1'");
    view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
    target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivIco = null;
    target.tvContent = null;
    target.tvDest = null;
    target.collectItemRemove1 = null;
    target.ry1 = null;
    target.ly1 = null;
  }
}
