/*
 * Fills the five view fields of the activity's popup `ViewHolder` from `source`, which is the
 * inflated popup view. It sets no listeners; the activity attaches click handling to these views
 * itself after construction. `unbind` clears the same five fields. Any missing or mistyped id
 * makes `findRequiredView` or `castView` throw during `bind`.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class AddDiaryBook1Activity$ViewHolder$$ViewBinder<T extends AddDiaryBook1Activity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon1, "field 'ivIcon1'");
    target.ivIcon1 = finder.castView(view, R.id.ivIcon1, "field 'ivIcon1'");
    view = finder.findRequiredView(source, R.id.ivIcon2, "field 'ivIcon2'");
    target.ivIcon2 = finder.castView(view, R.id.ivIcon2, "field 'ivIcon2'");
    view = finder.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tvTitle1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.tvTitle2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tvTitle2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  /**
   * Clears all five fields so the holder no longer keeps the popup's views reachable.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvConfirm = null;
  }
}
