/*
 * Wires the consult fragment's layout into its fields and click handling. bind looks up eight
 * views by id in source, stores each in the matching TabsFragmentConsult field, and attaches a
 * listener to five of them that forwards the click to the fragment's single onViewClick. unbind
 * nulls the same eight fields. The fragment reaches these two methods through ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.lordavex.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;

public class TabsFragmentConsult$$ViewBinder<T extends TabsFragmentConsult> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The description string is only used
    // in that error message, so a renamed layout id fails here at bind time rather than later as a
    // null field.
    view = finder.findRequiredView(source, R.id.mImageView1, "field 'mImageView1'");
    target.mImageView1 = finder.castView(view, R.id.mImageView1, "field 'mImageView1'");
    view = finder.findRequiredView(source, R.id.mContact1, "field 'mContact1' and method 'onViewClick'");
    target.mContact1 = finder.castView(view, R.id.mContact1, "field 'mContact1'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs after the
    // previous click. A quick double tap on a contact button therefore reaches onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mContact2, "field 'mContact2' and method 'onViewClick'");
    target.mContact2 = finder.castView(view, R.id.mContact2, "field 'mContact2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mContact3, "field 'mContact3' and method 'onViewClick'");
    target.mContact3 = finder.castView(view, R.id.mContact3, "field 'mContact3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // mFAQLayoutRoot gets no listener because it is only a container that setFAQList fills with
    // question rows.
    view = finder.findRequiredView(source, R.id.mFAQLayoutRoot, "field 'mFAQLayoutRoot'");
    target.mFAQLayoutRoot = finder.castView(view, R.id.mFAQLayoutRoot, "field 'mFAQLayoutRoot'");
    // All five listeners call the same method, so onViewClick must tell the views apart by id.
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload' and method 'onViewClick'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views, which become unreachable from
   * the fragment.
   */
  @Override public void unbind(T target) {
    target.mImageView1 = null;
    target.mContact1 = null;
    target.mContact2 = null;
    target.mContact3 = null;
    target.mFAQLayoutRoot = null;
    target.more = null;
    target.progressLayout = null;
    target.reload = null;
  }
}
