/*
 * Connects each view field of TravelingEditActivity to its widget in the inflated layout, routes
 * clicks on some of those widgets to the activity's handlers, and later clears the fields again.
 * bind receives a finder and a source to search in. For every id it looks up the view, casts it to
 * the field's type, stores it on the target and, for clickable ids, attaches a listener that calls
 * onViewClick or onTagClick. unbind is meant to run after bind and nulls every field that bind
 * set, so the activity stops holding the view tree.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The type parameter lets the same binder serve TravelingEditActivity or a subclass, since every
 * write goes straight to the target's package-visible fields.
 */
public class TravelingEditActivity$$ViewBinder<T extends com.lordavex.android.activity.TravelingEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail at
   * once with the quoted description naming the field, instead of leaving a null field to crash
   * later. The single view variable is reused for every lookup, so each setOnClickListener call
   * must stay directly after the lookup it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    // castView converts the found view to the field's declared type; a widget of another type
    // fails here, and the error carries the field description.
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    // The time view is stored and made clickable, so its description names both uses and a missing
    // id reports both.
    view = finder.findRequiredView(source, R.id.time, "field 'timeTextView' and method 'onViewClick'");
    target.timeTextView = finder.castView(view, R.id.time, "field 'timeTextView'");
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // double tap runs the handler once, for example opening the calendar or calling save only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // Divider lines are plain View fields, so they are stored without castView.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.dest, "field 'destTextView' and method 'onViewClick'");
    target.destTextView = finder.castView(view, R.id.dest, "field 'destTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.note, "field 'noteEditText'");
    target.noteEditText = finder.castView(view, R.id.note, "field 'noteEditText'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.number, "field 'numberTextView'");
    target.numberTextView = finder.castView(view, R.id.number, "field 'numberTextView'");
    view = finder.findRequiredView(source, R.id.goodsList, "field 'goodsList'");
    target.goodsList = finder.castView(view, R.id.goodsList, "field 'goodsList'");
    view = finder.findRequiredView(source, R.id.goodsListTitle, "field 'goodsListTitle'");
    target.goodsListTitle = finder.castView(view, R.id.goodsListTitle, "field 'goodsListTitle'");
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.goodsListRoot, "field 'goodsListRoot'");
    target.goodsListRoot = finder.castView(view, R.id.goodsListRoot, "field 'goodsListRoot'");
    // All four tag views share onTagClick, which tells them apart by view id and keeps their
    // selection exclusive.
    view = finder.findRequiredView(source, R.id.tag4, "field 'tag4' and method 'onTagClick'");
    target.tag4 = finder.castView(view, R.id.tag4, "field 'tag4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3' and method 'onTagClick'");
    target.tag3 = finder.castView(view, R.id.tag3, "field 'tag3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2' and method 'onTagClick'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1' and method 'onTagClick'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTagClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tagRoot, "field 'tagRoot'");
    target.tagRoot = finder.castView(view, R.id.tagRoot, "field 'tagRoot'");
    view = finder.findRequiredView(source, R.id.contentRoot, "field 'contentRoot'");
    target.contentRoot = finder.castView(view, R.id.contentRoot, "field 'contentRoot'");
    // The add view reaches save through onViewClick, which also handles time, destination, paging
    // and select-all by id.
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvLast, "field 'tvLast' and method 'onViewClick'");
    target.tvLast = finder.castView(view, R.id.tvLast, "field 'tvLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClick'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // cbAll gets a click listener rather than a checked-change listener, so onViewClick runs only
    // on user taps, and the setChecked calls in checkButton and the tvAll case do not re-enter it.
    view = finder.findRequiredView(source, R.id.cbAll, "field 'cbAll' and method 'onViewClick'");
    target.cbAll = finder.castView(view, R.id.cbAll, "field 'cbAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClick'");
    target.tvAll = finder.castView(view, R.id.tvAll, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line5 = view;
    view = finder.findRequiredView(source, R.id.lyYuDi, "field 'lyYuDi'");
    target.lyYuDi = finder.castView(view, R.id.lyYuDi, "field 'lyYuDi'");
  }

  /**
   * Nulls exactly the fields that bind filled, in the same order. Click listeners set in bind are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.timeTextView = null;
    target.line1 = null;
    target.destTextView = null;
    target.line2 = null;
    target.noteEditText = null;
    target.line3 = null;
    target.numberTextView = null;
    target.goodsList = null;
    target.goodsListTitle = null;
    target.line4 = null;
    target.goodsListRoot = null;
    target.tag4 = null;
    target.tag3 = null;
    target.tag2 = null;
    target.tag1 = null;
    target.tagRoot = null;
    target.contentRoot = null;
    target.add = null;
    target.listView = null;
    target.tvLast = null;
    target.tvNext = null;
    target.cbAll = null;
    target.tvAll = null;
    target.line5 = null;
    target.lyYuDi = null;
  }
}
