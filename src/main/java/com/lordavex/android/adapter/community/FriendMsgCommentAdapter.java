/*
 * Shows a list of COMMENT entries as rows in the conversation item layout, each with an avatar, a
 * user name, a creation time and a shortened preview of the comment text. getView recycles rows
 * through a ViewHolder stored in the view's tag, hides the unread-count badge and then decides how
 * to trim the text. Previews longer than 10 characters are either cut plainly or, when an emoji
 * tag opens early, passed through MsgTextToPng up to the first closing "]#". The list is held by
 * reference, so getCount and getItem reflect the caller's list.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.COMMENT;
import com.lordavex.android.tool.chattingtool.MsgTextToPng;
import com.lordavex.android.view.chattingview.CircleImageView;

import java.util.List;

public class FriendMsgCommentAdapter extends BaseAdapter {

    private Context myContext;
    private List<COMMENT> commentList;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used only in getView to turn the kept part of a tagged preview into a
     * SpannableStringBuilder.
     */
    private MsgTextToPng msgTextToPng;

    public FriendMsgCommentAdapter(final Context context, final List<COMMENT> list) {
        this.myContext = context;
        this.commentList = list;
        msgTextToPng = new MsgTextToPng(context);
        this.inflater = LayoutInflater.from(myContext);

    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(final int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so ids do not stay with a comment when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final COMMENT comment = commentList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Reuses the conversation row layout, which has widgets such as the unread count that
            // comments do not use.
            convertView = inflater.inflate(R.layout.conversation_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage(comment.getIcon(), viewHolder.msgItemHeadIcon, LordavexApplication.options_head);
        // Set on every call, so the count badge stays hidden for comment rows, including recycled
        // ones.
        viewHolder.newMsgNumber.setVisibility(View.GONE);
        viewHolder.convItemName.setText(comment.getUser_name());
        viewHolder.msgItemDate.setText(comment.getCreate_time());
        // Long previews are cut at 10 characters, or kept up to the end of an early emoji tag
        if (comment.getData().length() > 10) {
            // For example, "hello world again" has no "#[" and becomes "hello worl...", while "#["
            // at index 10 still counts as early.
            if (comment.getData().indexOf("#[") < 0 || comment.getData().indexOf("#[") > 10
                    || comment.getData().indexOf("]#") < 0) {
                viewHolder.msgItemContent.setText(comment.getData().substring(0, 10) + "...");
            } else {
                // The kept text runs through the first "]#", so it can exceed 10 characters. If
                // the text has no "]#", the branch above cuts it at 10 characters instead.
                SpannableStringBuilder sb = msgTextToPng.handler(viewHolder.msgItemContent,
                        comment.getData().substring(0, comment.getData().indexOf("]#") + 2));
                viewHolder.msgItemContent.setText(sb);
                viewHolder.msgItemContent.append("...");

            }
        } else {
            // Text of 10 characters or fewer is set as-is and does not pass through msgTextToPng.
            viewHolder.msgItemContent.setText(comment.getData());
        }

        return convertView;
    }

    /**
     * Holds the row's widgets, bound once per inflated row; titleLayout and msgItemLl are bound
     * but getView does not touch them.
     */
    static class ViewHolder {

        @Bind(R.id.msg_item_head_icon)
        CircleImageView msgItemHeadIcon;
        @Bind(R.id.new_msg_number)
        TextView newMsgNumber;
        @Bind(R.id.conv_item_name)
        TextView convItemName;
        @Bind(R.id.msg_item_date)
        TextView msgItemDate;
        @Bind(R.id.title_layout)
        LinearLayout titleLayout;
        @Bind(R.id.msg_item_content)
        TextView msgItemContent;
        @Bind(R.id.msg_item_ll)
        LinearLayout msgItemLl;

        ViewHolder(View view) {
            // Every @Bind id must exist in conversation_list_item, otherwise binding fails when a
            // row is first inflated.
            ButterKnife.bind(this, view);
        }

    }

}
