/*
 * Fills a list of related strategy entries, one StrategyRelatedBean per row, reusing row views
 * through a ViewHolder stored as the view tag. Each row shows a cover image and a pair of names. A
 * tap on the image opens the strategy data screen for that entry.
 */
package com.lordavex.android.adapter.shequ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.StrategyDataActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.shqu.StrategyRelatedBean;

import java.util.List;

public class StrategyRelatedAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Held by reference; the adapter reads it on each call and never changes it.
     */
    private List<StrategyRelatedBean> strategyRelatedBeanList;

    private Activity myActivity;

    private LayoutInflater inflater;

    static class ViewHolder {
        @Bind(R.id.ivImgUrl)
        ImageView ivImgUrl;
        @Bind(R.id.tvDestName)
        TextView tvDestName;
        @Bind(R.id.tvDestEnName)
        TextView tvDestEnName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public StrategyRelatedAdapter(Activity myActivity, List<StrategyRelatedBean> strategyRelatedBeanList) {
        this.myActivity = myActivity;
        this.strategyRelatedBeanList = strategyRelatedBeanList;
        this.inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public int getCount() {
        return strategyRelatedBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return strategyRelatedBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so the ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StrategyRelatedBean strategyCollect = strategyRelatedBeanList.get(position);
        final ViewHolder holder;
        // A recycled row returns its holder from the tag. Every label below is rewritten, so no
        // text from the previous item survives.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.strategy_list_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        imageLoader.displayImage(strategyCollect.cover_url, holder.ivImgUrl, LordavexApplication.options);

        // An empty or null dest_id marks a topic entry, which is shown with its topic names;
        // otherwise the destination names are used. Both labels come from the same source and are
        // never mixed.
        if (TextUtils.isEmpty(strategyCollect.dest_id)) {
            holder.tvDestName.setText(strategyCollect.topic_name);
            holder.tvDestEnName.setText(strategyCollect.topic_enname);
        } else {
            holder.tvDestName.setText(strategyCollect.destName);
            holder.tvDestEnName.setText(strategyCollect.dest_enname);
        }

        // The listener is reset on every call so that a recycled row opens this entry. Both
        // dest_id and topic_id are passed with request code 1000, even when one of them is empty.
        holder.ivImgUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrategyDataActivity.startActivityForResult(myActivity, 1000, strategyCollect.dest_id,
                        strategyCollect.topic_id);
            }
        });

        return convertView;
    }
}
