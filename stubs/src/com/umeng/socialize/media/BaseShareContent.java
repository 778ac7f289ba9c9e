// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.media.BaseShareContent (outside share service).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The content of one share to one platform: text, title, image and the links it opens.
 */
public abstract class BaseShareContent {
    private String shareContent;
    private String title;
    private UMImage shareImage;
    private String targetUrl;
    private String appWebSite;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setAppWebSite(String appWebSite) {
        this.appWebSite = appWebSite;
    }

    /**
     * The platform this content is shared to.
     */
    public abstract SHARE_MEDIA getTargetPlatform();
}
