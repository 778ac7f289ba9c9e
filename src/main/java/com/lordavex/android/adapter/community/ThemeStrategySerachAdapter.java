/*
 * Lists HOT_TOPICS search results, each row showing the topic's name and English name in one text
 * view. getView inflates a row only when no recycled view is supplied and keeps its
 * ButterKnife-bound ViewHolder in the view's tag. Recycled rows take the holder from the tag and
 * skip the lookup by id. The list is held by reference, so it is read fresh on each getCount and
 * getView.
 */
package com.lordavex.android.adapter.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordavex.android.R;
import com.lordavex.android.model.community.HOT_TOPICS;

import java.util.List;

/**
 * 主题攻略--搜索listview的adapter
 * 
 * 通过ButterKnife优化ListView,BaseAdapter结构性能优化
 * 
 */
public class ThemeStrategySerachAdapter extends BaseAdapter {
    private Activity myActivity;
    private List<HOT_TOPICS> searchHotTopicsList; // 热门话题list
    private LayoutInflater inflater; // 视图容器

    public ThemeStrategySerachAdapter(Activity activity, List<HOT_TOPICS> searchHistoryPlaceList) {
        myActivity = activity;
        searchHotTopicsList = searchHistoryPlaceList;
        inflater = LayoutInflater.from(activity);
    }

    static class ViewHolder { // 自定义控件集合

        @Bind(R.id.tvDestName)
        TextView tvDestName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return searchHotTopicsList.size();
    }

    /**
     * 获得某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return searchHotTopicsList.get(position);
    }

    /**
     * 获得唯一标识
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获得View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The item is fetched before any view work, so an out-of-range position fails before
        // anything is inflated.
        HOT_TOPICS hotTopics = searchHotTopicsList.get(position);

        ViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.theme_strategy_serach_item, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The two names are joined with two spaces, as in StrategyHomePageSerchListAdapter; a null
        // name shows as the text null.
        holder.tvDestName.setText(hotTopics.getName() + "  " + hotTopics.getEname()); // 中英文名字

        return convertView;
    }

}
