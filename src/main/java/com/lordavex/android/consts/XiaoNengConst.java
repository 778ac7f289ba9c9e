package com.lordavex.android.consts;

public class XiaoNengConst {

	/*
	 * 注册得到sdk key 和 site id，在「申请」->「获取sdk接口的key」中获得
	 */
	public final static String sdkkey = "YOUR_XIAONENG_SDK_KEY";
	public final static String siteid = "YOUR_XIAONENG_SITE_ID";

	/*
	 * 用户的接口 name 和 level
	 */
	public static String userid = "";
	public static String username = "";
	public static int userlevel = 1;

	/*
	 * 聊天组id
	 */
	public static String settingid = "";

	public static String groupName = "示例旅行";
	
	// 小能客服
	public static String kfuid = "";
	public static String kfname = "";
}
