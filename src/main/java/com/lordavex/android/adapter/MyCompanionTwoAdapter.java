/*
 * Adapts a list of M_COMPANION records to a two-level expandable list. Each record is one group
 * row showing its time, destination, description and tag labels. Its children are one row per
 * goods_list entry plus one trailing publisher row with photo, name, publish time, like count,
 * review status and a delete control. Like and delete taps change the in-memory record or list and
 * also call MyCompanionModelFetch. A delete removes the group from the shared list and calls
 * notifyDataSetChanged so the rows are rebuilt.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.M_COMPANION;
import com.lordavex.android.model.M_COMPANION_GOODS;
import com.lordavex.android.modelfetch.MyCompanionModelFetch;

import java.util.ArrayList;

public class MyCompanionTwoAdapter extends BaseExpandableListAdapter{
	/**
	 * Held by reference as passed in, and the delete handler removes from this same list, so the
	 * caller's list shrinks too.
	 */
	private ArrayList<M_COMPANION> mCompanionLists;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	public MyCompanionTwoAdapter(Context context,
			ArrayList<M_COMPANION> companionLists) {
		super();
		this.context = context;
		this.mCompanionLists = companionLists;
	}

	@Override
	public int getGroupCount() {
		return mCompanionLists.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mCompanionLists.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id comes from the record object's identity rather than its position, so after a
		// group is deleted the remaining groups keep the ids they had.
		return System.identityHashCode(mCompanionLists.get(groupPosition));
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// One more than the goods count because the last child is the publisher row: with 2 goods
		// this returns 3, children 0 and 1 are goods, and child 2 is the publisher row.
		return mCompanionLists.get(groupPosition).goods_list.size()+1;//多出一项用于显示发布者信息
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes goods_list directly, so it maps only the goods positions 0 to size minus 1.
		return mCompanionLists.get(groupPosition).goods_list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**获取组视图*/
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// convertView is ignored and a fresh group view is inflated on every call, so each bind
		// starts from the layout defaults.
		final LinearLayout groupView = (LinearLayout) LinearLayout.inflate(context, R.layout.group_layout, null);
		TextView tv_time  = (TextView) groupView.findViewById(R.id.tvSendTime);
		TextView tv_dest_name  = (TextView) groupView.findViewById(R.id.tv_dest_name);
		TextView tv_description = (TextView) groupView.findViewById(R.id.tv_description);
		TextView tv_server = (TextView) groupView.findViewById(R.id.tv_server);
		TextView tv_companion_M = (TextView) groupView.findViewById(R.id.tv_companion_M);
		TextView tv_companion_F = (TextView) groupView.findViewById(R.id.tv_companion_F);
		TextView tv_more = (TextView) groupView.findViewById(R.id.tv_more);
		TextView tv_reserve = (TextView) groupView.findViewById(R.id.tv_reserve);
		TextView tv_unlimited = (TextView) groupView.findViewById(R.id.tv_unlimited);
		final M_COMPANION m_companion = mCompanionLists.get(groupPosition);
		tv_time.setText(m_companion.time);
		tv_dest_name.setText(m_companion.dest_name);
		tv_description.setText(m_companion.description);
		// The tag field is one comma-separated string, and each piece that exactly matches a known
		// value shows its label. Unknown or repeated pieces change nothing, and their order does
		// not matter.
		String[] tags = m_companion.tag.split(",");
		// All six labels start hidden so that only tags present in this record appear.
		tv_server.setVisibility(View.GONE);
		tv_companion_M.setVisibility(View.GONE);
		tv_companion_F.setVisibility(View.GONE);
		tv_more.setVisibility(View.GONE);
		tv_reserve.setVisibility(View.GONE);
		tv_unlimited.setVisibility(View.GONE);
		for (int i = 0; i < tags.length; i++) {
			switch (tags[i]) {
			case "已订服务":
				tv_server.setVisibility(View.VISIBLE);
				break;
			case "邀男伴":
				tv_companion_M.setVisibility(View.VISIBLE);
				break;
			case "邀女伴":
				tv_companion_F.setVisibility(View.VISIBLE);
				break;
			case "邀多人":
				tv_more.setVisibility(View.VISIBLE);
				break;
			case "计划预订":
				tv_reserve.setVisibility(View.VISIBLE);
				break;
			case "不限":
				tv_unlimited.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
				
		return groupView;
	}
	/**获取子视图*/
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View inflate = null;
		final M_COMPANION m_companion = mCompanionLists.get(groupPosition);
		/**
		 * 内置最后一个用于显示的
		 * 用于显示结伴主人照的布局
		 */
		if (childPosition == getChildrenCount(groupPosition)-1) {
			// This branch runs only for the trailing publisher row, because the count is goods
			// size plus one.
			final RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, R.layout.child_s_layout, null);
			// Always true here, because on this branch childPosition equals the goods size, so the
			// publisher row never shows the goods section.
			if (m_companion.goods_list.size() == childPosition) {
				/**此项没有对应商品,需要隐藏商品布局*/
				final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
				linearLayout.setVisibility(View.GONE);
			}
			final LinearLayout liner_status = (LinearLayout) view.findViewById(R.id.liner_status);
			TextView tv_warn = (TextView) view.findViewById(R.id.tv_warn);
			ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			//属性信息
			//主人照
			ImageView iv_head_pic = (ImageView) view.findViewById(R.id.iv_head_pic);
			//用户名
			TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
			//发表时间
			TextView tv_publish_time = (TextView) view.findViewById(R.id.tv_publish_time);
			//点赞数
			final TextView tv_praise_count = (TextView) view.findViewById(R.id.tv_praise_count);
			//点赞
			final ImageView iv_like = (ImageView) view.findViewById(R.id.iv_like);
			// A user_like other than "0" or "1" leaves the icon as inflated.
			switch (m_companion.user_like) {
			case "0":
				iv_like.setImageResource(R.drawable.appicon20160309_45);
				break;
			case "1":
				iv_like.setImageResource(R.drawable.appicon20160309_44);
				break;
			default:
				break;
			}
			
			imageLoader.displayImage(m_companion.head_pic, iv_head_pic, LordavexApplication.options);
			tv_user_name.setText(m_companion.user_name);
			tv_publish_time.setText(m_companion.publish_time);
			tv_praise_count.setText(m_companion.praise_count);
			// Status "1" hides the warning strip, while "0" and "-1" show it with different
			// warning text. Any other value leaves the strip as inflated.
			switch (m_companion.status) {
			case "1"://正常显示
				liner_status.setVisibility(View.GONE);				
				break;
			case "0":
				liner_status.setVisibility(View.VISIBLE);
				tv_warn.setText("此结伴接到大量用户举报，在通过审查前不能正常显示");
				break;
			case "-1":
				liner_status.setVisibility(View.VISIBLE);
				tv_warn.setText("此结伴经用户举报，发现有违规现象，已被禁止显示");				
				break;
			default:
				break;
			}
			//点赞
			iv_like.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MyCompanionModelFetch myCompanionModelFetch = new MyCompanionModelFetch(context);
					// The current count is read back from the on-screen text, so repeated taps
					// build on what was last displayed.
					int count = Integer.parseInt(tv_praise_count.getText().toString().trim());
					
					switch (m_companion.user_like) {
					case "0":
						iv_like.setImageResource(R.drawable.appicon20160309_44);
						tv_praise_count.setText(""+(count+1));
						// Writing the new state into the record keeps the next tap and any rebuilt
						// row consistent with the icon. The server is then sent the same new
						// value.
						m_companion.user_like = "1";
						myCompanionModelFetch.likeCompanion(m_companion.companion_id,"1");
						break;
					case "1":
						iv_like.setImageResource(R.drawable.appicon20160309_45);
						tv_praise_count.setText(""+(count-1));
						m_companion.user_like = "0";
						myCompanionModelFetch.likeCompanion(m_companion.companion_id,"0");
						break;
					default:
						break;
					}
					
				}
			});
			//删除
			iv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletion happens only from the confirm button; cancel just closes the
					// dialog.
					new SweetAlertDialog(context,SweetAlertDialog.WARNING_TYPE)
					.setTitleText("确定要删除结伴？")
					.showCancelButton(true)
					.setCancelText("取消")
					.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							sDialog.dismissWithAnimation();
						}
					})
					.setConfirmText("确定")
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(
								SweetAlertDialog sDialog) {
							MyCompanionModelFetch myCompanionModelFetch = new MyCompanionModelFetch(context);
							// The server delete is requested first. The group is then removed at
							// the position captured when this row was bound, and
							// notifyDataSetChanged makes the list re-read counts and rebuild its
							// rows.
							myCompanionModelFetch.delCompanion(m_companion.companion_id);
							mCompanionLists.remove(groupPosition);
							notifyDataSetChanged(); 
							sDialog.dismissWithAnimation();
						}
					})
					.show();
				}
			});
			
			
			inflate = view;
		}else {
			final RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, R.layout.child_layout, null);
			inflate = view;
		}
		/**有对应商品时填充商品信息*/
		if (childPosition != m_companion.goods_list.size()) {
			// Skipped for the publisher row, where childPosition equals the goods size and there
			// is no goods entry. Every other row fills its image and name from its own goods
			// entry.
			final M_COMPANION_GOODS m_companion_goods = m_companion.goods_list.get(childPosition);
			ImageView iv_goods_img = (ImageView) inflate.findViewById(R.id.ivHeadPic);
			TextView tv_goods_name = (TextView) inflate.findViewById(R.id.tv_goods_name);
			imageLoader.displayImage(m_companion_goods.goods_img, iv_goods_img, LordavexApplication.options);
			tv_goods_name.setText(m_companion_goods.goods_name);
		}
		return inflate;
	}
	/**是否可选中*/
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
