/*
 * Binds the five views of the passport pop-up's holder from an inflated layout by id and sets them
 * back to null on unbind, so bind must run before any holder field is read.
 */
package com.lordavex.android.view.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class PassPortPopWindow$ViewHolder$$ViewBinder<T extends PassPortPopWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up as a required view and then cast to its declared type, so a layout
    // lacking one of these ids fails at bind time rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
    target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.ivSave, "field 'ivSave'");
    target.ivSave = finder.castView(view, R.id.ivSave, "field 'ivSave'");
  }

  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvUserName = null;
    target.ly1 = null;
    target.ivSearch = null;
    target.ivSave = null;
  }
}
