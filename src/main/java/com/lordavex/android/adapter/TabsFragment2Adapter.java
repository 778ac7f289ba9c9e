/*
 * Fills rows of a list with M_COMPANION records and handles the actions on each row. getView
 * reuses a recycled row through the ViewHolder kept in its tag. It resets and sets the text, tag
 * badges, like icon and moderation notice, then rebuilds two nested goods lists from scratch. The
 * click handlers capture the row's record. Liking changes the screen and the record at once and
 * sends the change through MyCompanionModelFetch. Deleting asks for confirmation, sends the delete
 * request, removes the record from the shared list and refreshes the list.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.M_COMPANION;
import com.lordavex.android.model.M_COMPANION_GOODS;
import com.lordavex.android.modelfetch.MyCompanionModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.view.RoundImageView;

import java.util.ArrayList;

/**
 * 我的结伴
 */
public class TabsFragment2Adapter extends BaseAdapter {
    /**
     * This is the caller's list object, not a copy, so a deletion in this adapter also removes the
     * record from the caller's list.
     */
    private ArrayList<M_COMPANION> mCompanionLists;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The activity backs the inflater, the dialogs, each MyCompanionModelFetch and the activity
     * launches for share and product detail.
     */
    private Activity myActivity;

    public TabsFragment2Adapter(ArrayList<M_COMPANION> mCompanionLists,
            Activity myActivity) {
        this.mCompanionLists = mCompanionLists;
        this.myActivity = myActivity;
        this.inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return mCompanionLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mCompanionLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after a deletion removes an earlier record.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. The holder goes into the tag
        // so that later reuse skips the view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_companion_two_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final M_COMPANION mCompanion = mCompanionLists.get(position);
        viewHolder.tvSendTime.setText(mCompanion.time);// 发布时间
        viewHolder.tvDestName.setText(mCompanion.dest_name);// 目的地名称
        viewHolder.tvDescription.setText(mCompanion.description);// 描述

        // The tag string is split on commas, and each piece must match a label exactly. For
        // example, "邀男伴,不限" shows the male badge and the unlimited badge. A piece with a space,
        // such as " 不限", matches no case and shows nothing.
        String[] tags = mCompanion.tag.split(",");

        // All four badges are hidden first because the row may be recycled. Without this step,
        // badges from the previously shown record would stay visible.
        viewHolder.tvCompanionM.setVisibility(View.GONE);
        viewHolder.tvCompanionF.setVisibility(View.GONE);
        viewHolder.tvMore.setVisibility(View.GONE);
        viewHolder.tvUnlimited.setVisibility(View.GONE);
        for (int i = 0; i < tags.length; i++) {
            switch (tags[i]) {
                case "邀男伴":
                    viewHolder.tvCompanionM.setVisibility(View.VISIBLE);
                    break;
                case "邀女伴":
                    viewHolder.tvCompanionF.setVisibility(View.VISIBLE);
                    break;
                case "邀多人":
                    viewHolder.tvMore.setVisibility(View.VISIBLE);
                    break;
                case "不限":
                    viewHolder.tvUnlimited.setVisibility(View.VISIBLE);
                    break;
            }
        }
        imageLoader.displayImage(mCompanion.head_pic, viewHolder.ivHeadPic,
                LordavexApplication.options);
        viewHolder.tvUserName.setText(mCompanion.user_name);// 发布人名称
        viewHolder.tvPublishTime.setText(mCompanion.publish_time);// 发布时间
        viewHolder.tvPraiseCount.setText(mCompanion.praise_count);// 赞次数

        // "0" shows the not-liked icon and "1" shows the liked icon. Any other value leaves
        // whatever icon the recycled row had.
        switch (mCompanion.user_like) {
            case "0":// 未赞
                viewHolder.ivLike.setImageResource(R.drawable.appicon20160309_45);

                break;

            case "1":// 已赞
                viewHolder.ivLike.setImageResource(R.drawable.appicon20160309_44);
                break;
        }
        // "1" hides the notice, "0" shows the under-review warning and "-1" shows the banned
        // warning. Other values leave the notice as it was last set.
        switch (mCompanion.status) {
            case "1":// 正常显示
                viewHolder.linerStatus.setVisibility(View.GONE);
                break;
            case "0":// 审核中
                viewHolder.linerStatus.setVisibility(View.VISIBLE);
                viewHolder.tvWarn.setText("此结伴接到大量用户举报，在通过审查前不能正常显示");
                break;
            case "-1":// 已禁止显示
                viewHolder.linerStatus.setVisibility(View.VISIBLE);
                viewHolder.tvWarn.setText("此结伴经用户举报，发现有违规现象，已被禁止显示");
                break;
        }

        // 点赞
        viewHolder.ivLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyCompanionModelFetch myCompanionModelFetch = new MyCompanionModelFetch(
                        myActivity);
                int count = Integer
                        .parseInt(viewHolder.tvPraiseCount.getText().toString().trim());
                switch (mCompanion.user_like) {
                    case "0":// 未赞--->点击后变成已赞
                        viewHolder.ivLike
                                .setImageResource(R.drawable.appicon20160309_44);
                        viewHolder.tvPraiseCount.setText(count + 1 + "");

                        // The record is updated as well because a recycled row is rebound from the
                        // record. Without this, scrolling away and back would show the old count
                        // and icon.
                        mCompanion.praise_count = (Integer.parseInt(mCompanion.praise_count) + 1)
                                + "";// 利用赞次数，刷新数据
                        mCompanion.user_like = "1";
                        myCompanionModelFetch.likeCompanion(mCompanion.companion_id, "1");

                        break;

                    case "1":// 已赞--->点击后变成未赞
                        viewHolder.ivLike
                                .setImageResource(R.drawable.appicon20160309_45);
                        viewHolder.tvPraiseCount.setText(count - 1 + "");
                        mCompanion.praise_count = (Integer.parseInt(mCompanion.praise_count) - 1)
                                + "";// 利用赞次数，刷新数据
                        mCompanion.user_like = "0";
                        myCompanionModelFetch.likeCompanion(mCompanion.companion_id, "0");
                        break;
                }
            }
        });

        // 删除
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button opens a warning dialog. Cancel only dismisses it, and nothing
                // is removed until Confirm is pressed.
                new SweetAlertDialog(myActivity, SweetAlertDialog.WARNING_TYPE)//
                        .setTitleText("确定要删除结伴？")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setCancelClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }).setConfirmText("确定")
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        MyCompanionModelFetch myCompanionModelFetch = new MyCompanionModelFetch(
                                                myActivity);
                                        // The delete request is sent, and the record is removed
                                        // locally right away without waiting for any result.
                                        myCompanionModelFetch
                                                .delCompanion(mCompanion.companion_id);

                                        // position is the value captured when this row was last
                                        // bound. notifyDataSetChanged then redraws every row from
                                        // the shortened list.
                                        mCompanionLists.remove(position);
                                        notifyDataSetChanged();
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }).show();
            }
        });

        // 加载计划预订列表
        if (mCompanion.goods_list.size() > 0) {
            viewHolder.lyJiHuaYuDi.setVisibility(View.VISIBLE);
            viewHolder.goodsList.removeAllViews();// 先清空所有的view
            for (final M_COMPANION_GOODS item : mCompanion.goods_list) {
                // Each goods entry gets its own inflated cell. Tapping it opens
                // ProductDetailActivity with that entry's goods_id and two fixed extra arguments.
                View itemView = inflater.inflate(R.layout.traveling_list_cell_item, null);
                LinearLayout llItemGoods = (LinearLayout) itemView
                        .findViewById(R.id.linearLayout);
                ImageView ivGoodsImg = (ImageView) itemView.findViewById(R.id.ivGoodsImg);
                TextView tvGoodsName2 = (TextView) itemView
                        .findViewById(R.id.tvGoodsName2);
                imageLoader.displayImage(item.goods_img, ivGoodsImg,
                        LordavexApplication.options);
                tvGoodsName2.setText(item.goods_name);

                llItemGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailActivity.startActivity(myActivity, item.goods_id,
                                "00", "222");
                    }
                });

                viewHolder.goodsList.addView(itemView);
            }

        } else {
            viewHolder.lyJiHuaYuDi.setVisibility(View.GONE);
        }

        // 加载预订列表
        if (mCompanion.ordered_goods_list.size() > 0) {
            viewHolder.lyYuDi.setVisibility(View.VISIBLE);
            viewHolder.yuDIGoodsList.removeAllViews();// 先清空所有的view
            for (final M_COMPANION_GOODS item : mCompanion.ordered_goods_list) {
                View itemView = inflater.inflate(R.layout.traveling_list_cell_item, null);
                LinearLayout llItemGoods = (LinearLayout) itemView
                        .findViewById(R.id.linearLayout);
                ImageView ivGoodsImg = (ImageView) itemView.findViewById(R.id.ivGoodsImg);
                TextView tvGoodsName2 = (TextView) itemView
                        .findViewById(R.id.tvGoodsName2);
                imageLoader.displayImage(item.goods_img, ivGoodsImg,
                        LordavexApplication.options);
                tvGoodsName2.setText(item.goods_name);

                llItemGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductDetailActivity.startActivity(myActivity, item.goods_id,
                                "00", "222");
                    }
                });

                viewHolder.yuDIGoodsList.addView(itemView);
            }

        } else {
            viewHolder.lyYuDi.setVisibility(View.GONE);
        }

        viewHolder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing passes the description, a fixed image address, a title built from the
                // destination (for example, destination X gives "想去X，一起吧！", meaning "want to go to
                // X, let's go together"), and the record's share_url.
                ShareTool.startShare(myActivity, mCompanion.description,
                        "http://res.example/images/upload/communitySaveDir/201610/147617715333923363.jpg", "想去"
                                + mCompanion.dest_name + "，一起吧！", mCompanion.share_url);
            }
        });

        return view;
    }

    /**
     * The fields are package-private so that the binder class in this package can assign them. The
     * constructor fills all of them through ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tvSendTime)
        TextView tvSendTime;
        @Bind(R.id.tv_dest_name)
        TextView tvDestName;
        @Bind(R.id.tv_description)
        TextView tvDescription;
        @Bind(R.id.group_layout)
        RelativeLayout groupLayout;
        @Bind(R.id.tv_companion_M)
        TextView tvCompanionM;
        @Bind(R.id.tv_companion_F)
        TextView tvCompanionF;
        @Bind(R.id.tv_more)
        TextView tvMore;
        @Bind(R.id.tv_unlimited)
        TextView tvUnlimited;
        @Bind(R.id.goodsList)
        LinearLayout goodsList;
        @Bind(R.id.lyJiHuaYuDi)
        LinearLayout lyJiHuaYuDi;
        @Bind(R.id.yuDIGoodsList)
        LinearLayout yuDIGoodsList;
        @Bind(R.id.lyYuDi)
        LinearLayout lyYuDi;
        @Bind(R.id.iv_head_pic)
        RoundImageView ivHeadPic;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.tv_publish_time)
        TextView tvPublishTime;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @Bind(R.id.iv_like)
        ImageView ivLike;
        @Bind(R.id.tv_warn)
        TextView tvWarn;
        @Bind(R.id.liner_status)
        LinearLayout linerStatus;
        @Bind(R.id.ivSearch)
        ImageView ivSearch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
