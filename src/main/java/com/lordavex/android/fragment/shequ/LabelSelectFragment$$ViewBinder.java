/*
 * Connects LabelSelectFragment's annotated fields to the views of an inflated layout, and clears
 * them again. bind looks up each required view by id in source, casts it to the field's type,
 * stores it on the target, and hooks the confirm button to the fragment's onClick. unbind sets
 * every field back to null, which lets the fragment tell that its view is gone.
 */
package com.lordavex.android.fragment.shequ;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;
import com.lordavex.android.view.shequ.FlowLayout;

public class LabelSelectFragment$$ViewBinder<T extends LabelSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the failure message raised when this id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tvTitle1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.fyUser, "field 'fyUser'");
    target.fyUser = finder.castView(view, R.id.fyUser, "field 'fyUser'");
    view = finder.findRequiredView(source, R.id.tvTitle2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tvTitle2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    // The field is declared as a plain View, so it is stored without a cast.
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.fyOther, "field 'fyOther'");
    target.fyOther = finder.castView(view, R.id.fyOther, "field 'fyOther'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    // Debouncing ignores a burst of rapid repeat taps, so confirm is handled once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subscribe_main_layout, "field 'subscribeMainLayout'");
    target.subscribeMainLayout = finder.castView(view, R.id.subscribe_main_layout, "field 'subscribeMainLayout'");
  }

  /**
   * Nulls every bound field; LabelSelectFragment checks fyOther against null before it touches the
   * rows.
   */
  @Override public void unbind(T target) {
    target.tvTitle1 = null;
    target.fyUser = null;
    target.tvTitle2 = null;
    target.viewLine1 = null;
    target.fyOther = null;
    target.tvConfirm = null;
    target.subscribeMainLayout = null;
  }
}
