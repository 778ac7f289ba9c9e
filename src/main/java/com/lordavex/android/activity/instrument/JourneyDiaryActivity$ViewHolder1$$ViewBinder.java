/*
 * Binds the message popup's list and its cancel and confirm buttons onto a ViewHolder1, and unbind
 * clears them. Each lookup is required, so a popup layout lacking one of these ids makes bind
 * throw. No click handlers are wired here; the activity sets them itself after building the
 * holder.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyDiaryActivity$ViewHolder1$$ViewBinder<T extends JourneyDiaryActivity.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
