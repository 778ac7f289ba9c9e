/*
 * Binds product comments into list rows, reusing each recycled row through a ViewHolder kept in
 * the view tag. getView reads the COMMENTS at the row's position and fills in the author, text,
 * rating, date, reply and pictures. Every field is written on every bind, either with a value or
 * as empty or hidden, so a recycled row keeps nothing from the comment it showed before. Tapping a
 * picture opens PhotoActivity with all of that comment's pictures, starting at the tapped one. The
 * avatar is loaded by ImageLoader. A text of initials is shown instead when the comment has no
 * head_pic.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.MyRatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lordavex.android.R;
import com.lordavex.android.activity.PhotoActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.COMMENTS;
import com.lordavex.android.model.PHOTO;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ProductCommentAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Public and not copied, so the caller's list is the live data: getCount and getView read it
	 * on each call, and changes show after notifyDataSetChanged.
	 */
	public List<COMMENTS> list;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Avatar options: the image is cached neither in memory nor on disk, and the view is cleared
	 * before each load. A failed load or an empty URI shows the black_1 colour instead.
	 */
	private DisplayImageOptions mDefaultDisplayOptions = new DisplayImageOptions.Builder().showImageOnFail(R.color.black_1)
			.showImageForEmptyUri(R.color.black_1).cacheInMemory(false).cacheOnDisc(false).resetViewBeforeLoading().considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

	public ProductCommentAdapter(Context mContext, List<COMMENTS> list) {
		super();
		this.context = mContext;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.product_comment_cell, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final COMMENTS comments = list.get(position);

		try {
			// The initials come from StringUtils.substring with a length of 2, upper-cased. That
			// helper declares UnsupportedEncodingException, which is caught below and leaves the
			// old text in place.
			String initials = StringUtils.substring(comments.username, 2).toUpperCase();
			if (!StringUtils.isEmpty(initials)) {
				if (!StringUtils.isChineseChar(initials.charAt(0)) && initials.length() >= 2) {
					// When the first character is not accepted by isChineseChar and there are at
					// least two characters, the second one is lower-cased, so "AB" becomes "Ab".
					// String.replace acts on every occurrence of that character, so "AA" becomes
					// "aa".
					initials = initials.replace(initials.charAt(1), String.valueOf(initials.charAt(1)).toLowerCase().charAt(0));
				}
			}
			holder.head_text.setText(initials);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		if (!StringUtils.isBlank(comments.author)) {
			holder.name.setText(comments.author + " ： ");
		} else {
			holder.name.setText("");
		}

		if (!StringUtils.isBlank(comments.content)) {
			holder.cont.setText(comments.content);
		} else {
			holder.cont.setText("");
		}

		// A rank that does not parse as an integer falls back to 5 stars, as does a blank rank. In
		// both paths the bar is made non-clickable, and the finally block ensures this after a
		// parse failure too.
		if (!StringUtils.isBlank(comments.rank)) {
			try {
				holder.rating_bar.setStar(Integer.parseInt(comments.rank));
			} catch (Exception e) {
				holder.rating_bar.setStar(5);
				e.printStackTrace();
			} finally {
				holder.rating_bar.setmClickable(false);
			}
		} else {
			holder.rating_bar.setStar(5);
			holder.rating_bar.setmClickable(false);
		}
		if (!StringUtils.isBlank(comments.create)) {
			// Only the text before the first space of the create value is shown.
			holder.time.setText(comments.create.substring(0, comments.create.indexOf(" ")));
		} else {
			holder.time.setText("");
		}

		if (!StringUtils.isBlank(comments.re_content)) {
			holder.re_content_layout.setVisibility(View.VISIBLE);
			holder.re_content.setText(comments.re_content);
		} else {
			holder.re_content_layout.setVisibility(View.GONE);
		}
		// 评论底下的图片
		if (!comments.pic_path.isEmpty()) {
			// The FlowLayout of a recycled row still holds the previous comment's pictures, so it
			// is emptied before new picture cells are added.
			holder.pic_path_layout.removeAllViews();
			for (int i = 0; i < comments.pic_path.size(); i++) {
				View view = inflater.inflate(R.layout.product_comment_adapter_photo_cell, null);
				ImageView pic_path = (ImageView) view.findViewById(R.id.image_icon);
				String iamgeUrl = comments.pic_path.get(i);
				imageLoader.displayImage(iamgeUrl, pic_path, LordavexApplication.options);
				holder.pic_path_layout.addView(view);
				// The loop index is copied into a final local so that each click listener keeps
				// its own picture position.
				final int finalI = i;
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ArrayList<PHOTO> pictures = new ArrayList<PHOTO>();
						// The PHOTO list is rebuilt from pic_path at click time, so it reflects
						// the comment as it is when tapped.
						for (String url : comments.pic_path) {
							PHOTO photo = new PHOTO();
							photo.url = url;
							pictures.add(photo);
						}
						// The context is cast to Activity here, so the adapter must be built with
						// an Activity context for picture taps to work.
						PhotoActivity.startActivityForResult((Activity) context, "0", 1000, pictures, finalI);
					}
				});
			}
		} else {
			holder.pic_path_layout.removeAllViews();

		}

		// 头像
		if (!StringUtils.isBlank(comments.head_pic)) {
			imageLoader.displayImage(comments.head_pic, holder.head_photo, mDefaultDisplayOptions);
			holder.head_text.setVisibility(View.GONE);
		} else {
			// The blank head_pic is still passed to ImageLoader. This clears the recycled avatar
			// and lets the empty-URI colour show, with the initials text made visible on top.
			imageLoader.displayImage(comments.head_pic, holder.head_photo, mDefaultDisplayOptions);
			holder.head_text.setVisibility(View.VISIBLE);
		}
		return convertView;

	}

	/**
	 * Holds the views looked up once in a new row. It is stored as the row's tag and read back
	 * when the row is recycled.
	 */
	private class ViewHolder {
		private TextView time;
		private TextView cont;
		private TextView name;
		private LinearLayout re_content_layout;
		private TextView re_content;
		private MyRatingBar rating_bar;
		private FlowLayout pic_path_layout;
		private ImageView head_photo;
		private TextView head_text;

		public ViewHolder(View view) {
			this.name = (TextView) view.findViewById(R.id.comment_item_name);
			this.time = (TextView) view.findViewById(R.id.comment_item_time);
			this.cont = (TextView) view.findViewById(R.id.comment_item_cont);
			this.head_photo = (ImageView) view.findViewById(R.id.head_photo);
			this.head_text = (TextView) view.findViewById(R.id.head_text);

			this.re_content_layout = (LinearLayout) view.findViewById(R.id.re_content_layout);
			this.re_content = (TextView) view.findViewById(R.id.re_content);
			this.rating_bar = (MyRatingBar) view.findViewById(R.id.ratingBar);
			this.pic_path_layout = (FlowLayout) view.findViewById(R.id.pic_path_layout);
		}
	}

}
