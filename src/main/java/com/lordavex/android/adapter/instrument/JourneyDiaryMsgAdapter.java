/*
 * Shows a list of JourneyTodayMsgBean rows, each with a thumbnail, a selection icon, the message
 * content and a line naming the destination it came from. Images load through the shared
 * ImageLoader. Selection is stored in each bean's isSelect flag and flipped by taps on lySelect,
 * so it survives row recycling. The caller can also read the flags from its own list to find the
 * chosen messages. No Handler is involved: taps write straight into the beans.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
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
import com.lordavex.android.model.instrument.JourneyTodayMsgBean;

import java.util.List;

public class JourneyDiaryMsgAdapter extends BaseAdapter {

    private Activity myActivity;

    private List<JourneyTodayMsgBean> msgBeanList;

    private LayoutInflater inflater;

    /**
     * Single library-wide instance, so loads and caches are shared with the rest of the app.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public JourneyDiaryMsgAdapter(Activity myActivity, List<JourneyTodayMsgBean> msgBeanList) {
        this.myActivity = myActivity;
        this.msgBeanList = msgBeanList;

        this.inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return msgBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JourneyTodayMsgBean bean = msgBeanList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_journey_diary_msg, null);
            holder = new ViewHolder(convertView);
            // 将view与holder绑定在一起保存在view中
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first thumbnail is shown. With a null or empty array any pending load is
        // cancelled and the icon view is cleared.
        if (bean.thumbImgS != null && bean.thumbImgS.length > 0) {
            imageLoader.displayImage(bean.thumbImgS[0], holder.ivIcon, LordavexApplication.options);
        } else {
            imageLoader.cancelDisplayTask(holder.ivIcon);
            holder.ivIcon.setImageDrawable(null);
        }
        // The icon is always set from the bean, so a recycled row never keeps the previous item's
        // selection mark.
        if (bean.isSelect) {
            holder.ivSelect.setImageResource(R.drawable.appicon20161108_11);
        } else {
            holder.ivSelect.setImageResource(R.drawable.appicon20161108_12);
        }
        holder.tvContent.setText(bean.content);
        // Plain concatenation, so a null dest_name appears inside the sentence as the text "null".
        holder.tvDestName.setText("来自"+bean.dest_name+"的旅途圈");

        // Copied into a final variable so the anonymous listener below can capture it.
        final ViewHolder finalHolder = holder;
        holder.lySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle updates both the bean and the icon directly, with no
                // notifyDataSetChanged, so only this row redraws. For example, a selected bean
                // becomes unselected and shows the second icon.
                if (bean.isSelect == true) {
                    finalHolder.ivSelect.setImageResource(R.drawable.appicon20161108_12);
                    bean.isSelect = false;
                } else {
                    finalHolder.ivSelect.setImageResource(R.drawable.appicon20161108_11);
                    bean.isSelect = true;
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        // 是否选中
        @Bind(R.id.ivSelect) ImageView ivSelect;
        @Bind(R.id.ivIcon) ImageView ivIcon;
        // 内容
        @Bind(R.id.tvContent) TextView tvContent;
        // 目的地名称
        @Bind(R.id.tvDestName) TextView tvDestName;
        @Bind(R.id.lySelect) LinearLayout lySelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
