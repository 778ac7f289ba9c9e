/*
 * Binds the header holder's eight fields to views inside the header view passed as source, and
 * clears them again in unbind. Each lookup throws if its id is missing. Every view except viewLine
 * is cast to its field's type.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class PersonalHomepageActivity$ViewHolder1$$ViewBinder<T extends PersonalHomepageActivity.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the inflated header view that the holder's constructor passes to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyImgContent, "field 'lyImgContent'");
    target.lyImgContent = finder.castView(view, R.id.lyImgContent, "field 'lyImgContent'");
    view = finder.findRequiredView(source, R.id.tvUserLevel, "field 'tvUserLevel'");
    target.tvUserLevel = finder.castView(view, R.id.tvUserLevel, "field 'tvUserLevel'");
    view = finder.findRequiredView(source, R.id.tvDy, "field 'tvDy'");
    target.tvDy = finder.castView(view, R.id.tvDy, "field 'tvDy'");
    view = finder.findRequiredView(source, R.id.linearDy, "field 'linearDy'");
    target.linearDy = finder.castView(view, R.id.linearDy, "field 'linearDy'");
    view = finder.findRequiredView(source, R.id.linearTitle, "field 'linearTitle'");
    target.linearTitle = finder.castView(view, R.id.linearTitle, "field 'linearTitle'");
    view = finder.findRequiredView(source, R.id.ivIntroduce, "field 'ivIntroduce'");
    target.ivIntroduce = finder.castView(view, R.id.ivIntroduce, "field 'ivIntroduce'");
    view = finder.findRequiredView(source, R.id.lyShowXz, "field 'lyShowXz'");
    target.lyShowXz = finder.castView(view, R.id.lyShowXz, "field 'lyShowXz'");
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // viewLine is declared as a plain View, so the found view is stored without a cast.
    target.viewLine = view;
  }

  /**
   * Sets to null the same eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.lyImgContent = null;
    target.tvUserLevel = null;
    target.tvDy = null;
    target.linearDy = null;
    target.linearTitle = null;
    target.ivIntroduce = null;
    target.lyShowXz = null;
    target.viewLine = null;
  }
}
