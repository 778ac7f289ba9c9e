/*
 * Posts a title, text, image and link to WeChat Moments through the Umeng social service. On a
 * successful post it tells the server the pending order was shared and shows a success dialog.
 * startShare builds an instance, whose constructor falls back to default strings for empty
 * arguments and stores the activity in a static field, then calls Share. Share configures the
 * handlers and content and passes the static listener to directShare. That listener reads the
 * static activity and order_id, so callers set order_id before sharing; the listener clears the
 * activity after each completion.
 */
package com.lordavex.android.tool;

import android.app.Activity;
import android.text.TextUtils;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.modelfetch.ActivityInfoModelFetch;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

public class WxFriendShare {
	// 分享完成后回调用到的
	private static Activity mActivity;

	/**
	 * Read only on a successful post and reset to "" after reporting, so a later share does not
	 * report the same order again.
	 */
	public static String order_id; // 要请求服务器端的订单号

	public static final SocializeListeners.SnsPostListener iCallbackListener = new SocializeListeners.SnsPostListener() {// 完成后回调

		@Override
		public void onStart() {
			ToastUtils.show("小七准备分享中....");
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			// Only status 200 counts as success; any other code skips both the server call and the
			// dialog.
			if (eCode == 200/* StatusCode.ST_CODE_SUCCESSED */) {
				if(!TextUtils.isEmpty(order_id)){
					ActivityInfoModelFetch mActivityInfoModelFetch=new ActivityInfoModelFetch(mActivity);  //通知服务器端已经进行了分享
					mActivityInfoModelFetch.orderSetShared(order_id);
					order_id="";
				}
				new SweetAlertDialog(mActivity, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
						.setCustomImage(R.drawable.beer1)
						.setTitleText("分享成功").show();
			}
			// Runs for every status, so the activity is released whether or not the post
			// succeeded.
			mActivity = null;
		}
	};

	/**
	 * Fallbacks the constructor uses when an argument is null or empty; for example, an empty
	 * sContent yields the fixed slogan, while an empty title, image or URL yields "".
	 */
	private String defshareTitle = "";
	private String defshareContent = "七洲自由行--七大洲，去就趣";
	private String defshareImagePath = "";
	private String defTargetUrl = "";
	
	private String whoShare ="";
	
	private String shareTitle = "";
	private String shareContent = "";
	private String shareImagePath = "";
	private String targetUrl = "";

	private final UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");

	public WxFriendShare(Activity activity, String sContent, String sImagePath, String sTitle,String sTargetUrl) {
		mActivity = activity;
		if (TextUtils.isEmpty(sTitle)) {
			shareTitle = defshareTitle;
		} else {
			shareTitle = sTitle;
		}
		if(TextUtils.isEmpty(sTargetUrl)){
			targetUrl =defTargetUrl;
		}else{
			targetUrl=sTargetUrl;
		}
		
		if (TextUtils.isEmpty(sContent)) {
			shareContent = defshareContent;
		} else {
			shareContent = sContent;
		}
		if (TextUtils.isEmpty(sImagePath)) {
			shareImagePath = defshareImagePath;
		} else {
			shareImagePath = sImagePath;
		}
	}
	
	public static  void startShare(Activity activity, String sContent, String sImagePath, String sTitle,String sTargetUrl){
		WxFriendShare mWxFriendShare=new WxFriendShare(activity,sContent,sImagePath,sTitle,sTargetUrl);
		mWxFriendShare.Share();
	}
	
	public void Share() {
		//设置新浪SSO handler
		shareController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 微信开放平台申请的appid和appsecret
		UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, "YOUR_WX_APP_ID","YOUR_WX_APP_SECRET");
		// Makes this WeChat handler target Moments rather than a chat session.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(shareTitle);
		circleMedia.setShareImage(new UMImage(mActivity, shareImagePath));
		circleMedia.setTargetUrl(targetUrl);
		circleMedia.setAppWebSite(defTargetUrl);
		shareController.setShareMedia(circleMedia);

		// Turns off the SDK's own toasts, leaving onStart's message as the user-visible start
		// notice.
		shareController.getConfig().closeToast();

		shareController.unregisterListener(ShareTool.iCallbackListener);
		// Posts straight to Moments; the outcome arrives asynchronously in
		// iCallbackListener.onComplete.
		shareController.directShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE,iCallbackListener);
	}

}
