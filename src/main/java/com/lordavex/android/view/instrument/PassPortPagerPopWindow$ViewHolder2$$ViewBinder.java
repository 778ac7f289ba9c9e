/*
 * ButterKnife binder for PassPortPagerPopWindow.ViewHolder2, which holds the views of one pass
 * page. bind finds the close, text, layout, share and save views by id in the inflated page and
 * casts each to its field type. A missing id makes findRequiredView fail instead of leaving a
 * null. unbind clears the same five fields.
 */
package com.lordavex.android.view.instrument;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class PassPortPagerPopWindow$ViewHolder2$$ViewBinder<T extends PassPortPagerPopWindow.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Clears all five references, so the holder no longer keeps the page's views.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvUserName = null;
    target.ly1 = null;
    target.ivSearch = null;
    target.ivSave = null;
  }
}
