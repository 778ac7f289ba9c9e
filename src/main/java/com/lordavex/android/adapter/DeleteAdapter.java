/*
 * Backs a list of message threads in which each row shows the sender name, last message, send
 * time, an unread count and an avatar, plus a delete button. Pressing delete asks
 * MyCompanionModelFetch to delete the messages for that row's user_id. It then drops the row from
 * the shared list, refreshes the adapter and tells the ScrollListviewDelete to return to its
 * normal state, so the adapter and that list view must be wired together at construction.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.M_MSG_LIST;
import com.lordavex.android.modelfetch.MyCompanionModelFetch;
import com.lordavex.android.view.ScrollListviewDelete;

import java.util.List;

public class DeleteAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Held by reference, so a removal made by the delete handler also changes the caller's list.
	 */
	private List<M_MSG_LIST> listDatas;

	private float downX, upX;

	private ScrollListviewDelete listviewDelete;

	public DeleteAdapter(Context context, List<M_MSG_LIST> listDatas,
			ScrollListviewDelete listviewDelete) {
		super();
		this.context = context;
		this.listDatas = listDatas;
		this.listviewDelete = listviewDelete;
	}

	@Override
	public int getCount() {
		return listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final M_MSG_LIST msg = listDatas.get(position);
		View view = LayoutInflater.from(context).inflate(
				R.layout.list_item_delete, null);

		TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
		TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
		TextView tvSendTime = (TextView) view.findViewById(R.id.tvSendTime);
		TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
		ImageView ivHeadPic = (ImageView) view.findViewById(R.id.ivHeadPic);

		TextView btnDelete = (TextView) view.findViewById(R.id.btnDelete);

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCompanionModelFetch myCompanionModelFetch = new MyCompanionModelFetch(
						context);
				myCompanionModelFetch.delMsg(msg.user_id);
				listDatas.remove(position);
				notifyDataSetChanged();
				listviewDelete.turnToNormal();
			}
		});

		tvUserName.setText(msg.user_name);
		tvMsg.setText(msg.msg);
		tvSendTime.setText(msg.send_time);
		// The count badge is set and made visible only when count is not the string 0; otherwise
		// it keeps the visibility given in the layout.
		if (!msg.count.equals("0")) {
			tvCount.setText(msg.count);
			tvCount.setVisibility(View.VISIBLE);
		}
		imageLoader.displayImage(msg.head_pic, ivHeadPic,
				LordavexApplication.options_head);

		return view;
	}

}
