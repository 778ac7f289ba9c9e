/*
 * Binds the eight view fields of an expert-list row holder to the matching views in a row, and
 * clears them again on unbind. bind looks each id up with a required lookup, which throws if the
 * view is absent, then casts the view to the field's declared type before assigning it. unbind
 * nulls the same fields so the holder stops referencing the row's views.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.RoundImageView;

public class ExpertAdapter$ViewHolder$$ViewBinder<T extends ExpertAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The string given with each id names the target field
    // and is used in the error message if the lookup or the cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvMsgCount, "field 'tvMsgCount'");
    target.tvMsgCount = finder.castView(view, R.id.tvMsgCount, "field 'tvMsgCount'");
    view = finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
    target.tvFavourCount = finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
    view = finder.findRequiredView(source, R.id.ivIsConcern, "field 'ivIsConcern'");
    target.ivIsConcern = finder.castView(view, R.id.ivIsConcern, "field 'ivIsConcern'");
    view = finder.findRequiredView(source, R.id.tvIsConcern, "field 'tvIsConcern'");
    target.tvIsConcern = finder.castView(view, R.id.tvIsConcern, "field 'tvIsConcern'");
    view = finder.findRequiredView(source, R.id.linearConcern, "field 'linearConcern'");
    target.linearConcern = finder.castView(view, R.id.linearConcern, "field 'linearConcern'");
    view = finder.findRequiredView(source, R.id.ivSex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.ivSex, "field 'ivSex'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigns, in the same order. A field added to bind needs
    // a matching line here, or the holder keeps that view after unbinding.
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvMsgCount = null;
    target.tvFavourCount = null;
    target.ivIsConcern = null;
    target.tvIsConcern = null;
    target.linearConcern = null;
    target.ivSex = null;
  }
}
