package com.lordavex.android.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.ShareConst;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Opens the share panel (WeChat friends, WeChat Moments, QQ, Qzone) for a text with a title, a
 * picture and a link, or for a picture alone. The result goes to the given listener, or to
 * iCallbackListener when none is given.
 */
public class ShareTool {

    private static Activity mActivity;

    /**
     * The default share callback: a toast when the share starts, the success dialog when it ends
     * well, and a toast when it fails.
     */
    public static final SocializeListeners.SnsPostListener iCallbackListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {
            ToastUtils.show("小七准备分享中....");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            if (eCode == 200) {
                new SweetAlertDialog(mActivity, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setCustomImage(R.drawable.beer1)
                        .setTitleText("分享成功").show();
            } else {
                ToastUtils.show("分享失败");
            }
            mActivity = null;
        }
    };

    private static final String defShareContent = "七洲自由行--七大洲，去就趣";

    private final UMSocialService shareController = UMServiceFactory.getUMSocialService("com.umeng.share");

    public static void startShare(Activity activity, String sContent, String sImagePath, String sTitle, String sTargetUrl) {
        startShare(activity, sContent, sImagePath, sTitle, sTargetUrl, iCallbackListener, false, null, true);
    }

    public static void startShare(Activity activity, String sContent, String sImagePath, String sTitle, String sTargetUrl,
                                  boolean isImage, Bitmap bitmap, boolean hasTargetUrl) {
        startShare(activity, sContent, sImagePath, sTitle, sTargetUrl, iCallbackListener, isImage, bitmap, hasTargetUrl);
    }

    /**
     * isImage shares bitmap as the picture instead of the one at sImagePath; hasTargetUrl false
     * leaves the link out, so a picture share opens nothing. An empty content falls back to the
     * app's slogan.
     */
    public static void startShare(Activity activity, String sContent, String sImagePath, String sTitle, String sTargetUrl,
                                  CallbackConfig.ICallbackListener listener, boolean isImage, Bitmap bitmap, boolean hasTargetUrl) {
        mActivity = activity;
        ShareTool shareTool = new ShareTool();
        shareTool.share(activity, TextUtils.isEmpty(sContent) ? defShareContent : sContent, sImagePath,
                sTitle == null ? "" : sTitle, sTargetUrl, listener, isImage, bitmap, hasTargetUrl);
    }

    private void share(Activity activity, String content, String imagePath, String title, String targetUrl,
                       CallbackConfig.ICallbackListener listener, boolean isImage, Bitmap bitmap, boolean hasTargetUrl) {
        // 微信好友、微信朋友圈、QQ、QQ空间
        new UMWXHandler(activity, ShareConst.WechatAppid, ShareConst.WechatAppKey).addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, ShareConst.WechatAppid, ShareConst.WechatAppKey);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        new UMQQSsoHandler(activity, ShareConst.QQAppid, ShareConst.QQAppKey).addToSocialSDK();
        new QZoneSsoHandler(activity, ShareConst.QZoneAppid, ShareConst.QZoneAppKey).addToSocialSDK();

        UMImage image = isImage && bitmap != null ? new UMImage(activity, bitmap) : new UMImage(activity, imagePath);
        String link = hasTargetUrl ? targetUrl : null;

        WeiXinShareContent weiXin = new WeiXinShareContent();
        CircleShareContent circle = new CircleShareContent();
        QQShareContent qq = new QQShareContent();
        QZoneShareContent qZone = new QZoneShareContent();
        for (BaseShareContent media : new BaseShareContent[]{weiXin, circle, qq, qZone}) {
            media.setShareContent(content);
            media.setTitle(title);
            media.setShareImage(image);
            media.setTargetUrl(link);
            shareController.setShareMedia(media);
        }

        shareController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        shareController.getConfig().closeToast();
        // One listener at a time: the default one is taken off before the given one goes on.
        shareController.unregisterListener(iCallbackListener);
        shareController.registerListener(listener);
        shareController.openShare(activity, false);
    }
}
