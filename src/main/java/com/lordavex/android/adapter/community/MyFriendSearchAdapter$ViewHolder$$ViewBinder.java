/*
 * Binds the four views of the search result block holder by id. bind looks up each required view
 * in source and casts it into the matching holder field, and unbind clears those same fields so
 * the holder no longer keeps the views.
 */
package com.lordavex.android.adapter.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

 public class MyFriendSearchAdapter$ViewHolder$$ViewBinder<T extends MyFriendSearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
   @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
     View view;
     // findRequiredView fails with the given field description when the id is absent, so the
     // inflated layout must contain all four ids.
     view = finder.findRequiredView(source, R.id.tvFocu, "field 'tvFocu'");
     target.tvFocu = finder.castView(view, R.id.tvFocu, "field 'tvFocu'");
     view = finder.findRequiredView(source, R.id.linearFocu, "field 'linearFocu'");
     target.linearFocu = finder.castView(view, R.id.linearFocu, "field 'linearFocu'");
     view = finder.findRequiredView(source, R.id.tvFans, "field 'tvFans'");
     target.tvFans = finder.castView(view, R.id.tvFans, "field 'tvFans'");
     view = finder.findRequiredView(source, R.id.linearFans, "field 'linearFans'");
     target.linearFans = finder.castView(view, R.id.linearFans, "field 'linearFans'");
   }

   /**
    * Nulls exactly the fields that bind sets, so a field added to one method must also be added to
    * the other.
    */
   @Override public void unbind(T target) {
     target.tvFocu = null;
     target.linearFocu = null;
     target.tvFans = null;
     target.linearFans = null;
   }
 }
