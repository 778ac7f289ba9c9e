/*
 * Fills a list of expert rows from ExpertBean items, showing the avatar, the name, a sex icon, the
 * follow state and two counts with the number highlighted. getView inflates a row only when no
 * recycled view is passed in. It stores a ViewHolder in the view's tag, so later calls reuse the
 * bound fields instead of searching the layout again. Each branch sets every view that depends on
 * the item's state, so a recycled row does not keep values from a previous item.
 */
package com.lordavex.android.adapter.shequ;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.shqu.ExpertBean;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

/**
 * 社区-达人列表
 */
public class ExpertAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: the caller's list decides the row count and what each
     * position shows.
     */
    private List<ExpertBean> expertBeanList;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used only as the context for resolving colour resources in getView.
     */
    private Activity myActivity;

    public ExpertAdapter(Activity activity, List<ExpertBean> expertBeanList) {
        myActivity = activity;
        this.expertBeanList = expertBeanList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return expertBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return expertBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be recycled, so a new row is built and its holder
        // attached. Otherwise the holder stored earlier is taken from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expert_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ExpertBean expertBean = expertBeanList.get(position);
        // Passing the recycled image view lets the loader replace whatever avatar the row showed
        // before.
        imageLoader.displayImage(expertBean.getIcon(), holder.ivIcon, LordavexApplication.options_head);
        holder.tvUserName.setText(expertBean.getUser_name());
        // Sex "1" and "2" select the two icons. Any other string hides the icon but keeps its
        // space, because it uses INVISIBLE rather than GONE. getSex must be non-null here.
        if (expertBean.getSex().equals("1")) {
            holder.ivSex.setVisibility(View.VISIBLE);
            holder.ivSex.setImageResource(R.drawable.appicon20160627_19); //男
        } else if (expertBean.getSex().equals("2")) {
            holder.ivSex.setVisibility(View.VISIBLE);
            holder.ivSex.setImageResource(R.drawable.appicon20160627_20); //女
        } else {
            holder.ivSex.setVisibility(View.INVISIBLE);
        }

        // Only "0" counts as not followed. Any other value, such as "1", shows the followed icon,
        // grey text and 已关注.
        if (expertBean.getIs_concern().equals("0")) { //未关注
            holder.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
            holder.tvIsConcern.setTextColor(ContextCompat.getColor(myActivity, R.color.action_bar));
            holder.tvIsConcern.setText("关注");
        } else { //已关注
            holder.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
            holder.tvIsConcern.setTextColor(ContextCompat.getColor(myActivity, R.color.text_color_light_gray_1));
            holder.tvIsConcern.setText("已关注");
        }

        // Example: msg_count 15 gives "发布15条旅途圈". The span runs from 2 to 2+2=4 and covers exactly
        // "15", because the two-character prefix occupies indices 0 and 1.
        SpannableString ssString = new SpannableString("发布" + expertBean.getMsg_count() + "条旅途圈");
        //"发布"和"条旅途圈"之间的数字改变颜色
        ssString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(myActivity, R.color.orange_1)), 2, 2 + String.valueOf(expertBean.getMsg_count()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvMsgCount.setText(ssString);
        SpannableString ssString1 = new SpannableString("获得" + expertBean.getFavour_count() + "个赞");
        // Same pattern: favour_count 3 gives "获得3个赞", with the orange span from 2 to 3.
        ssString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(myActivity, R.color.orange_1)), 2, 2 + String.valueOf(expertBean.getFavour_count()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvFavourCount.setText(ssString1);

        return convertView;
    }

    /**
     * Caches the row's child views. One instance lives in each inflated row's tag.
     */
    static class ViewHolder {

        @Bind(R.id.ivIcon)
        RoundImageView ivIcon; //用户头像
        @Bind(R.id.tvUserName)
        TextView tvUserName; //用户名
        @Bind(R.id.tvMsgCount)
        TextView tvMsgCount; //旅途圈的数量
        @Bind(R.id.tvFavourCount)
        TextView tvFavourCount; //赞的数量
        @Bind(R.id.ivIsConcern)
        ImageView ivIsConcern; //是否被当前登录用户关注状态 0:未关注 1:已关注
        @Bind(R.id.tvIsConcern)
        TextView tvIsConcern; //是否被当前登录用户关注状态 0:未关注 1:已关注
        @Bind(R.id.linearConcern) //关注
                LinearLayout linearConcern;
        @Bind(R.id.ivSex) //性别
                ImageView ivSex;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
