/*
 * Copies an order notice from JSON into seven public string fields, including a share link and a
 * service date string kept as text. Each key is read with optString, so an absent key gives an
 * empty string. A null input returns null rather than an empty bean, and no field is derived or
 * validated here.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class OrderNoticeBean {

	public String order_id;
	public String has_notice;
	public String user_name;
	public String goods_name;
	public String svr_date_str;
	public String share_url;
	public String dest_name;

	public static OrderNoticeBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final OrderNoticeBean localItem = new OrderNoticeBean();
			localItem.order_id = jsonObject.optString("order_id");
			localItem.has_notice = jsonObject.optString("has_notice");
			localItem.user_name = jsonObject.optString("user_name");
			localItem.goods_name = jsonObject.optString("goods_name");
			localItem.svr_date_str = jsonObject.optString("svr_date_str");
			localItem.share_url =jsonObject.optString("share_url");
			localItem.dest_name = jsonObject.optString("dest_name");
			return localItem;
		}
	}
}
