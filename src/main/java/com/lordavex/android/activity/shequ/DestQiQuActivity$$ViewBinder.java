/*
 * Connects DestQiQuActivity's view fields to the views in its layout, and sends clicks on two of
 * those views to its onClick. bind looks up each id through the Finder, casts the view to the
 * field's type and assigns it. unbind nulls the same eleven fields, so it only makes sense after
 * bind, and the fields cannot be used once it has run.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

// Generated code from Butter Knife. Do not modify!
public class DestQiQuActivity$$ViewBinder<T extends com.lordavex.android.activity.shequ.DestQiQuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source
  ) {
    View view;
    // findRequiredView fails for a missing id instead of returning null, and the quoted text names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'"
    );
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'"
    );
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'"
    );
    // The listener goes on the view just found, so every click on logoLayout reaches
    // target.onClick. DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.tvSelect, "field 'tvSelect'"
    );
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'"
    );
    view = finder.findRequiredView(source, R.id.relativeSelect, "field 'relativeSelect' and method 'onClick'");
    target.relativeSelect = finder.castView(view, R.id.relativeSelect, "field 'relativeSelect'"
    );
    // This is the same wiring for relativeSelect; onClick tells the two views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'"
    );
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'"
    );
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'"
    );
    view = finder.findRequiredView(source, R.id.ptrFrame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptrFrame, "field 'ptrFrame'"
    );
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'"
    );
  }

  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.relativeSelect = null;
    target.actionBar = null;
    target.listView = null;
    target.loadMore = null;
    target.ptrFrame = null;
    target.progressLayout = null;
  }
}
