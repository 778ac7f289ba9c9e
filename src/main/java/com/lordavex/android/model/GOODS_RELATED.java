/*
 * Holds a summary of a related goods item copied from a server JSON object, with both display and
 * unformatted price strings plus a sales value. fromJson fills every field from the JSON except
 * tag, which it sets to the caller's mTag argument unchanged.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_RELATED {

	public String goods_id;
	public String goods_name;
	public String goods_thumb; 
	public String shop_price;
	public String market_price;
	public String promote_price;
	public String unformated_shop_price;
	public String unformated_market_price;
	public String unformated_promote_price;
	public String sales;
	/**
	 * Not read from the JSON; it holds whatever string the caller passed to fromJson, which may be
	 * null.
	 */
	public String tag;
	
	/**
	 * Returns null for null JSON and ignores mTag in that case. Otherwise each missing key becomes
	 * an empty string; for example, an object with only goods_id yields empty names and prices
	 * plus the given tag.
	 */
	public static GOODS_RELATED fromJson(JSONObject jsonObject,String mTag) throws JSONException {
		GOODS_RELATED localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_RELATED();
			
			localItem.goods_id = jsonObject.optString("goods_id");
			localItem.goods_name = jsonObject.optString("goods_name");
			localItem.goods_thumb = jsonObject.optString("goods_thumb");
			localItem.shop_price = jsonObject.optString("shop_price");
			localItem.market_price = jsonObject.optString("market_price");
			localItem.promote_price = jsonObject.optString("promote_price");
			localItem.unformated_shop_price = jsonObject.optString("unformated_shop_price");
			localItem.unformated_market_price = jsonObject.optString("unformated_market_price");
			localItem.unformated_promote_price = jsonObject.optString("unformated_promote_price");
			localItem.sales = jsonObject.optString("sales");
			localItem.tag = mTag;
		}

		return localItem;
	}
	
}
