/*
 * Builds the rows of a sectioned menu list. Each MY_HOME_PAGE_MENU becomes one row with a title,
 * an icon and a collapsible body holding one entry per MENU_CHILD, with thin dividers between
 * entries. A tap on an entry is routed by the row's position (the section) and the child's
 * clickIndex to an activity. Login-gated entries go to SignInNewActivity with a toast when SESSION
 * reports no user. Row views are recycled through the ViewHorder tag, so each bind clears and
 * refills the body, and tapping the row header toggles the body and rotates its arrow.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.activity.AboutUsActivity;
import com.lordavex.android.activity.CollectionActivity;
import com.lordavex.android.activity.CommentWaitActivity;
import com.lordavex.android.activity.CommonMessageActivity;
import com.lordavex.android.activity.FundStoreActivity;
import com.lordavex.android.activity.LocalOrderActivity;
import com.lordavex.android.activity.MyBalanceActivity;
import com.lordavex.android.activity.MyBonusActivity;
import com.lordavex.android.activity.MyFeedbackActivity;
import com.lordavex.android.activity.MyOrderXXActivity;
import com.lordavex.android.activity.MyGradeActivity;
import com.lordavex.android.activity.PersonalProfileActivity;
import com.lordavex.android.activity.SettingActivity;
import com.lordavex.android.activity.ShoppingCartActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.instrument.MedalActivity;
import com.lordavex.android.model.MY_HOME_PAGE_MENU;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.view.ContactPopWindow;

import java.util.List;

public class MyHomePageListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Used both for inflating views and as the launching activity; every screen is opened through
	 * its startActivityForResult helper with request code 1000.
	 */
	private Activity myActivity;

	private List<MY_HOME_PAGE_MENU> myHomePageMenuList;

	public MyHomePageListAdapter(Activity myActivity, List<MY_HOME_PAGE_MENU> myHomePageMenuList) {
		super();
		this.myActivity = myActivity;
		inflater = LayoutInflater.from(myActivity);
		this.myHomePageMenuList = myHomePageMenuList;
	}

	/**联系我们布局*/
	private ContactPopWindow contactPopWindow;

	@Override
	public int getCount() {
		return myHomePageMenuList.size();
	}

	@Override
	public Object getItem(int position) {
		return myHomePageMenuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id. The click routing also depends on position, so the order of
		// myHomePageMenuList decides which section's actions each row gets.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHorder viewHorder;
		// Inflation and view lookups happen only for new rows; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			viewHorder = new ViewHorder();
			convertView = inflater.inflate(R.layout.my_home_page_list_item, null);
			viewHorder.initView(convertView);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}
		final MY_HOME_PAGE_MENU myHomePageMenu = myHomePageMenuList.get(position);
		viewHorder.tvTitle.setText(myHomePageMenu.title);
		viewHorder.image.setImageResource(myHomePageMenu.imgID);
		// Needed because a recycled row still holds the previous binding's entries and dividers,
		// which would otherwise pile up.
		viewHorder.linearContent.removeAllViews();
		for (int i = 0; i < myHomePageMenu.menu_childList.size(); i++) {
			final MY_HOME_PAGE_MENU.MENU_CHILD menuChild = myHomePageMenu.menu_childList.get(i);
			View itemContent = inflater.inflate(R.layout.my_home_page_item_content, null);
			RelativeLayout rippleView = (RelativeLayout) itemContent.findViewById(R.id.rippleView);
			TextView title = (TextView) itemContent.findViewById(R.id.title);
			TextView context = (TextView) itemContent.findViewById(R.id.context);
			ImageView image = (ImageView) itemContent.findViewById(R.id.image);	
			ImageView view = (ImageView) itemContent.findViewById(R.id.imageArrows);
			// TextUtils.isEmpty treats null and "" alike, so the badge text is shown only when
			// numberStr has content.
			if (!TextUtils.isEmpty(menuChild.numberStr)) {
				context.setVisibility(View.VISIBLE);
				context.setText(menuChild.numberStr);
				
			}else {
				context.setVisibility(View.GONE);
			}
		
			image.setBackgroundResource(menuChild.imgID);
			title.setText(menuChild.subtitle);
			rippleView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The outer switch treats the row position as the section. Only positions 0, 1
					// and 2 have actions, and any other position or unmatched clickIndex (for
					// example 3 in section 0) does nothing.
					switch (position) {
					case 0://我的订单
						switch (menuChild.clickIndex) {
						case 1://全部订单
							// With no session the order list opens LocalOrderActivity, otherwise
							// MyOrderXXActivity. Unlike the other gated entries, this one never
							// redirects to sign-in.
							if (SESSION.getInstance().isNull()) {
								LocalOrderActivity.startActivityForResult(myActivity, 1000);
							} else {
								MyOrderXXActivity.startActivityForResult(myActivity, 1000);
							}
							break;
						case 2://待评价
							if (ifNoLogin()) {
								ToastUtils.show("请先登录");
								SignInNewActivity.startActivityForResult(myActivity, 1000);
							} else {
								CommentWaitActivity.startActivityForResult(myActivity, 1000);
							}
							break;
						case 4://购物车
							ShoppingCartActivity.startActivityForResult(myActivity, 1000,null);
							break;
						case 5://我的收藏
							if (ifNoLogin()) {
								ToastUtils.show("请先登录");
								SignInNewActivity.startActivityForResult(myActivity, 1000);
							} else {
								CollectionActivity.startActivityForResult(myActivity, 1000);
							}
							break;
						default:
							break;
						}
						break;
					case 1://个人中心
						// In this section the login check comes before the clickIndex switch, so
						// every entry here needs a session.
						if (ifNoLogin()) {
							ToastUtils.show("请先登录");
							SignInNewActivity.startActivityForResult(myActivity, 1000);
						} else {
							switch (menuChild.clickIndex) {
							case 1://个人资料
								PersonalProfileActivity.startActivityForResult(myActivity, 1000);
								break;
							case 2://我的余额
								MyBalanceActivity.startActivityForResult(myActivity, 1000);
								break;
							case 3://我的红包
								MyBonusActivity.startActivityForResult(myActivity, 1000);
								break;
							case 4://消息通知
								CommonMessageActivity.startActivityForResult(myActivity, 1000, 0);
								break;
							case 5://我的等级
								MyGradeActivity.startActivityForResult(myActivity, 1000);
								break;
							case 6://我的勋章
								MedalActivity.startActivityForResult(myActivity, 1000, "");
								break;
							case 7://基金信息
								FundStoreActivity.startActivityForResult(myActivity, 1000);
								break;
							default:
								break;
							}
						}
						break;
					case 2:
						switch (menuChild.clickIndex) {
						case 1://关于我们
							AboutUsActivity.startActivityForResult(myActivity, 1000);
							break;
						case 2://联系我们
							// Toggles the contact popup instead of starting an activity.
							initContactPopWindow();
							break;
						case 3://意见反馈
							if (ifNoLogin()) {
								ToastUtils.show("请先登录");
								SignInNewActivity.startActivityForResult(myActivity, 1000);
							} else {
								MyFeedbackActivity.startActivityForResult(myActivity, 1000);
							}
							break;
						case 4://App设置
							SettingActivity.startActivityForResult(myActivity, 1000);
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
				}
			});
			viewHorder.linearContent.addView(itemContent);
			//加横线
			if (i+1 != myHomePageMenu.menu_childList.size()) {
				// A divider is added after every entry except the last, so 3 entries give entry,
				// line, entry, line, entry.
				View linView = new View(myActivity);
				// The divider is 1 pixel tall with 15 dp side margins, which are converted to
				// pixels for the screen density.
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
				params.setMargins(DensityUtils.dp2px(myActivity, 15), 0, DensityUtils.dp2px(myActivity, 15), 0);
				linView.setLayoutParams(params);
				linView.setBackgroundResource(R.color.color_gray_light);
				viewHorder.linearContent.addView(linView);
			}
		}
		// The listener is set again on every bind and captures this holder, so on a recycled row
		// it toggles that row's own body. Body visibility is never reset on bind, so a recycled
		// row keeps its last expanded or collapsed state.
		final ViewHorder horder = viewHorder;
		viewHorder.relativeClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (horder.linearContent.getVisibility() == View.VISIBLE) {
					horder.linearContent.setVisibility(View.GONE);
					horder.ivIco.setImageResource(R.drawable.arrow_gray_right_order_list);
					// Collapsing swaps the arrow image and rotates it from 90 to 0 degrees over
					// 500 ms. Expanding only rotates it from 0 to 90 and does not change the
					// image.
					ObjectAnimator.ofFloat(horder.ivIco, "rotation", 90F, 0F).setDuration(500).start();
				}else {
					horder.linearContent.setVisibility(View.VISIBLE);
					ObjectAnimator.ofFloat(horder.ivIco, "rotation", 0F, 90F).setDuration(500).start();
				}
			}
		});
		return convertView;
	}

	private void initContactPopWindow() {
		// The popup is created once, on first use, and kept in contactPopWindow. Later calls reuse
		// it, so a tap while it is showing dismisses it and the next tap shows it again.
		if (contactPopWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) myActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = layoutInflater.inflate(R.layout.contact_us, new LinearLayout(myActivity));
			contactPopWindow = new ContactPopWindow(myActivity, contentView,
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
		if (contactPopWindow.isShowing()) {
			contactPopWindow.dismiss();
		} else {
			contactPopWindow.showAtLocation((View) null, Gravity.BOTTOM | Gravity.RIGHT,
					0, 0);
			contactPopWindow.setFocusable(true);
		}
	}

	/**
	 * A null session counts as not logged in; the all-orders entry calls the same SESSION test
	 * directly.
	 */
	private boolean ifNoLogin() {
		return SESSION.getInstance().isNull();
	}

	/**
	 * Caches one row's view lookups so recycled rows skip findViewById.
	 */
	class ViewHorder {
		public TextView tvTitle;
		public ImageView image;
		public ImageView ivIco;
		public LinearLayout linearContent;
		public RelativeLayout relativeClick;

		public void initView(View mainView) {
			tvTitle = (TextView) mainView.findViewById(R.id.tvTitle);
			image = (ImageView) mainView.findViewById(R.id.image);
			ivIco = (ImageView) mainView.findViewById(R.id.ivIco);
			linearContent = (LinearLayout) mainView.findViewById(R.id.linearContent);
			relativeClick = (RelativeLayout) mainView.findViewById(R.id.relativeClick);
		}
	}

}
