/*
 * Turns each comment of the list into a newly inflated row showing its project name, time, text
 * and star rating, plus its pictures laid out six thumbnails to a row. Each thumbnail carries its
 * index as a tag, and tapping it passes the comment's full picture list and that index to
 * PhotoActivity. The adapter reads the public list directly, so callers change it and then notify
 * the adapter.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.PhotoActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.MY_COMMENTS;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	public List<MY_COMMENTS> list;
	private LayoutInflater inflater;
	
	/** 构造方法会传进来 list */
	public CommentAdapter(Context context, List<MY_COMMENTS> data) {
		this.context=context;
		this.list=data;
		inflater = LayoutInflater.from(context);
	}
	
	/** 返回list的总数 */
	@Override
	public int getCount() {
		return list.size();
	}

	/** 返回list的某一行 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/** 返回list的某一行的ID */
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when items are inserted or removed.
		return position;
	}
	
	/** 根据位置填充list的每个item */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//我的评论数据池
		final MY_COMMENTS comment=list.get(position);
		//viewholder
		final ViewHolder holder=new ViewHolder();
		//获取xml界面
		convertView=inflater.inflate(R.layout.g_my_comment_cell, null);
		//xml控件的实例化
		//1.项目名称
		holder.project_name = (TextView) convertView.findViewById(R.id.project_name);
		holder.project_name.setText(comment.cmt_name);
				
		//2.评论时间
		holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
		holder.comment_time.setText(comment.formated_add_time);
				
		//3，点评内容
		holder.comment_context = (TextView) convertView.findViewById(R.id.comment_context);
		holder.comment_context.setText(comment.content);
		
		//星级控件
		holder.rating_bar = (RatingBar) convertView.findViewById(R.id.rating_bar);
		// comment_rank is parsed as a float on every call, so "4" gives four stars; a null or
		// non-numeric rank throws and the row cannot be built.
		holder.rating_bar.setRating(Float.parseFloat(comment.comment_rank));
		
		//4.评论图片 LinearLayout
		holder.pic_path_layout = (LinearLayout) convertView.findViewById(R.id.pic_path_layout);
		// pic_path must be non-null; an empty list leaves pic_path_layout with no children.
		if (!comment.pic_path.isEmpty()) {
			//当前一行图片的父LinearLayout
			LinearLayout linearLayout = null;
			// A new row layout starts at every index divisible by six: eight pictures give rows
			// holding indexes 0 to 5 and 6 to 7. Index 0 always starts a row, so linearLayout is
			// set before the first addView below.
			for (int i = 0; i < comment.pic_path.size(); i++) {
				//每6张图片放入一个LinearLayout
				if (i%6==0) {
					//新建一行LinearLayout并加入pic_path_layout
					linearLayout = new LinearLayout(context);
					holder.pic_path_layout.addView(linearLayout);
				}
				//获取xml界面
				View view1=inflater.inflate(R.layout.b_product_comment_adapter_photo_cell, null);
				//设置点击Id值
				view1.setTag(Integer.valueOf(i));
				ImageView imageView = (ImageView) view1.findViewById(R.id.image_icon);
				// The image loads through the shared loader with the application's display
				// options.
				imageLoader.displayImage(comment.pic_path.get(i), imageView, LordavexApplication.options);
				linearLayout.addView(view1);
				//点击查询大图
				view1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The viewer gets this comment's pictures and opens at the tapped one.
						String[] pictures = comment.pic_path.toArray(new String[comment.pic_path.size()]);
						// The tag set when the thumbnail was built is unboxed here as the starting
						// index; context must be an Activity or the cast throws.
						PhotoActivity.startActivityForResult((Activity) context, "2", -1, pictures,
								(Integer) v.getTag(), null);
					}
				});
			}
		}
		
		//将holder与convertView绑定
		convertView.setTag(holder);
		return convertView;
	}
	
	//viewholder优化
		static class ViewHolder{
			public TextView project_name;//项目名称
			public TextView comment_time;//点评时间
			public TextView comment_context;//点评内容
			public RatingBar rating_bar;//评论星级
			public LinearLayout pic_path_layout;//图片地址，进行线性分布
		}
	
}
