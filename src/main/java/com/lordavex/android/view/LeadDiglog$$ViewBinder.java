/*
 * Binds LeadDiglog's ivLead and tvLeadButton fields through ButterKnife, failing if either id is
 * missing from source. Debounced clicks on tvLeadButton go to the no-argument onClick. unbind
 * clears both fields but leaves the listener on the view.
 */
package com.lordavex.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class LeadDiglog$$ViewBinder<T extends LeadDiglog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLead, "field 'ivLead'");
    target.ivLead = finder.castView(view, R.id.ivLead, "field 'ivLead'");
    view = finder.findRequiredView(source, R.id.tvLeadButton, "field 'tvLeadButton' and method 'onClick'");
    target.tvLeadButton = finder.castView(view, R.id.tvLeadButton, "field 'tvLeadButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLead = null;
    target.tvLeadButton = null;
  }
}
