/*
 * Binds the seven TextViews of the trip menu popup onto a JourneyActivity.ViewHolder1 by finding
 * each one by id and casting it, and unbind nulls them again. No listeners are set here;
 * JourneyActivity.showWindow attaches them after the holder is built, so binding must come first.
 */
package com.lordavex.android.activity.instrument;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class JourneyActivity$ViewHolder1$$ViewBinder<T extends JourneyActivity.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated popup root rather than the activity, so the ids resolve inside that
   * layout. A missing or wrongly typed view raises an error naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBJBT, "field 'tvBJBT'");
    target.tvBJBT = (TextView) finder.castView(view, R.id.tvBJBT, "field 'tvBJBT'");
    view = finder.findRequiredView(source, R.id.tvBJFM, "field 'tvBJFM'");
    target.tvBJFM = (TextView) finder.castView(view, R.id.tvBJFM, "field 'tvBJFM'");
    view = finder.findRequiredView(source, R.id.tvBJNR, "field 'tvBJNR'");
    target.tvBJNR = (TextView) finder.castView(view, R.id.tvBJNR, "field 'tvBJNR'");
    view = finder.findRequiredView(source, R.id.tvSWSMYJ, "field 'tvSWSMYJ'");
    target.tvSWSMYJ = (TextView) finder.castView(view, R.id.tvSWSMYJ, "field 'tvSWSMYJ'");
    view = finder.findRequiredView(source, R.id.tvSCYJ, "field 'tvSCYJ'");
    target.tvSCYJ = (TextView) finder.castView(view, R.id.tvSCYJ, "field 'tvSCYJ'");
    view = finder.findRequiredView(source, R.id.tvQX, "field 'tvQX'");
    target.tvQX = (TextView) finder.castView(view, R.id.tvQX, "field 'tvQX'");
    view = finder.findRequiredView(source, R.id.tvSZXC, "field 'tvSZXC'");
    target.tvSZXC = (TextView) finder.castView(view, R.id.tvSZXC, "field 'tvSZXC'");
  }

  @Override public void unbind(T target) {
    target.tvBJBT = null;
    target.tvBJFM = null;
    target.tvBJNR = null;
    target.tvSWSMYJ = null;
    target.tvSCYJ = null;
    target.tvQX = null;
    target.tvSZXC = null;
  }
}
