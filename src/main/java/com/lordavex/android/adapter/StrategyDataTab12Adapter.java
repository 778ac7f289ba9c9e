/*
 * Fills a list with one row per CHILD, showing its image and summary, and reports image taps to a
 * Handler supplied by the caller. getView reuses recycled rows through a ViewHolder kept in the
 * row's tag, binds the data, and attaches a click listener that captures that row's image view and
 * URL. lookImg wraps these in a Message so the code that owns the handler can act on the tapped
 * image.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.STRATEGY_DETAIL.CHILD;

import java.util.ArrayList;
import java.util.List;

public class StrategyDataTab12Adapter extends BaseAdapter {

	private Context context;
	private List<CHILD> childList;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Handler myHandler;

	/**
	 * Scratch list that every getView rebuilds; clicks use a copy, so afterwards it only reflects
	 * the row bound last.
	 */
	private List<View> viewList = new ArrayList<View>();
	private String[] img;

	public StrategyDataTab12Adapter(Context context, List<CHILD> childList, Handler myHandler) {
		this.context = context;
		this.childList = childList;
		this.myHandler = myHandler;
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
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is stored in the tag for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.strategy_data_tab12_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CHILD child = childList.get(position);
		imageLoader.displayImage(child.imgURL, holder.ivImg, LordavexApplication.options);
		holder.tvDestInfo.setText(child.summary);

		// Clearing first leaves exactly one entry, this row's ImageView, which lines up with the
		// one-element img array built below.
		viewList.clear();
		viewList.add(holder.ivImg);

		img = new String[] { child.imgURL, };

		// keep this row's views and image so a click shows this row, not the last bound one
		final List<View> clickViews = new ArrayList<View>(viewList);
		final String[] clickImg = img;

		holder.ivImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lookImg(clickViews, clickImg);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.ivImg)
		ImageView ivImg;
		@Bind(R.id.tvDestInfo)
		TextView tvDestInfo;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private void lookImg(List<View> viewList, String[] img) {

		Message message = new Message();
		// what = 1 marks the kind of message for the handler; obj carries the views and the bundle
		// carries the URLs under "img", with list and array matching index by index.
		message.what = 1;
		message.obj = viewList;
		Bundle bundle = new Bundle();
		bundle.putStringArray("img", img);
		message.setData(bundle);
		myHandler.sendMessage(message);
	}

}
