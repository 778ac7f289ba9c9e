/*
 * Binds the five views of a diary message row to a JourneyDiaryMsgAdapter.ViewHolder: the
 * selection icon, the thumbnail, the content text, the destination line and the lySelect layout
 * that takes the selection taps. bind looks up each view by id in the source and casts it into its
 * field, and unbind clears all five fields.
 */
package com.lordavex.android.adapter.instrument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyDiaryMsgAdapter$ViewHolder$$ViewBinder<T extends JourneyDiaryMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the id is absent from the row
    // layout.
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvDestName, "field 'tvDestName'");
    target.tvDestName = finder.castView(view, R.id.tvDestName, "field 'tvDestName'");
    view = finder.findRequiredView(source, R.id.lySelect, "field 'lySelect'");
    target.lySelect = finder.castView(view, R.id.lySelect, "field 'lySelect'");
  }

  @Override
  public void unbind(T target) {
    target.ivSelect = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tvDestName = null;
    target.lySelect = null;
  }
}
