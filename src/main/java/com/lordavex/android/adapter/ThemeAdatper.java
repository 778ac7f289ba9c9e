/*
 * Supplies ListView rows for a list of HOT_TOPICS, each showing an image and two text fields.
 * getView inflates theme_item_layout only when no recycled view is passed. It keeps a ViewHolder
 * in the view's tag so that later calls skip the view lookups. It then loads the topic image
 * through the shared ImageLoader, using the application's display options.
 */
package com.lordavex.android.adapter;

import android.content.Context;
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
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.HOT_TOPICS;

import java.util.List;

public class ThemeAdatper extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<HOT_TOPICS> hotTopicsList;

	public ThemeAdatper(List<HOT_TOPICS> hotTopicsList, Context context) {
		this.hotTopicsList = hotTopicsList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return hotTopicsList.size();
	}

	@Override
	public Object getItem(int position) {
		return hotTopicsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so an item's id changes when entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.theme_item_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view always carries the ViewHolder set when it was inflated, so this cast
			// relies on every row coming from this adapter.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HOT_TOPICS hot_topics = hotTopicsList.get(position);

		imageLoader.displayImage(hot_topics.getImgUrl(), viewHolder.ivImgUrl,
				LordavexApplication.options);
		viewHolder.tvName.setText(hot_topics.getName());
		viewHolder.tvEname.setText(hot_topics.getEname());

		return convertView;
	}

	/**
	 * This field is declared after getView, but it is assigned during construction like any field
	 * initializer, so it is set before getView can run.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	static class ViewHolder {
		@Bind(R.id.ivImgUrl)
		ImageView ivImgUrl;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvEname)
		TextView tvEname;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
