// Stand-in for the Umeng Social SDK 4.x enum com.umeng.socialize.bean.SHARE_MEDIA (outside share service).
package com.umeng.socialize.bean;

/**
 * The share targets the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
