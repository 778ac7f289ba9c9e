// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.weixin.media.WeiXinShareContent (outside service:
// WeChat chat through Umeng).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Content of a share to a WeChat chat.
 */
public class WeiXinShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.WEIXIN;
    }
}
