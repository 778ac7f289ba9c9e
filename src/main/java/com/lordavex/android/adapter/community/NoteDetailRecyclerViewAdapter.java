/*
 * Supplies a RecyclerView with one round avatar per NOTE_FAVOURS entry, showing the users who
 * liked the note. onCreateViewHolder inflates an image item and binds it through ButterKnife.
 * onBindViewHolder loads head_pic through the shared ImageLoader and makes a tap open that user's
 * PersonalHomepageActivity with request code 1000.
 */
package com.lordavex.android.adapter.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.NOTE_FAVOURS;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

/**
 * 游记赞图片滚动视图
 */
public class NoteDetailRecyclerViewAdapter extends RecyclerView.Adapter<NoteDetailRecyclerViewAdapter.ViewHolder> {

	private LayoutInflater inflater;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The list is held by reference; getItemCount and onBindViewHolder read it directly.
	 */
	private List<NOTE_FAVOURS> noteFavoursList;
	private Activity myActivity;

	public NoteDetailRecyclerViewAdapter(List<NOTE_FAVOURS> noteFavoursList, Activity myActivity) {
		this.noteFavoursList = noteFavoursList;
		this.myActivity = myActivity;
		inflater = LayoutInflater.from(myActivity);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.ivHeadPic)
		RoundImageView ivHeadPic;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The item is inflated with no parent, so layout params on the item's root are not
		// applied.
		View convertView = inflater.inflate(R.layout.note_favours_image, null);//初始化
		return new ViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final NOTE_FAVOURS noteFavours = noteFavoursList.get(position);
		imageLoader.displayImage(noteFavours.getHead_pic(), holder.ivHeadPic, LordavexApplication.options_head);
		// The listener is set again on every bind so that a recycled holder opens the current
		// entry's user.
		holder.ivHeadPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalHomepageActivity.startActivityForResult(myActivity, 1000, noteFavours.getUser_id());
			}
		});
	}

	@Override
	public int getItemCount() {
		return noteFavoursList.size();
	}
}
