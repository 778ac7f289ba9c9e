/*
 * Binds each TRAVELING_LIST_MODEL of a shared list to a recycled traveling_list_cell row: text,
 * avatar, tag badges, two nested goods lists, like state and click handlers. Clicks that need the
 * host screen are not handled here. They become Message objects with codes 7000 to 7004 and are
 * sent to parentHandler, which the owner must assign after construction, or those clicks send
 * nothing. Liking changes the model in place and calls notifyDataSetChanged, so the list redraws
 * from the changed fields.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.TravelingListActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.model.TRAVELING_LIST_MODEL;
import com.lordavex.android.tool.ShareTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TravelingListAdapter extends BaseAdapter {

    /**
     * The list is kept by reference, not copied. The caller's changes show after
     * notifyDataSetChanged, and getView also writes praise_count and user_like back into these
     * items.
     */
    private List<TRAVELING_LIST_MODEL> list;
    private LayoutInflater inflater;
    private Activity mActivity;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public TravelingListAdapter(Activity activity, List<TRAVELING_LIST_MODEL> list) {
        this.mActivity = activity;
        this.list = list;
        inflater = LayoutInflater.from(this.mActivity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return i;
    }

    //主Activity的handler成员变量
    public TravelingListActivity.MyHandler parentHandler;

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and scaled by AutoUtils only once. A recycled row reuses the
        // holder from its tag, so every view state set below must be set again on each call, or it
        // carries over from the previous item.
        if (view == null) {
            view = this.inflater.inflate(R.layout.traveling_list_cell, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The listeners set below capture this item. They are replaced the next time this row is
        // bound to another position.
        final TRAVELING_LIST_MODEL items = list.get(position);
        //设置数据
        holder.tvTime.setText(items.time);
        holder.tvDestName.setText(items.dest_name);
        holder.tvGoodsName.setText(items.description);

        imageLoader.displayImage(items.head_pic, holder.ivHeadPic, LordavexApplication.options_head);
        holder.tvUserName.setText(items.user_name);
        holder.tvPublishTime.setText(items.publish_time);
        holder.tvPraiseCount.setText(items.praise_count);  //点赞数

        //点击删除,下拉框形式提示私信、举报
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu index decides the action: index 0 (私信) sends a message request to the
                // host, and any other index (举报) opens a second dialog of report reasons.
                new AlertDialog.Builder(mActivity)
                        .setItems(new String[]{"私信", "举报"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == 0) {
                                    if (parentHandler != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("im_user_id", items.im_user_id);
                                        // The time key carries time and dest_name joined with no
                                        // separator, for example "0312" and "Paris" give
                                        // "0312Paris".
                                        bundle.putString("time", items.time + items.dest_name);
                                        bundle.putString("userName", items.user_name);
                                        Message msg = Message.obtain();
                                        msg.setData(bundle);
                                        msg.what = 7003;
                                        parentHandler.sendMessage(msg);
                                    }
                                } else {
                                    new AlertDialog.Builder(mActivity)
                                            .setItems(new String[]{"内容不雅", "垃圾广告", "其他"}, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    if (parentHandler != null) {
                                                        Message msg = Message.obtain();
                                                        msg.what = 7004;
                                                        // companion_id must be a decimal integer string,
                                                        // otherwise parseInt throws inside the click
                                                        // handler.
                                                        msg.arg1 = Integer.parseInt(items.companion_id);
                                                        // Report types are which + 1, so 内容不雅, 垃圾广告 and 其他
                                                        // map to 1, 2 and 3.
                                                        msg.arg2 = (which + 1);  //举报类型，从1开始
                                                        parentHandler.sendMessage(msg);
                                                    }
                                                }
                                            }).show();
                                }
                            }
                        }).show();
            }
        });

        //点赞事件
        if (items.user_like.equals("1")) {
            //已点赞
            holder.ivLike.setBackgroundResource(R.drawable.appicon20160309_44);
        } else {
            //未点赞
            holder.ivLike.setBackgroundResource(R.drawable.appicon20160309_45);
        }
        // Like state changes only when SESSION.getInstance().isNull() is false. Otherwise the
        // handler just sends 7000 to the host.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SESSION.getInstance().isNull()) {
                    //未登录时
                    //模态登录
                    if (parentHandler != null) {
                        Message msg = Message.obtain();
                        msg.what = 7000;
                        parentHandler.sendMessage(msg);
                    }
                } else {
                    //已登录时
                    if (items.user_like.equals("0")) {
                        // Liking updates the model first: a praise_count of "5" becomes "6" and
                        // user_like becomes "1". Then 7001 carries companion_id, and
                        // notifyDataSetChanged redraws the count and the icon without waiting for
                        // the host.
                        items.praise_count = "" + (Integer.parseInt(items.praise_count) + 1);
                        items.user_like = "1";
                        if (parentHandler != null) {
                            Message msg = Message.obtain();
                            msg.what = 7001;
                            msg.arg1 = Integer.valueOf(items.companion_id);
                            parentHandler.sendMessage(msg);
                        }
                        notifyDataSetChanged();
                    } else {
                        // Every user_like other than "0" lands here and becomes "0". The count is
                        // lowered only from 1 or more, so "0" stays "0" rather than going
                        // negative.
                        items.user_like = "0";
                        if (Integer.parseInt(items.praise_count) >= 1) {
                            items.praise_count = "" + (Integer.parseInt(items.praise_count) - 1);
                        }
                        if (parentHandler != null) {
                            Message msg = Message.obtain();
                            msg.what = 7002;
                            msg.arg1 = Integer.valueOf(items.companion_id);
                            parentHandler.sendMessage(msg);
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });

        //标签
        String tag[] = items.tag.split(",");
        //先全部隐藏
        holder.tvCompanionM.setVisibility(View.GONE);
        holder.tvCompanionF.setVisibility(View.GONE);
        holder.tvMore.setVisibility(View.GONE);
        holder.tvUnlimited.setVisibility(View.GONE);
        // The four badges are hidden above first because a recycled row keeps the previous item's
        // visibility. Each matching tag then shows one badge, unknown tags are skipped, and
        // repeated tags do no harm. For the tag string "邀男伴,不限", only tvCompanionM and tvUnlimited
        // end up visible.
        for (int i = 0; i < tag.length; i++) {
            switch (tag[i]) {
                case "邀男伴":
                    holder.tvCompanionM.setVisibility(View.VISIBLE);
                    break;
                case "邀女伴":
                    holder.tvCompanionF.setVisibility(View.VISIBLE);
                    break;
                case "邀多人":
                    holder.tvMore.setVisibility(View.VISIBLE);
                    break;
                case "不限":
                    holder.tvUnlimited.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //根据JSON有无JiHuaYuDi赋值
        if (items.goods_lists.size() > 0) {
            holder.lyJiHuaYuDi.setVisibility(View.VISIBLE);
            // The container must be cleared because a recycled row still holds the previous item's
            // goods views, and without this they would pile up.
            holder.goodsList.removeAllViews();
            //循环出item数据到container
            for (TRAVELING_LIST_MODEL.GOODS_LIST item : items.goods_lists) {
                View view1 = this.inflater.inflate(R.layout.traveling_list_cell_item, null);
                LinearLayout llGoodsName = (LinearLayout) view1.findViewById(R.id.linearLayout);
                ImageView ivGoodsImg = (ImageView) view1.findViewById(R.id.ivGoodsImg);
                TextView tvGoodsName2 = (TextView) view1.findViewById(R.id.tvGoodsName2);
                imageLoader.displayImage(item.goods_img, ivGoodsImg, LordavexApplication.options);
                tvGoodsName2.setText(item.goods_name);

                //商品按钮事件
                llGoodsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The enhanced-for variable is effectively final, so each listener opens
                        // the detail screen for its own goods_id, with the fixed arguments "00"
                        // and "222".
                        ProductDetailActivity.startActivity(mActivity, item.goods_id, "00", "222");
                    }
                });

                holder.goodsList.addView(view1);
            }
        } else {
            //集合为空
            holder.lyJiHuaYuDi.setVisibility(View.GONE); //隐藏
        }

        //根据JSON有无yuDI赋值
        if (items.plan_goods_list.size() > 0) {
            holder.lyYuDi.setVisibility(View.VISIBLE);
            // This is the same clear-and-refill as above, for plan_goods_list into yuDIGoodsList.
            holder.yuDIGoodsList.removeAllViews();
            //循环出item数据到container
            for (TRAVELING_LIST_MODEL.GOODS_LIST item : items.plan_goods_list) {
                View view1 = this.inflater.inflate(R.layout.traveling_list_cell_item, null);
                LinearLayout llGoodsName = (LinearLayout) view1.findViewById(R.id.linearLayout);
                ImageView ivGoodsImg = (ImageView) view1.findViewById(R.id.ivGoodsImg);
                TextView tvGoodsName2 = (TextView) view1.findViewById(R.id.tvGoodsName2);
                imageLoader.displayImage(item.goods_img, ivGoodsImg, LordavexApplication.options);
                tvGoodsName2.setText(item.goods_name);

                //商品按钮事件
                llGoodsName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductDetailActivity.startActivity(mActivity, item.goods_id, "00", "222");
                    }
                });

                holder.yuDIGoodsList.addView(view1);
            }
        } else {
            //集合为空
            holder.lyYuDi.setVisibility(View.GONE); //隐藏
        }

        //分享点击事件
        holder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes description, a fixed image address, the title 想去<dest_name>，一起吧！ and
                // share_url to ShareTool.startShare.
                ShareTool.startShare(mActivity, items.description, "http://res.example/images/upload/communitySaveDir/201610/147617715333923363.jpg", "想去" + items.dest_name + "，一起吧！", items.share_url);
            }
        });

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.tvGoodsName)
        TextView tvGoodsName;
        @Bind(R.id.groupLayout)
        RelativeLayout groupLayout;
        @Bind(R.id.tvCompanionM)
        TextView tvCompanionM;
        @Bind(R.id.tvCompanionF)
        TextView tvCompanionF;
        @Bind(R.id.tvMore)
        TextView tvMore;
        @Bind(R.id.tvUnlimited)
        TextView tvUnlimited;
        @Bind(R.id.lyJiHuaYuDi)
        LinearLayout lyJiHuaYuDi;
        @Bind(R.id.goodsList)
        LinearLayout goodsList;
        @Bind(R.id.lyYuDi)
        LinearLayout lyYuDi;
        @Bind(R.id.yuDIGoodsList)
        LinearLayout yuDIGoodsList;
        @Bind(R.id.ivHeadPic)
        RoundedImageView ivHeadPic;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvPublishTime)
        TextView tvPublishTime;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;
        @Bind(R.id.tvPraiseCount)
        TextView tvPraiseCount;
        @Bind(R.id.ivLike)
        ImageView ivLike;
        @Bind(R.id.ivSearch)
        ImageView ivSearch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
