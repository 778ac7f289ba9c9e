/*
 * Binds the views of AllCommentSActivity. bind looks up each id on source through finder, requires
 * the view to exist, casts it to the field's type and assigns it to the target's package-visible
 * field. unbind sets the same fields back to null.
 */
package com.lordavex.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AllCommentSActivity$$ViewBinder<T extends com.lordavex.android.activity.AllCommentSActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Any missing view id fails here through findRequiredView, naming the field in its message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    target.fragmentMeetTitles = finder.castView(view, R.id.fragment_meet_titles, "field 'fragmentMeetTitles'");
    view = finder.findRequiredView(source, R.id.all_comment_text_rec, "field 'allCommentTextRec'");
    target.allCommentTextRec = finder.castView(view, R.id.all_comment_text_rec, "field 'allCommentTextRec'");
    view = finder.findRequiredView(source, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    target.acMeeSuFragLogoLayout = finder.castView(view, R.id.ac_mee_su_frag_logoLayout, "field 'acMeeSuFragLogoLayout'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptrFrame'");
    target.ptrFrame = finder.castView(view, R.id.ptr_frame, "field 'ptrFrame'");
  }

  /**
   * Clears every field set by bind, so no view is referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.fragmentMeetTitles = null;
    target.allCommentTextRec = null;
    target.acMeeSuFragLogoLayout = null;
    target.ptrFrame = null;
  }
}
