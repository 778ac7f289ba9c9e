/*
 * Wires the diary activity's layout to its fields: bind looks up each view by id in source, casts
 * it to the field's type and stores it on target, and attaches click listeners that forward to
 * target.onClick for logoLayout, title, ivAddIcon and tvSave. unbind clears the same fields. Every
 * lookup is required, so a layout lacking any of these ids makes bind throw instead of leaving a
 * field null, which is why the activity calls bind only after setContentView.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;
import com.lordavex.android.view.instrument.RichTextEditor;

public class JourneyDiaryActivity$$ViewBinder<T extends JourneyDiaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names both the field and the click method, so an error for a missing id
    // reports every use of that view.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener filters rapid repeat clicks before calling doClick, so a double tap
    // on back or save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is routed to the same onClick, but that switch has no case for it, so its
    // clicks reach the default branch and do nothing.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.etTitle, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.etTitle, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.lyTitle, "field 'lyTitle'");
    target.lyTitle = finder.castView(view, R.id.lyTitle, "field 'lyTitle'");
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    // viewLine1 is declared as a plain View, so the found view is stored without a cast; viewLine2
    // below is handled the same way.
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.richText, "field 'richText'");
    target.richText = finder.castView(view, R.id.richText, "field 'richText'");
    view = finder.findRequiredView(source, R.id.ivAddIcon, "field 'ivAddIcon' and method 'onClick'");
    target.ivAddIcon = finder.castView(view, R.id.ivAddIcon, "field 'ivAddIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyEditor, "field 'lyEditor'");
    target.lyEditor = finder.castView(view, R.id.lyEditor, "field 'lyEditor'");
    view = finder.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.intercepLayout, "field 'intercepLayout'");
    target.intercepLayout = finder.castView(view, R.id.intercepLayout, "field 'intercepLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears each of the fifteen fields that bind set, so the target keeps no view references
   * afterwards; the click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.etTitle = null;
    target.lyTitle = null;
    target.viewLine1 = null;
    target.richText = null;
    target.ivAddIcon = null;
    target.lyEditor = null;
    target.viewLine2 = null;
    target.tvSave = null;
    target.intercepLayout = null;
    target.scrollView = null;
  }
}
