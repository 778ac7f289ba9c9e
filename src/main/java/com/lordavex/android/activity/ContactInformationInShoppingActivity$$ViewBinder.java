/*
 * Finds each view the activity needs in its layout, stores it in the matching field, and sends
 * clicks on four of those views to the activity's single onViewClick handler. bind must run after
 * the layout is set, because every lookup is required. unbind clears the same 22 fields that bind
 * assigns, in the same order, and leaves the click listeners on the views.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordavex.android.R;

public class ContactInformationInShoppingActivity$$ViewBinder<T extends ContactInformationInShoppingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. The last string of each call is the description
    // that findRequiredView puts in its error when the id is missing from the layout, so a renamed
    // id fails at bind time rather than later.
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    // The description names onViewClick as well because this view also gets a listener below. The
    // listener is attached to view before view is reassigned by the next lookup, so the order of
    // these lines matters.
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout' and method 'onViewClick'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the logo calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tvLinkman, "field 'tvLinkman'");
    target.tvLinkman = finder.castView(view, R.id.tvLinkman, "field 'tvLinkman'");
    view = finder.findRequiredView(source, R.id.tvAsteriskName, "field 'tvAsteriskName'");
    target.tvAsteriskName = finder.castView(view, R.id.tvAsteriskName, "field 'tvAsteriskName'");
    view = finder.findRequiredView(source, R.id.mName, "field 'mName'");
    target.mName = finder.castView(view, R.id.mName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.viewLineLinkman, "field 'viewLineLinkman'");
    // Fields declared as plain View need no cast, so the found view is stored as is.
    target.viewLineLinkman = view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAsteriskPhone, "field 'tvAsteriskPhone'");
    target.tvAsteriskPhone = finder.castView(view, R.id.tvAsteriskPhone, "field 'tvAsteriskPhone'");
    view = finder.findRequiredView(source, R.id.mAreaCode, "field 'mAreaCode'");
    target.mAreaCode = finder.castView(view, R.id.mAreaCode, "field 'mAreaCode'");
    view = finder.findRequiredView(source, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot' and method 'onViewClick'");
    target.mAreaCodeRoot = finder.castView(view, R.id.mAreaCodeRoot, "field 'mAreaCodeRoot'");
    // Same debounced routing as the logo. onViewClick tells the views apart by id, so every
    // listener can share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mPhone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.mPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.viewPhone, "field 'viewPhone'");
    target.viewPhone = view;
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvAsteriskEmail, "field 'tvAsteriskEmail'");
    target.tvAsteriskEmail = finder.castView(view, R.id.tvAsteriskEmail, "field 'tvAsteriskEmail'");
    view = finder.findRequiredView(source, R.id.mEmail, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.mEmail, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.viewLineEmail, "field 'viewLineEmail'");
    target.viewLineEmail = view;
    // topContact is both bound and clickable; its click opens the top-contacts popup in the
    // activity.
    view = finder.findRequiredView(source, R.id.topContact, "field 'topContact' and method 'onViewClick'");
    target.topContact = finder.castView(view, R.id.topContact, "field 'topContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mNameRoot, "field 'mNameRoot'");
    target.mNameRoot = finder.castView(view, R.id.mNameRoot, "field 'mNameRoot'");
    view = finder.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onViewClick'");
    target.mNextStep = finder.castView(view, R.id.mNextStep, "field 'mNextStep'");
    // mNextStep's click submits the form. Because of debouncing, a double tap cannot run the
    // submit branch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.actionBar = null;
    target.tvLinkman = null;
    target.tvAsteriskName = null;
    target.mName = null;
    target.viewLineLinkman = null;
    target.tvPhone = null;
    target.tvAsteriskPhone = null;
    target.mAreaCode = null;
    target.mAreaCodeRoot = null;
    target.mPhone = null;
    target.viewPhone = null;
    target.tvEmail = null;
    target.tvAsteriskEmail = null;
    target.mEmail = null;
    target.viewLineEmail = null;
    target.topContact = null;
    target.mNameRoot = null;
    target.mNextStep = null;
  }
}
