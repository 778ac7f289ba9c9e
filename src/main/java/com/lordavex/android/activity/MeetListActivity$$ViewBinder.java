/*
 * Looks up the five views of the meet-list screen inside the given source and stores each one in
 * the matching field of the activity; unbind sets those same fields back to null so the activity
 * no longer holds the views.
 */
package com.lordavex.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class MeetListActivity$$ViewBinder<T extends com.lordavex.android.activity.MeetListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // every listed id must exist in the inflated layout; castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.ac_meet_list_backIconImageView, "field 'acMeetListBackIconImageView'");
    target.acMeetListBackIconImageView = finder.castView(view, R.id.ac_meet_list_backIconImageView, "field 'acMeetListBackIconImageView'");
    view = finder.findRequiredView(source, R.id.ac_meet_list_logoImageView, "field 'acMeetListLogoImageView'");
    target.acMeetListLogoImageView = finder.castView(view, R.id.ac_meet_list_logoImageView, "field 'acMeetListLogoImageView'");
    view = finder.findRequiredView(source, R.id.ac_meet_list_logoLayout, "field 'acMeetListLogoLayout'");
    target.acMeetListLogoLayout = finder.castView(view, R.id.ac_meet_list_logoLayout, "field 'acMeetListLogoLayout'");
    view = finder.findRequiredView(source, R.id.ac_meet_list_rl_01, "field 'acMeetListRl01'");
    target.acMeetListRl01 = finder.castView(view, R.id.ac_meet_list_rl_01, "field 'acMeetListRl01'");
    view = finder.findRequiredView(source, R.id.ac_meet_list_recycview, "field 'acMeetListRecycview'");
    target.acMeetListRecycview = finder.castView(view, R.id.ac_meet_list_recycview, "field 'acMeetListRecycview'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.acMeetListBackIconImageView = null;
    target.acMeetListLogoImageView = null;
    target.acMeetListLogoLayout = null;
    target.acMeetListRl01 = null;
    target.acMeetListRecycview = null;
  }
}
