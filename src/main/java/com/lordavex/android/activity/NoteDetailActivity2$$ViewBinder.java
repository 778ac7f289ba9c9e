/*
 * Binds the note detail screen's views to matching fields of a NoteDetailActivity2 and clears them
 * again. bind walks a fixed list of resource ids, each time looking the view up through the Finder
 * in source and casting it to the field's type. unbind sets the same 25 fields back to null, in
 * the same order. A field added to one method needs adding to the other, or it is either never set
 * or never released.
 */
package com.lordavex.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The fields are assigned directly from this class, so in the activity they must be reachable from
 * this package, not private.
 */
public class NoteDetailActivity2$$ViewBinder<T extends com.lordavex.android.activity.NoteDetailActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where lookups happen, an activity or a root view depending on the Finder. Every id
   * here is required, so the first one missing from the layout ends binding with an error naming
   * its field and leaves all later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is needed only until it is cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.backIconImageView, "field 'backIconImageView'");
    // castView converts to the declared field type; a view of another class fails here, with the
    // field description in the message.
    target.backIconImageView = finder.castView(view, R.id.backIconImageView, "field 'backIconImageView'");
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.logoLayout, "field 'logoLayout'");
    target.logoLayout = finder.castView(view, R.id.logoLayout, "field 'logoLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rightImageView, "field 'rightImageView'");
    target.rightImageView = finder.castView(view, R.id.rightImageView, "field 'rightImageView'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.actionBar, "field 'actionBar'");
    // The quoted description names the field, not the id, so an error points at
    // idStickynavlayoutInnerscrollview rather than the underscored resource name.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    target.idStickynavlayoutInnerscrollview = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
    view = finder.findRequiredView(source, R.id.loadMore, "field 'loadMore'");
    target.loadMore = finder.castView(view, R.id.loadMore, "field 'loadMore'");
    view = finder.findRequiredView(source, R.id.linearShare, "field 'linearShare'");
    target.linearShare = finder.castView(view, R.id.linearShare, "field 'linearShare'");
    view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.ivComment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tvCommentNumber, "field 'tvCommentNumber'");
    target.tvCommentNumber = finder.castView(view, R.id.tvCommentNumber, "field 'tvCommentNumber'");
    view = finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
    target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
    view = finder.findRequiredView(source, R.id.ivIsFavour, "field 'ivIsFavour'");
    target.ivIsFavour = finder.castView(view, R.id.ivIsFavour, "field 'ivIsFavour'");
    view = finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
    target.tvFavourCount = finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
    view = finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour'");
    target.linearFavour = finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
    view = finder.findRequiredView(source, R.id.linearClickSelect, "field 'linearClickSelect'");
    target.linearClickSelect = finder.castView(view, R.id.linearClickSelect, "field 'linearClickSelect'");
    view = finder.findRequiredView(source, R.id.jmui_chat_input_et, "field 'jmuiChatInputEt'");
    target.jmuiChatInputEt = finder.castView(view, R.id.jmui_chat_input_et, "field 'jmuiChatInputEt'");
    view = finder.findRequiredView(source, R.id.jmui_add_file_btn, "field 'jmuiAddFileBtn'");
    target.jmuiAddFileBtn = finder.castView(view, R.id.jmui_add_file_btn, "field 'jmuiAddFileBtn'");
    view = finder.findRequiredView(source, R.id.jmui_send_msg_btn, "field 'jmuiSendMsgBtn'");
    target.jmuiSendMsgBtn = finder.castView(view, R.id.jmui_send_msg_btn, "field 'jmuiSendMsgBtn'");
    view = finder.findRequiredView(source, R.id.frameContent, "field 'frameContent'");
    target.frameContent = finder.castView(view, R.id.frameContent, "field 'frameContent'");
    view = finder.findRequiredView(source, R.id.tvCy, "field 'tvCy'");
    target.tvCy = finder.castView(view, R.id.tvCy, "field 'tvCy'");
    view = finder.findRequiredView(source, R.id.tvQz, "field 'tvQz'");
    target.tvQz = finder.castView(view, R.id.tvQz, "field 'tvQz'");
    view = finder.findRequiredView(source, R.id.jmui_more_menu, "field 'jmuiMoreMenu'");
    target.jmuiMoreMenu = finder.castView(view, R.id.jmui_more_menu, "field 'jmuiMoreMenu'");
    view = finder.findRequiredView(source, R.id.jmui_send_msg_layout, "field 'jmuiSendMsgLayout'");
    target.jmuiSendMsgLayout = finder.castView(view, R.id.jmui_send_msg_layout, "field 'jmuiSendMsgLayout'");
    view = finder.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    // viewClick is stored without castView because its field takes a plain View, so no type check
    // is made for it.
    target.viewClick = view;
  }

  /**
   * Clearing every bound field drops the activity's references to the layout's views. Nothing is
   * read here, so a second call just writes null again.
   */
  @Override public void unbind(T target) {
    target.backIconImageView = null;
    target.logoImageView = null;
    target.logoLayout = null;
    target.title = null;
    target.rightImageView = null;
    target.actionBar = null;
    target.idStickynavlayoutInnerscrollview = null;
    target.loadMore = null;
    target.linearShare = null;
    target.ivComment = null;
    target.tvCommentNumber = null;
    target.linearComment = null;
    target.ivIsFavour = null;
    target.tvFavourCount = null;
    target.linearFavour = null;
    target.linearClickSelect = null;
    target.jmuiChatInputEt = null;
    target.jmuiAddFileBtn = null;
    target.jmuiSendMsgBtn = null;
    target.frameContent = null;
    target.tvCy = null;
    target.tvQz = null;
    target.jmuiMoreMenu = null;
    target.jmuiSendMsgLayout = null;
    target.viewClick = null;
  }
}
