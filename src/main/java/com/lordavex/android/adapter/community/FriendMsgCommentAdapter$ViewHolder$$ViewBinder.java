/*
 * Binds the seven widget fields of a FriendMsgCommentAdapter.ViewHolder to views in a
 * conversation-style row, looked up by their snake_case ids and stored under camelCase field
 * names. bind asks the finder for each required view in source and casts it to the field's type;
 * unbind nulls the same seven fields so the holder releases the row's views. The two methods must
 * list the same fields.
 */
package com.lordavex.android.adapter.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.view.chattingview.CircleImageView;

public class FriendMsgCommentAdapter$ViewHolder$$ViewBinder<T extends FriendMsgCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name, not the id, is what appears in the finder's error when a view is
   * missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids follow the layout's naming, for example msg_item_head_icon, while the field is
    // msgItemHeadIcon, so renaming either side means editing both the id and the string here.
    view = finder.findRequiredView(source, R.id.msg_item_head_icon, "field 'msgItemHeadIcon'");
    target.msgItemHeadIcon = finder.castView(view, R.id.msg_item_head_icon, "field 'msgItemHeadIcon'");
    view = finder.findRequiredView(source, R.id.new_msg_number, "field 'newMsgNumber'");
    target.newMsgNumber = finder.castView(view, R.id.new_msg_number, "field 'newMsgNumber'");
    view = finder.findRequiredView(source, R.id.conv_item_name, "field 'convItemName'");
    target.convItemName = finder.castView(view, R.id.conv_item_name, "field 'convItemName'");
    view = finder.findRequiredView(source, R.id.msg_item_date, "field 'msgItemDate'");
    target.msgItemDate = finder.castView(view, R.id.msg_item_date, "field 'msgItemDate'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.msg_item_content, "field 'msgItemContent'");
    target.msgItemContent = finder.castView(view, R.id.msg_item_content, "field 'msgItemContent'");
    view = finder.findRequiredView(source, R.id.msg_item_ll, "field 'msgItemLl'");
    target.msgItemLl = finder.castView(view, R.id.msg_item_ll, "field 'msgItemLl'");
  }

  /**
   * Clears each field bind set, leaving the holder with no references to the row.
   */
  @Override public void unbind(T target) {
    target.msgItemHeadIcon = null;
    target.newMsgNumber = null;
    target.convItemName = null;
    target.msgItemDate = null;
    target.titleLayout = null;
    target.msgItemContent = null;
    target.msgItemLl = null;
  }
}
