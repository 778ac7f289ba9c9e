/*
 * Binds CHILD items to rows showing a picture and a subtitle. getView reuses rows through a
 * ViewHolder tag and loads the picture asynchronously with the shared ImageLoader and the
 * application's display options. It then attaches a click listener that starts the video player
 * for the item's URL. The Activity is kept only for starting that player.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.WebViewPlayVideoActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.STRATEGY_DETAIL.CHILD;

import java.util.List;

/**
 * Video rows of a module's items (design type 8): the item's picture and subtitle; a tap plays
 * the item's video (vedio_url) when it has one.
 */
public class StrategyDataTab13Adapter extends BaseAdapter {

	private Activity context;
	private List<CHILD> childList;
	private LayoutInflater inflater;
	/**
	 * This is the library's process-wide instance; Universal Image Loader must be initialised with
	 * a configuration before displayImage is first called.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public StrategyDataTab13Adapter(Activity context, List<CHILD> childList) {
		this.context = context;
		this.childList = childList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return childList.size();
	}

	@Override
	public Object getItem(int position) {
		return childList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The null parent means the root's layout_* attributes are not applied, and the list
			// view supplies default parameters.
			convertView = inflater.inflate(R.layout.strategy_data_tab13_item, null);
			holder = new ViewHolder();
			holder.ivImgURL = (ImageView) convertView.findViewById(R.id.ivImgURL);
			holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tvSubtitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The item is final so the anonymous click listener below can capture this row's item.
		final CHILD child = childList.get(position);
		// The loader ties each request to its ImageView, so a recycled row ends up showing the
		// current item's picture and not the one it showed before.
		imageLoader.displayImage(child.imgURL, holder.ivImgURL, LordavexApplication.options);
		holder.tvSubtitle.setText(child.subtitle);
		// Set on every bind, so a recycled row plays the video of its current item.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty covers both null and "", so a tap on an item without a video
				// does nothing.
				if (!TextUtils.isEmpty(child.vedio_url)) {
					// 1000 is the request code under which the hosting activity gets the player's
					// result.
					WebViewPlayVideoActivity.startActivityForResult(context, 1000, child.vedio_url);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivImgURL;
		private TextView tvSubtitle;
	}
}
