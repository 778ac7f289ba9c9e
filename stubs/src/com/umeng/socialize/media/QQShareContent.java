// Stand-in for the Umeng Social SDK 4.x class com.umeng.socialize.media.QQShareContent (outside service: QQ share
// through Umeng).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Content of a share to a QQ chat.
 */
public class QQShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
