/*
 * Connects the article screen's fields and click handling to the views of an inflated layout.
 * `bind` looks up twenty views by resource id in `source`, casts each one to the type of its
 * field, and stores it on `target`. Seven of these views also get a click listener that forwards
 * the clicked view to `target.onClick`, which then tells the views apart by id. `unbind` sets the
 * same twenty fields back to null, so `bind` must run before the screen reads any of them.
 */
package com.lordavex.android.activity.shequ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

/**
 * The type parameter lets one binder serve the article screen and any subclass of it, because the
 * screen is handed in as `target` and not created here.
 */
public class NewnessWebActivity$$ViewBinder<T extends com.lordavex.android.activity.shequ.NewnessWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs in source order, and every lookup is required. The first id missing from the
   * layout stops the call at that point, and the remaining fields stay unset. `view` is reused for
   * each lookup, so each listener is attached to the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, `findRequiredView` fails and puts the quoted description text into its
    // error message. `castView` then converts the view to the declared field type, for example
    // `ImageView` here.
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // This description names both the field and `onClick` because the view plays two roles: it
    // fills a field and it sends clicks to the screen.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a fast double tap calls `target.onClick` only once. The other six click
    // listeners below follow the same pattern.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    // The resource id `lyComment_1` and the field `lyComment1` have different names, which is why
    // both spellings appear on this line.
    view = finder.findRequiredView(source, R.id.lyComment_1, "field 'lyComment1' and method 'onClick'");
    target.lyComment1 = finder.castView(view, R.id.lyComment_1, "field 'lyComment1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyFavour, "field 'lyFavour' and method 'onClick'");
    target.lyFavour = finder.castView(view, R.id.lyFavour, "field 'lyFavour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywGameMenuLine, "field 'ywGameMenuLine'");
    target.ywGameMenuLine = finder.castView(view, R.id.ywGameMenuLine, "field 'ywGameMenuLine'");
    view = finder.findRequiredView(source, R.id.ywGameLogo, "field 'ywGameLogo' and method 'onClick'");
    target.ywGameLogo = finder.castView(view, R.id.ywGameLogo, "field 'ywGameLogo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywGameFra, "field 'ywGameFra'");
    target.ywGameFra = finder.castView(view, R.id.ywGameFra, "field 'ywGameFra'");
    view = finder.findRequiredView(source, R.id.ywGameMenu, "field 'ywGameMenu'");
    target.ywGameMenu = finder.castView(view, R.id.ywGameMenu, "field 'ywGameMenu'");
    view = finder.findRequiredView(source, R.id.etComment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.etComment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyComment, "field 'lyComment'");
    target.lyComment = finder.castView(view, R.id.lyComment, "field 'lyComment'");
    view = finder.findRequiredView(source, R.id.tvFavour, "field 'tvFavour'");
    target.tvFavour = finder.castView(view, R.id.tvFavour, "field 'tvFavour'");
    view = finder.findRequiredView(source, R.id.ivFavour, "field 'ivFavour'");
    target.ivFavour = finder.castView(view, R.id.ivFavour, "field 'ivFavour'");
    view = finder.findRequiredView(source, R.id.ivNewnessList, "field 'ivNewnessList' and method 'onClick'");
    target.ivNewnessList = finder.castView(view, R.id.ivNewnessList, "field 'ivNewnessList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyShare, "field 'lyShare' and method 'onClick'");
    target.lyShare = finder.castView(view, R.id.lyShare, "field 'lyShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that `bind` assigned, in the same order. It only drops the screen's
   * references to the views and does not detach the click listeners set in `bind`.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.webView = null;
    target.progressLayout = null;
    target.lyComment1 = null;
    target.lyFavour = null;
    target.ywGameMenuLine = null;
    target.ywGameLogo = null;
    target.ywGameFra = null;
    target.ywGameMenu = null;
    target.etComment = null;
    target.tvSave = null;
    target.lyComment = null;
    target.tvFavour = null;
    target.ivFavour = null;
    target.ivNewnessList = null;
    target.lyShare = null;
  }
}
