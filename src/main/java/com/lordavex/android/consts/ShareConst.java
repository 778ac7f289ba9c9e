/*
 * Holds app id and key pairs for three sharing targets; QZoneAppid and QZoneAppKey carry the same
 * literals as QQAppid and QQAppKey.
 */
package com.lordavex.android.consts;

public class ShareConst {

	//微信
	public static final String WechatAppid = "YOUR_WECHAT_APP_ID";
	public static final String WechatAppKey = "YOUR_WECHAT_APP_KEY";

	//QQ
	public static final String QQAppid = "YOUR_QQ_APP_ID";
	public static final String QQAppKey = "YOUR_QQ_APP_KEY";

	//QQ空间
	public static final String QZoneAppid = "YOUR_QQ_APP_ID";
	public static final String QZoneAppKey = "YOUR_QQ_APP_KEY";
}
