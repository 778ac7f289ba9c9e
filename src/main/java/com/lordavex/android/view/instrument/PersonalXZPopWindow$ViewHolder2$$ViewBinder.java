/*
 * Binds the one container of a medal page, into which that page's medal items are later added, and
 * sets it to null on unbind.
 */
package com.lordavex.android.view.instrument;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class PersonalXZPopWindow$ViewHolder2$$ViewBinder<T extends PersonalXZPopWindow.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyContent, "field 'lyContent'");
    target.lyContent = finder.castView(view, R.id.lyContent, "field 'lyContent'");
  }

  @Override public void unbind(T target) {
    target.lyContent = null;
  }
}
