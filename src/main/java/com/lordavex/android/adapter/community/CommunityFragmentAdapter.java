/*
 * Feeds a list view with community notification rows, one per COMMUNITY_MSG, and picks one of four
 * row layouts from the message's type string "1" to "5". getView inflates a layout only when no
 * recycled view is supplied, binds its views once into a holder kept as the view's tag, and reads
 * that holder back on reuse. The value from getItemViewType is what makes a recycled view arrive
 * with the holder class the cast expects. The holder is then filled from the payload object that
 * belongs to that type, with pictures loaded through the shared ImageLoader and message text
 * turned into spans by MsgTextToPng. Types "2" and "5" share the comment layout and ViewHolder2.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.COMMUNITY_MSG;
import com.lordavex.android.tool.chattingtool.MsgTextToPng;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

public class CommunityFragmentAdapter extends BaseAdapter {

    private Context myContext;
    /**
     * Kept as passed in, so getCount, getItem and getView all read the caller's list as it is at
     * the time of each call.
     */
    private List<COMMUNITY_MSG> communityMsgList;
    private LayoutInflater inflater;
    private Resources res;
    /**
     * A single ImageLoader shared by all rows; avatars load with LordavexApplication.options_head
     * and other pictures with LordavexApplication.options.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private MsgTextToPng msgTextToPng;
    /**
     * Type codes compared with COMMUNITY_MSG.getType() in getView's string switches. As final
     * fields set from literals they are constants, which case labels require.
     */
    private final String TYPE_ONE = "1";
    private final String TYPE_TWO = "2";
    private final String TYPE_THREE = "3";
    private final String TYPE_FOUR = "4";
    private final String TYPE_FIVE = "5";

    /**
     * The inflater, resources and MsgTextToPng are created once from the context and reused by
     * every getView call.
     */
    public CommunityFragmentAdapter(Context context, List<COMMUNITY_MSG> communityMsgList) {
        this.myContext = context;
        this.communityMsgList = communityMsgList;
        this.inflater = LayoutInflater.from(context);
        this.res = context.getResources();
        this.msgTextToPng = new MsgTextToPng(context);
    }

    /**
     * Six slots cover the values 0 to 5. The type codes "1" to "5" parse to 1 to 5, so
     * getItemViewType can return them without remapping.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * Parses the row's type string; for example "3" gives 3. The list view hands a recycled view
     * only to a row with the same value, which keeps the holder casts in getView valid. A type
     * string that is not a number throws NumberFormatException here.
     */
    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(communityMsgList.get(position).getType());
    }

    @Override
    public int getCount() {
        return communityMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return communityMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Works in three passes that switch on the same type string: create or fetch the holder, then
     * fill it. Only the local holder that matches the row's type gets a value, and each fill
     * branch reads only that local.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolder4 viewHolder4 = null;
        ViewHolder2 adminReplyViewHolder = null;

        final COMMUNITY_MSG communityMsg = communityMsgList.get(position);

        // First use of this view: inflate the layout for the type, bind a holder and store it in
        // the tag so that later reuse of this view skips the view lookups.
        if (convertView == null) {

            switch (communityMsg.getType()) {
                case TYPE_ONE:
                    convertView = inflater.inflate(R.layout.item_community_msg_attention, null);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_TWO:
                    convertView = inflater.inflate(R.layout.item_community_msg_comment, null);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                    break;
                case TYPE_THREE:
                    convertView = inflater.inflate(R.layout.item_commumity_msg_like, null);
                    viewHolder3 = new ViewHolder3(convertView);
                    convertView.setTag(viewHolder3);
                    break;
                case TYPE_FOUR:
                    convertView = inflater.inflate(R.layout.item_commumity_report, null);
                    viewHolder4 = new ViewHolder4(convertView);
                    convertView.setTag(viewHolder4);
                    break;
                case TYPE_FIVE:
                    convertView = inflater.inflate(R.layout.item_community_msg_comment, null);
                    adminReplyViewHolder = new ViewHolder2(convertView);
                    convertView.setTag(adminReplyViewHolder);
                    break;
            }
        } else {

            // A recycled view comes from a row of the same view type, so its tag already holds the
            // holder class this type needs. Types "2" and "5" both cast to ViewHolder2.
            switch (communityMsg.getType()) {
                case TYPE_ONE:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_TWO:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE_THREE:
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                    break;
                case TYPE_FOUR:
                    viewHolder4 = (ViewHolder4) convertView.getTag();
                    break;
                case TYPE_FIVE:
                    adminReplyViewHolder = (ViewHolder2) convertView.getTag();
                    break;
            }
        }

        switch (communityMsg.getType()) {
            case TYPE_ONE:

                // Type "1" fills from getFollower(). Each view it touches is set in both the shown
                // and hidden cases, because a recycled row keeps the state left by the previous
                // message.
                if (communityMsg.getFollower() != null) {

                    imageLoader.displayImage(communityMsg.getFollower().getIcon(), viewHolder1.ivIcon, LordavexApplication.options_head);
                    viewHolder1.tvUserName.setText(communityMsg.getFollower().getUser_name());
                    viewHolder1.tvCreateTime.setText(communityMsg.getFollower().timeFormt);

                    // The is_concern code chooses the follow indicator. "1" shows the
                    // appicon20160627_8 icon with light gray text, "0" shows appicon20160627_9 in
                    // the action bar color, and any other value hides both views.
                    if (communityMsg.getFollower().getIs_concern().equals("1")) {
                        viewHolder1.ivIsConcern.setVisibility(View.VISIBLE);
                        viewHolder1.tvIsConcern.setVisibility(View.VISIBLE);
                        viewHolder1.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
                        viewHolder1.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
                        viewHolder1.tvIsConcern.setText("已关注");
                    } else if (communityMsg.getFollower().getIs_concern().equals("0")) {
                        viewHolder1.ivIsConcern.setVisibility(View.VISIBLE);
                        viewHolder1.tvIsConcern.setVisibility(View.VISIBLE);
                        viewHolder1.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
                        viewHolder1.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
                        viewHolder1.tvIsConcern.setText("关注");
                    } else {
                        viewHolder1.ivIsConcern.setVisibility(View.GONE);
                        viewHolder1.tvIsConcern.setVisibility(View.GONE);
                    }
                    Logger.i("\nTYPE_ONE communityMsg.getFollower().getIs_community_admin()="
                            + communityMsg.getFollower().getIs_community_admin());
                    // The flag is a boxed Integer. The null test has to come first, because
                    // comparing null with 1 unboxes it and throws. Only exactly 1 shows the admin
                    // badge, so null, 0 or 2 hide it.
                    if (communityMsg.getFollower().getIs_community_admin() != null &&
                            communityMsg.getFollower().getIs_community_admin() == 1) {
                        viewHolder1.ivCommunityAdmin.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder1.ivCommunityAdmin.setVisibility(View.GONE);
                    }
                }
                break;

            case TYPE_TWO:

                if (communityMsg.getComment() != null) {

                    imageLoader.displayImage(communityMsg.getComment().getIcon(), viewHolder2.ivIcon, LordavexApplication.options_head);
                    viewHolder2.tvUserName.setText(communityMsg.getComment().getUser_name());
                    viewHolder2.tvCreateTime.setText(communityMsg.getComment().timeFormt);

                    SpannableStringBuilder sb1;
                    // One of two MsgTextToPng routines converts the text, chosen by handlerCount:
                    // 10 or more selects handlerPng1, so a count of 9 goes to handler1 and 10 to
                    // handlerPng1. Both routines also receive the target TextView.
                    if (msgTextToPng.handlerCount(communityMsg.getComment().getData()) >= 10) {
                        sb1 = msgTextToPng.handlerPng1(viewHolder2.tvData, communityMsg.getComment().getData());
                    } else {
                        sb1 = msgTextToPng.handler1(viewHolder2.tvData, communityMsg.getComment().getData());
                    }
                    viewHolder2.tvData.setText(sb1);

                    imageLoader.displayImage(communityMsg.getComment().getNews_img(), viewHolder2.ivNewsImg, LordavexApplication.options);

                    // TextUtils.isEmpty treats null and "" alike, so either one hides the line. A
                    // destination named X is shown as 你来自X的旅途圈.
                    if (TextUtils.isEmpty(communityMsg.getComment().getDest_name())) {
                        viewHolder2.tvDestName.setVisibility(View.GONE);
                    } else {
                        viewHolder2.tvDestName.setVisibility(View.VISIBLE);
                        viewHolder2.tvDestName.setText("你来自" + communityMsg.getComment().getDest_name() + "的旅途圈");
                    }

                    // The quoted reply appears only when a reply object exists. The fixed prefix
                    // is set with setText first, which replaces any text left from a recycled row,
                    // and the converted span is appended after it.
                    if (communityMsg.getComment().getReply_comment() != null) {
                        viewHolder2.tvData2.setVisibility(View.VISIBLE);
                        SpannableStringBuilder sb2;
                        if (msgTextToPng.handlerCount(communityMsg.getComment().getReply_comment().getData()) >= 10) {
                            sb2 = msgTextToPng.handlerPng1(viewHolder2.tvData2, communityMsg.getComment().getReply_comment().getData());
                        } else {
                            sb2 = msgTextToPng.handler1(viewHolder2.tvData2, communityMsg.getComment().getReply_comment().getData());
                        }
                        viewHolder2.tvData2.setText("你的评论：");
                        viewHolder2.tvData2.append(sb2);
                    } else {
                        viewHolder2.tvData2.setVisibility(View.GONE);
                    }
                    // Same null check before unboxing as in type "1".
                    if (communityMsg.getComment().getIs_community_admin() != null &&
                            communityMsg.getComment().getIs_community_admin() == 1) {
                        viewHolder2.ivCommunityAdmin.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder2.ivCommunityAdmin.setVisibility(View.GONE);
                    }
                }
                break;

            case TYPE_THREE:

                // Type "3" fills from getFavour(). Its avatar comes from getHead_pic, and the
                // admin flag is read as a field with the same null check before the comparison
                // with 1.
                if (communityMsg.getFavour() != null) {
                    imageLoader.displayImage(communityMsg.getFavour().getHead_pic(), viewHolder3.ivIcon, LordavexApplication.options_head);
                    viewHolder3.tvUserName.setText(communityMsg.getFavour().getUser_name());
                    viewHolder3.tvCreateTime.setText(communityMsg.getFavour().timeFormt);
                    // Unlike type "2", this destination line is never hidden; the name is always
                    // placed between the two fixed pieces of text.
                    viewHolder3.tvDestName.setText("赞了你来自" + communityMsg.getFavour().getDest_name() + "的旅途圈");
                    imageLoader.displayImage(communityMsg.getFavour().getNews_img(), viewHolder3.ivNewsImg, LordavexApplication.options);
                    Logger.i("\nTYPE_THREE communityMsg.getFavour().is_community_admin="
                            + communityMsg.getFavour().is_community_admin);
                    if (communityMsg.getFavour().is_community_admin != null &&
                            communityMsg.getFavour().is_community_admin == 1) {
                        viewHolder3.ivCommunityAdmin.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder3.ivCommunityAdmin.setVisibility(View.GONE);
                    }
                }
                break;

            case TYPE_FOUR:

                // Type "4" shows only the picture from getImgs() and the destination line, because
                // the report holder has no avatar, name or badge views.
                if (communityMsg.getMsgBean() != null) {
                    imageLoader.displayImage(communityMsg.getMsgBean().getImgs(), viewHolder4.ivImg, LordavexApplication.options);
                    viewHolder4.tvDestName.setText("你来自" + communityMsg.getMsgBean().getDest_name() + "的旅途圈");
                }
                break;

            case TYPE_FIVE:

                if (communityMsg.getArticleComment() != null) {
                    // Type 5 rows always show the admin badge. The name, time, avatar and cover
                    // views are made visible again because the missing-article branch below hides
                    // them on a recycled row.
                    adminReplyViewHolder.ivCommunityAdmin.setVisibility(View.VISIBLE);
                    adminReplyViewHolder.tvUserName.setVisibility(View.VISIBLE);
                    adminReplyViewHolder.tvCreateTime.setVisibility(View.VISIBLE);
                    adminReplyViewHolder.ivIcon.setVisibility(View.VISIBLE);
                    adminReplyViewHolder.ivNewsImg.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(communityMsg.getArticleComment().user_icon, adminReplyViewHolder.ivIcon, LordavexApplication.options_head);
                    adminReplyViewHolder.tvUserName.setText(communityMsg.getArticleComment().user_name);
                    adminReplyViewHolder.tvCreateTime.setText(communityMsg.getArticleComment().reply_time);
                    adminReplyViewHolder.tvDestName.setVisibility(View.GONE);

                    SpannableStringBuilder sb1;
                    // Uses the same threshold of 10 or more as type "2", applied to the admin's
                    // reply text.
                    if (msgTextToPng.handlerCount(communityMsg.getArticleComment().reply) >= 10) {
                        sb1 = msgTextToPng.handlerPng1(adminReplyViewHolder.tvData, communityMsg.getArticleComment().reply);
                    } else {
                        sb1 = msgTextToPng.handler1(adminReplyViewHolder.tvData, communityMsg.getArticleComment().reply);
                    }
                    adminReplyViewHolder.tvData.setText(sb1);

                    imageLoader.displayImage(communityMsg.getArticleComment().cover, adminReplyViewHolder.ivNewsImg, LordavexApplication.options);

                    // The user's own comment is quoted only when it is present. The prefix is set
                    // before the span is appended, as in type "2".
                    if (communityMsg.getArticleComment().comment != null) {
                        adminReplyViewHolder.tvData2.setVisibility(View.VISIBLE);
                        SpannableStringBuilder sb2;
                        if (msgTextToPng.handlerCount(communityMsg.getArticleComment().comment) >= 10) {
                            sb2 = msgTextToPng.handlerPng1(adminReplyViewHolder.tvData2, communityMsg.getArticleComment().comment);
                        } else {
                            sb2 = msgTextToPng.handler1(adminReplyViewHolder.tvData2, communityMsg.getArticleComment().comment);
                        }
                        adminReplyViewHolder.tvData2.setText("你的评论：");
                        adminReplyViewHolder.tvData2.append(sb2);
                    } else {
                        adminReplyViewHolder.tvData2.setVisibility(View.GONE);
                    }
                } else {
                    // With no article payload, only tvData stays visible, and it shows a fixed
                    // notice in place of the reply text.
                    adminReplyViewHolder.tvUserName.setVisibility(View.GONE);
                    adminReplyViewHolder.tvCreateTime.setVisibility(View.GONE);
                    adminReplyViewHolder.tvDestName.setVisibility(View.GONE);
                    adminReplyViewHolder.ivIcon.setVisibility(View.GONE);
                    adminReplyViewHolder.ivNewsImg.setVisibility(View.GONE);
                    adminReplyViewHolder.ivCommunityAdmin.setVisibility(View.GONE);
                    adminReplyViewHolder.tvData.setText("抱歉，该文章不存在或已被作者删除");
                    adminReplyViewHolder.tvData2.setVisibility(View.GONE);
                }
                break;
        }
        return convertView;
    }


    /**
     * Holder for type "1" rows. Its fields are package-private because the generated
     * ViewHolder1$$ViewBinder assigns them directly, and ButterKnife.bind in the constructor fills
     * them from the inflated row.
     */
    static class ViewHolder1 {

        @Bind(R.id.ivIcon)
        RoundImageView ivIcon;

        @Bind(R.id.tvUserName)
        TextView tvUserName;

        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;

        @Bind(R.id.ivIsConcern)
        ImageView ivIsConcern;

        @Bind(R.id.tvIsConcern)
        TextView tvIsConcern;

        @Bind(R.id.ivCommunityAdmin)
        ImageView ivCommunityAdmin;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for both type "2" and type "5" rows, since both inflate item_community_msg_comment.
     * Every one of these eight ids must exist in that layout, or binding fails.
     */
    static class ViewHolder2 {

        @Bind(R.id.ivIcon)
        RoundImageView ivIcon;

        @Bind(R.id.tvUserName)
        TextView tvUserName;

        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;

        @Bind(R.id.tvData)
        TextView tvData;

        @Bind(R.id.tvDestName)
        TextView tvDestName;

        @Bind(R.id.tvData2)
        TextView tvData2;

        @Bind(R.id.ivNewsImg)
        ImageView ivNewsImg;

        @Bind(R.id.ivCommunityAdmin)
        ImageView ivCommunityAdmin;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type "3" rows, bound from item_commumity_msg_like.
     */
    static class ViewHolder3 {

        @Bind(R.id.ivIcon)
        RoundImageView ivIcon;

        @Bind(R.id.tvUserName)
        TextView tvUserName;

        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;

        @Bind(R.id.ivNewsImg)
        ImageView ivNewsImg;

        @Bind(R.id.tvDestName)
        TextView tvDestName;

        @Bind(R.id.ivCommunityAdmin)
        ImageView ivCommunityAdmin;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for type "4" rows, bound from item_commumity_report. It needs only the picture and
     * destination views.
     */
    static class ViewHolder4 {

        @Bind(R.id.ivImg)
        ImageView ivImg;

        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
