/*
 * Binds each DISCOVERY item in a list to one card view and wires up the card's share and open
 * actions. initialize picks one of three setters from the item's type string. Each setter fills
 * the type label, sizes a picture from the width computed in the constructor, sets the texts and
 * attaches two click listeners. Every share click goes through openShareTool, which chooses what
 * to share and stores shareUrl and shareId. The iCallbackListener result handler reads those two
 * fields, may report them through mShareModelFetch, then resets them. Because they are single
 * adapter-wide slots, only the most recently started share is tracked.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.adapter.WhiteAdapter;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.ScreenUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.WhiteViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lordavex.android.R;
import com.lordavex.android.activity.OuterNetJumpInterfaceActivity;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.SignInNewActivity;
import com.lordavex.android.activity.WebViewActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.DISCOVERY;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.modelfetch.ShareModelFetch;
import com.lordavex.android.tool.ShareTool;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BusinessResponse so the constructor can register the adapter as the listener of its
 * own ShareModelFetch.
 */
public class InteractiveAreaShareAdapter extends WhiteAdapter implements BusinessResponse {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One set of options serves every card: default_image covers loading, empty and failed URLs,
	 * and bitmaps are cached in memory and on disc. They are decoded as RGB_565 and drawn with
	 * corners rounded by 5 dp converted to pixels.
	 */
	private DisplayImageOptions option = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
	        .showImageOnFail(R.drawable.default_image).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
	        .displayer(new RoundedBitmapDisplayer(DensityUtils.dp2px(LordavexApplication.getContext(), 5))).build();
	/**
	 * Written by openShareTool for the share it starts and read by the share result handler; both
	 * hold "-1" after any completed share callback.
	 */
	private String shareUrl, shareId;
	private ShareModelFetch mShareModelFetch;
	private Handler parentHandler;
	@SuppressWarnings("unchecked")
	public InteractiveAreaShareAdapter(Context context, int layoutResId, List mDatas) {
		super(context, layoutResId, mDatas);
		// The fetcher is created per adapter and is used only to report successful WEIXIN_CIRCLE
		// shares.
		mShareModelFetch = new ShareModelFetch(context);
		mShareModelFetch.addResponseListener(this);
		// Card width is the screen width less 8 dp; every setter sizes the picture from it, so it
		// must be set before any row is bound.
		width = ScreenUtils.getDisplayMetricsWidth() - DensityUtils.dp2px(context, 8);

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {

	}

	@Override
	public void OnNetWorkError(int paramInt, Header[] paramArrayOfHeader, Throwable paramThrowable, JSONObject paramJSONObject) throws JSONException {
	}

	private int width;

	@Override
	public void initialize(final WhiteViewHolder holder, Object item, int position) {
		holder.setPosition(position);
		final DISCOVERY mItem = (DISCOVERY) item;

		// activityStatus must not be null here; "1" shows the ongoing badge and any other value
		// shows the ended badge.
		if (mItem.activityStatus.equals("1")) {
			((ImageView) holder.getView(R.id.mTypeImageView)).setImageResource(R.drawable.appicon20160116_ongoing);
		} else {
			((ImageView) holder.getView(R.id.mTypeImageView)).setImageResource(R.drawable.appicon20160116_end);

		}

		// type selects the branch: "seven_gift" and "city_party" get their own setters, and any
		// other value falls to setOnline.
		if (StringUtils.equals("seven_gift", mItem.type)) {
			setSevenGift(holder, mItem);
		} else if (StringUtils.equals("city_party", mItem.type)) {
			setCityParty(holder, mItem);
		} else {
			setOnline(holder, mItem);
		}

	}

	private void setOnline(final WhiteViewHolder holder, final DISCOVERY mItem) {
		TextView mTypeTextView = (TextView) holder.getView(R.id.mTypeTextView);
		mTypeTextView.setText("在线互动");
		mTypeTextView.setTextColor(0xffda49ea);
		mTypeTextView.setBackgroundResource(R.drawable.bg_zxhd_text);

		// Passes width*330/594 and width to size the picture; for a width of 1072 px the first
		// value is 353760/594 = 595 px, because integer division drops the fraction.
		DynamicSizeUtils.setHeightAndWidth(context, holder.getView(R.id.activeimg), width * 330 / 594, width);

		imageLoader.displayImage(mItem.img_url, (ImageView) holder.getView(R.id.activeimg), option);

		holder.setText(R.id.title, mItem.title);
		holder.setText(R.id.event_time, mItem.event_time);

		holder.getView(R.id.active_text).setVisibility(View.VISIBLE);

		// Listeners are reattached on every bind because the holder's views are reused across
		// rows; each new anonymous listener replaces the one that captured the previous row's
		// item.
		holder.getView(R.id.shareimg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the item whose id is "177" asks a signed-out user to choose between signing
				// in and sharing directly. Every other item, and any signed-in user, goes straight
				// to openShareTool. id must not be null.
				if (mItem.id.equals("177")) {
					if (SESSION.getInstance().isNull()) {
						// Cancel dismisses the dialog and shares anyway; confirm dismisses it and
						// only opens sign-in, with request code -1, without sharing in this
						// handler.
						new SweetAlertDialog(context, 5).setTitleText("提示").setContentText("该活动需要登录才能记录您的分享次数哦")
						        .setConfirmText("登录分享").setCancelText("直接分享").setCustomImage(R.drawable.beer1).showCancelButton(true)
						        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

							        @Override
							        public void onClick(SweetAlertDialog sweetAlertDialog) {
								        sweetAlertDialog.dismissWithAnimation();
								        openShareTool(mItem);
							        }
						        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

							        @Override
							        public void onClick(SweetAlertDialog sweetAlertDialog) {
								        sweetAlertDialog.dismissWithAnimation();
								        // context must be an Activity, or this cast throws
								        // ClassCastException.
								        SignInNewActivity.startActivityForResult((Activity) context, -1);
							        }
						        }).show();
					} else {
						openShareTool(mItem);
					}
				} else {
					openShareTool(mItem);
				}

			}
		});

		// Tapping the card prefers out_link in the jump screen. Failing that, sevenzhou_url opens
		// in a web view for result with request code 1000. With both blank the tap does nothing.
		holder.getView(R.id.wrap_all).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StringUtils.isBlank(mItem.out_link)) {
					OuterNetJumpInterfaceActivity.activityStart(context, mItem.out_link, mItem.title);
				} else if (!StringUtils.isBlank(mItem.sevenzhou_url)) {
					WebViewActivity.startActivityForResult((Activity) context, 1000, mItem.sevenzhou_url, false, mItem.title,
							null, mItem.img_url, mItem.sevenzhou_url, mItem.id);
				}
			}
		});

	}

	/**
	 * Party cards draw on goods fields instead: thumb for the picture, goods_name for the title
	 * and an empty time line. active_text is hidden with INVISIBLE, so it still takes its space
	 * and the card keeps its height.
	 */
	private void setCityParty(final WhiteViewHolder holder, final DISCOVERY mItem) {
		TextView mTypeTextView = (TextView) holder.getView(R.id.mTypeTextView);
		mTypeTextView.setText("同城聚会");
		mTypeTextView.setTextColor(0xff62dd93);
		mTypeTextView.setBackgroundResource(R.drawable.bg_tcjh_text);
		DynamicSizeUtils.setHeightAndWidth(context, holder.getView(R.id.activeimg), width * 330 / 594, width);
		imageLoader.displayImage(mItem.thumb, (ImageView) holder.getView(R.id.activeimg), option);
		holder.setText(R.id.title, mItem.goods_name);
		holder.setText(R.id.event_time, "");

		holder.getView(R.id.active_text).setVisibility(View.INVISIBLE);

		// Same sign-in gate as setOnline; openShareTool then shares the goods link for this type.
		holder.getView(R.id.shareimg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mItem.id.equals("177")) {
					if (SESSION.getInstance().isNull()) {
						new SweetAlertDialog(context, 5).setTitleText("提示").setContentText("该活动需要登录才能记录您的分享次数哦")
						        .setConfirmText("登录分享").setCancelText("直接分享").setCustomImage(R.drawable.beer1).showCancelButton(true)
						        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

							        @Override
							        public void onClick(SweetAlertDialog sweetAlertDialog) {
								        sweetAlertDialog.dismissWithAnimation();
								        openShareTool(mItem);
							        }
						        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

							        @Override
							        public void onClick(SweetAlertDialog sweetAlertDialog) {
								        sweetAlertDialog.dismissWithAnimation();
								        SignInNewActivity.startActivityForResult((Activity) context, -1);
							        }
						        }).show();
					} else {
						openShareTool(mItem);
					}
				} else {
					openShareTool(mItem);
				}

			}
		});

		holder.getView(R.id.wrap_all).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens product detail only when goods_id is non-blank, passing the fixed strings
				// "21" and "222" as further arguments.
				if (!StringUtils.isBlank(mItem.goods_id)) {
					ProductDetailActivity.startActivity((Activity) context, mItem.goods_id, "21", "222");
				}
			}
		});
	}

	/**
	 * Same rendering and click behaviour as setOnline apart from the label text, colour and
	 * background.
	 */
	private void setSevenGift(WhiteViewHolder holder, final DISCOVERY mItem) {

		TextView mTypeTextView = (TextView) holder.getView(R.id.mTypeTextView);
		mTypeTextView.setText("七洲有礼");
		mTypeTextView.setTextColor(0xffff665a);
		mTypeTextView.setBackgroundResource(R.drawable.bg_qzyl_text);

		DynamicSizeUtils.setHeightAndWidth(context, holder.getView(R.id.activeimg), width * 330 / 594, width);

		imageLoader.displayImage(mItem.img_url, (ImageView) holder.getView(R.id.activeimg), option);

		holder.setText(R.id.title, mItem.title);
		holder.setText(R.id.event_time, mItem.event_time);

		holder.getView(R.id.active_text).setVisibility(View.VISIBLE);

		holder.getView(R.id.shareimg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mItem.id.equals("177")) {
					if (SESSION.getInstance().isNull()) {
						new SweetAlertDialog(context, 5).setTitleText("提示").setContentText("该活动需要登录才能记录您的分享次数哦")
						        .setConfirmText("登录分享").setCancelText("直接分享").setCustomImage(R.drawable.beer1).showCancelButton(true)
						        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

							        @Override
							        public void onClick(SweetAlertDialog sweetAlertDialog) {
								        sweetAlertDialog.dismissWithAnimation();
								        openShareTool(mItem);
							        }
						        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

							        @Override
							        public void onClick(SweetAlertDialog sweetAlertDialog) {
								        sweetAlertDialog.dismissWithAnimation();
								        SignInNewActivity.startActivityForResult((Activity) context, -1);
							        }
						        }).show();
					} else {
						openShareTool(mItem);
					}
				} else {
					openShareTool(mItem);
				}

			}
		});

		holder.getView(R.id.wrap_all).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StringUtils.isBlank(mItem.out_link)) {
					OuterNetJumpInterfaceActivity.activityStart(context, mItem.out_link, mItem.title);
				} else if (!StringUtils.isBlank(mItem.sevenzhou_url)) {

					WebViewActivity.startActivityForResult((Activity) context, 1000, mItem.sevenzhou_url, false, mItem.title,
							null, mItem.img_url, mItem.sevenzhou_url, mItem.id);
				}
			}
		});

	}

	/**
	 * 友盟回调
	 */
	private CallbackConfig.ICallbackListener iCallbackListener = new SocializeListeners.SnsPostListener() {

		// Shows a toast as the share starts.
		@Override
		public void onStart() {
			ToastUtils.show("小七准备分享中....");
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			// eCode 200 counts as success; any other code only shows a failure toast.
			if (eCode == 200) {

				new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE).setCustomImage(R.drawable.beer1).setTitleText("分享成功").show();

				// Only a successful share to WEIXIN_CIRCLE is reported to the server. The report
				// carries the fixed tags "checked_share_ok" and "wx_friends" with the URL and id
				// stored by openShareTool.
				if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
					mShareModelFetch.sendShareResultToServiceSystem("checked_share_ok", "wx_friends", shareUrl, shareId);
				}

			} else {
				ToastUtils.show("分享失败");
			}
			// Reset after every completed callback, success or not, so the next report carries no
			// values from this share unless openShareTool sets them again.
			shareUrl = "-1";
			shareId = "-1";
		}
	};

	/*
	 * 同城聚会分享商品链接；其他优先分享sevenzhou_url，没有则分享out_link
	 */
	private void openShareTool(DISCOVERY mItem) {

		// Branch order decides what is shared: city_party always shares its goods link, thumb and
		// goods_name. Otherwise a non-blank sevenzhou_url wins over out_link, so an online item
		// with both set shares sevenzhou_url.
		if (StringUtils.equals("city_party", mItem.type)) {
			ShareTool.startShare((Activity) context, mItem.goods_name, mItem.thumb, mItem.goods_name, mItem.link, iCallbackListener, false, null, true);
			shareUrl = mItem.sevenzhou_url;
			shareId = mItem.id;
		} else if (!StringUtils.isBlank(mItem.sevenzhou_url)) {
			ShareTool.startShare((Activity) context, mItem.title, mItem.img_url, mItem.title, mItem.sevenzhou_url, iCallbackListener, false, null, true);
			shareUrl = mItem.sevenzhou_url;
			shareId = mItem.id;
		} else {
			ShareTool.startShare((Activity) context, mItem.title, mItem.img_url, mItem.title, mItem.out_link, iCallbackListener, false, null, true);
			shareUrl = mItem.out_link;
			shareId = mItem.id;
		}
	}
}
