/*
 * Connects the views of a TranslateAdapter.ViewHolder: the two text views and the delete, look and
 * speech icons are found and cast by id, and ivLinsView is stored as a plain View. unbind clears
 * all six fields.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class TranslateAdapter$ViewHolder$$ViewBinder<T extends TranslateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStartText, "field 'tvStartText'");
    target.tvStartText = finder.castView(view, R.id.tvStartText, "field 'tvStartText'");
    view = finder.findRequiredView(source, R.id.tvEndText, "field 'tvEndText'");
    target.tvEndText = finder.castView(view, R.id.tvEndText, "field 'tvEndText'");
    view = finder.findRequiredView(source, R.id.ivDel, "field 'ivDel'");
    target.ivDel = finder.castView(view, R.id.ivDel, "field 'ivDel'");
    view = finder.findRequiredView(source, R.id.ivLook, "field 'ivLook'");
    target.ivLook = finder.castView(view, R.id.ivLook, "field 'ivLook'");
    view = finder.findRequiredView(source, R.id.ivSpech, "field 'ivSpech'");
    target.ivSpech = finder.castView(view, R.id.ivSpech, "field 'ivSpech'");
    // The field is declared as a View, so the found view is assigned directly without a castView
    // step.
    view = finder.findRequiredView(source, R.id.ivLinsView, "field 'ivLinsView'");
    target.ivLinsView = view;
  }

  /**
   * Clearing the fields releases the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.tvStartText = null;
    target.tvEndText = null;
    target.ivDel = null;
    target.ivLook = null;
    target.ivSpech = null;
    target.ivLinsView = null;
  }
}
