// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.weixin.media.CircleShareContent (outside service:
// WeChat Moments through Umeng).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Content of a WeChat Moments share.
 */
public class CircleShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.WEIXIN_CIRCLE;
    }
}
