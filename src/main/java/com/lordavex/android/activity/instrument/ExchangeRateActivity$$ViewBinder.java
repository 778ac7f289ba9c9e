/*
 * Binds the views of the exchange-rate screen's layout to the matching fields of an
 * ExchangeRateActivity, and sends clicks on the logo area, the digit, point, operator and delete
 * keys to that activity's single onClick method. bind looks up each view by id through the Finder,
 * casts it to the field's type, and for clickable views attaches a debouncing listener that
 * forwards the clicked view. unbind nulls the same fields afterwards. bind needs the activity's
 * content view to be set first, because every lookup is for a required view.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class ExchangeRateActivity$$ViewBinder<T extends com.lordavex.android.activity.instrument.ExchangeRateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup, cast and field assignment per bound id, in the order the fields are declared.
   * Keys that take clicks also get a listener straight after their field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each found view only long enough to cast it and, where needed, attach a listener; the
    // next lookup reuses the variable.
    View view;
    // The description string is the text ButterKnife puts in its error when the id is not in the
    // inflated layout, so binding fails loudly instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    // castView returns the view typed as the target field, here an ImageView; a layout view of
    // another type makes the binding fail at this point.
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both the field and onClick, because this id is stored in a field and
    // also forwards its clicks.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener ignores further clicks until the main thread has gone back to its
    // message queue, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view itself, since the activity's onClick chooses what to do by
          // switching on the view's id.
          target.onClick(p0);
        }
      });
    // The title, action bar and list view are bound only as fields; none of them gets a click
    // listener here.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    // The list view's row clicks are handled by a listener the activity sets itself, not by this
    // binder.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // Each keypad key from here on follows the same three steps: find it, store it, and attach a
    // forwarder to the one shared onClick.
    view = finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onClick'");
    target.bt1 = finder.castView(view, R.id.bt1, "field 'bt1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onClick'");
    target.bt2 = finder.castView(view, R.id.bt2, "field 'bt2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onClick'");
    target.bt3 = finder.castView(view, R.id.bt3, "field 'bt3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btAdd, "field 'btAdd' and method 'onClick'");
    target.btAdd = finder.castView(view, R.id.btAdd, "field 'btAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt4, "field 'bt4' and method 'onClick'");
    target.bt4 = finder.castView(view, R.id.bt4, "field 'bt4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt5, "field 'bt5' and method 'onClick'");
    target.bt5 = finder.castView(view, R.id.bt5, "field 'bt5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt6, "field 'bt6' and method 'onClick'");
    target.bt6 = finder.castView(view, R.id.bt6, "field 'bt6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btSub, "field 'btSub' and method 'onClick'");
    target.btSub = finder.castView(view, R.id.btSub, "field 'btSub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt7, "field 'bt7' and method 'onClick'");
    target.bt7 = finder.castView(view, R.id.bt7, "field 'bt7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt8, "field 'bt8' and method 'onClick'");
    target.bt8 = finder.castView(view, R.id.bt8, "field 'bt8'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt9, "field 'bt9' and method 'onClick'");
    target.bt9 = finder.castView(view, R.id.bt9, "field 'bt9'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btMultiply, "field 'btMultiply' and method 'onClick'");
    target.btMultiply = finder.castView(view, R.id.btMultiply, "field 'btMultiply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt0, "field 'bt0' and method 'onClick'");
    target.bt0 = finder.castView(view, R.id.bt0, "field 'bt0'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btPoint, "field 'btPoint' and method 'onClick'");
    target.btPoint = finder.castView(view, R.id.btPoint, "field 'btPoint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The delete key is typed through its field as a LinearLayout. The activity also gives it a
    // long-click listener of its own, which works alongside this click forwarder.
    view = finder.findRequiredView(source, R.id.lyDel, "field 'lyDel' and method 'onClick'");
    target.lyDel = finder.castView(view, R.id.lyDel, "field 'lyDel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The divide key is the last binding, so after this call every field that unbind clears has
    // been set.
    view = finder.findRequiredView(source, R.id.btDivide, "field 'btDivide' and method 'onClick'");
    target.btDivide = finder.castView(view, R.id.btDivide, "field 'btDivide'");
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
   * Sets every field that bind assigned back to null, so the activity no longer holds references
   * to the views.
   */
  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners attached in bind stay on the views
    // themselves.
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.listView = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.btAdd = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.btSub = null;
    target.bt7 = null;
    target.bt8 = null;
    target.bt9 = null;
    target.btMultiply = null;
    target.bt0 = null;
    target.btPoint = null;
    target.lyDel = null;
    target.btDivide = null;
  }
}
