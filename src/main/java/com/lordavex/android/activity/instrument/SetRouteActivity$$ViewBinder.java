/*
 * Wires the route-setup screen's widgets into SetRouteActivity. bind looks up each required view
 * by id in the source, casts it to the field's declared type and stores it on the target. For the
 * seven clickable ids it also attaches a debouncing listener that forwards to the target's single
 * onClick, which switches on the view id. unbind clears every field again, so bind must run before
 * any field is read and unbind only after the last use.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class SetRouteActivity$$ViewBinder<T extends SetRouteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the inflated layout, the finder raises an
   * error whose message includes the quoted description, so a renamed or deleted view fails at
   * bind time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both the field and onClick because this view also gets the listener
    // attached just below; the same pattern repeats for each clickable view.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap on save or add reaches target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards the tapped view itself, letting onClick tell the views apart
          // by getId.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tvQsDestName, "field 'tvQsDestName' and method 'onClick'");
    target.tvQsDestName = finder.castView(view, R.id.tvQsDestName, "field 'tvQsDestName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvQsTime, "field 'tvQsTime' and method 'onClick'");
    target.tvQsTime = finder.castView(view, R.id.tvQsTime, "field 'tvQsTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyContext, "field 'lyContext'");
    target.lyContext = finder.castView(view, R.id.lyContext, "field 'lyContext'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lySave, "field 'lySave'");
    target.lySave = finder.castView(view, R.id.lySave, "field 'lySave'");
    view = finder.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.ivAdd, "field 'ivAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, R.id.tvComplete, "field 'tvComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are nulled; listeners attached in bind stay on the views and still
   * hold the target, so they keep calling target.onClick if the views outlive this call.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.tvQsDestName = null;
    target.tvQsTime = null;
    target.lyContext = null;
    target.tvSave = null;
    target.lySave = null;
    target.ivAdd = null;
    target.scrollView = null;
    target.ivDelete = null;
    target.tvComplete = null;
  }
}
