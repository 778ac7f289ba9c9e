/*
 * Connects the note-editing activity to its layout. bind looks up each of eighteen required views
 * by id in source, casts it to the matching field type on the target, and stores it there. It also
 * puts a debouncing click listener on eight of those views, and every one of them forwards the
 * click to the activity's single onClick, which switches on the view id. unbind only sets those
 * eighteen fields back to null. It must run only after bind, and the views' click listeners are
 * left in place.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The bound type T must be AddDiaryBook2Activity or a subclass, because bind writes straight into
 * its package-visible fields and calls its public onClick.
 */
public class AddDiaryBook2Activity$$ViewBinder<T extends com.lordavex.android.activity.instrument.AddDiaryBook2Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Order matters only within each pair of lines: a view is found first, then cast into its field.
   * Any view id missing from the inflated layout makes findRequiredView fail, and the quoted
   * description names the field, or the field plus the 'onClick' method, in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // Views whose description mentions 'onClick' are the eight listed in the activity's @OnClick
    // annotation. Adding an id there without a listener here, or the other way round, makes the
    // two disagree.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. That helps keep a fast double tap on controls such as save or delete from running
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    // The date label gets both a field and a click listener, so the activity can rewrite its text
    // and also open the calendar picker when it is tapped.
    view = finder.findRequiredView(source, R.id.tvNoteDate, "field 'tvNoteDate' and method 'onClick'");
    target.tvNoteDate = finder.castView(view, R.id.tvNoteDate, "field 'tvNoteDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.richText, "field 'richText'");
    target.richText = finder.castView(view, R.id.richText, "field 'richText'");
    view = finder.findRequiredView(source, R.id.ivAddIcon, "field 'ivAddIcon' and method 'onClick'");
    target.ivAddIcon = finder.castView(view, R.id.ivAddIcon, "field 'ivAddIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lySelectTime, "field 'lySelectTime' and method 'onClick'");
    target.lySelectTime = finder.castView(view, R.id.lySelectTime, "field 'lySelectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTimeYear, "field 'tvTimeYear'");
    target.tvTimeYear = finder.castView(view, R.id.tvTimeYear, "field 'tvTimeYear'");
    view = finder.findRequiredView(source, R.id.tvTimeHour, "field 'tvTimeHour'");
    target.tvTimeHour = finder.castView(view, R.id.tvTimeHour, "field 'tvTimeHour'");
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onClick'");
    target.tvNo = finder.castView(view, R.id.tvNo, "field 'tvNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOff, "field 'tvOff' and method 'onClick'");
    target.tvOff = finder.castView(view, R.id.tvOff, "field 'tvOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onClick'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.intercepLayout, "field 'intercepLayout'");
    target.intercepLayout = finder.castView(view, R.id.intercepLayout, "field 'intercepLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views, and
   * calling onClick after unbind would meet null fields.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.tvNoteDate = null;
    target.etTitle = null;
    target.richText = null;
    target.ivAddIcon = null;
    target.lySelectTime = null;
    target.tvSave = null;
    target.tvTimeYear = null;
    target.tvTimeHour = null;
    target.tvNo = null;
    target.tvOff = null;
    target.ivDel = null;
    target.intercepLayout = null;
    target.scrollView = null;
  }
}
