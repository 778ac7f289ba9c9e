/*
 * Fills list rows for a list of followers, showing the avatar, name, sex icon and follow state.
 * getView reuses row views through ViewHolder and reads one FOLLOWER per position from the list
 * passed in, which is held by reference. The avatar loads through the shared ImageLoader, and the
 * sex and follow fields pick icons, colors and text.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.content.res.Resources;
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
import com.lordavex.android.model.community.FOLLOWER;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

public class NotificationsPopupWindowAdapter1 extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FOLLOWER> followerList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Resources res;
	private Context myContext;

	public NotificationsPopupWindowAdapter1(Context context, List<FOLLOWER> followerList) {
		this.myContext = context;
		this.followerList = followerList;
		inflater = LayoutInflater.from(context);
		res = context.getResources();
	}

	@Override
	public int getCount() {
		return followerList.size();
	}

	@Override
	public Object getItem(int position) {
		return followerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay fixed when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notifications_popupwindow_list_item_1, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final FOLLOWER follower = followerList.get(position);
		imageLoader.displayImage(follower.getIcon(), holder.ivIcon, LordavexApplication.options_head);
		holder.tvUserName.setText(follower.getUser_name());
		// getSex must be non-null. "1" and "2" each select an icon, and any other value hides the
		// sex icon.
		if (follower.getSex().equals("1")) {
			holder.ivSex.setVisibility(View.VISIBLE);
			holder.ivSex.setImageResource(R.drawable.appicon20160627_19);
		} else if (follower.getSex().equals("2")) {
			holder.ivSex.setVisibility(View.VISIBLE);
			holder.ivSex.setImageResource(R.drawable.appicon20160627_20);
		} else {
			holder.ivSex.setVisibility(View.GONE);
		}

		// getIs_concern must be non-null. "1" shows the followed state in light gray with 已关注
		// ("followed"); any other value shows 关注 ("follow") in the action bar color.
		if (follower.getIs_concern().equals("1")) {
			holder.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
			holder.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
			holder.tvIsConcern.setText("已关注");
		} else {
			holder.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
			holder.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
			holder.tvIsConcern.setText("关注");
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.ivIcon)
		RoundImageView ivIcon;
		@Bind(R.id.tvUserName)
		TextView tvUserName;
		@Bind(R.id.ivSex)
		ImageView ivSex;
		@Bind(R.id.ivIsConcern)
		ImageView ivIsConcern;
		@Bind(R.id.tvIsConcern)
		TextView tvIsConcern;
		@Bind(R.id.linearIsConcern)
		LinearLayout linearIsConcern;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
