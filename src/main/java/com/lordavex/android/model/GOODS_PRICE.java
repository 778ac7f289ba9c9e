/*
 * Holds price and date values for goods as strings, read from a server JSON object by fromJson and
 * partly written back by toJson. fromJson fills all eighteen fields with optString, so a missing
 * key becomes an empty string. toJson emits only twelve of the fields, so a round trip does not
 * carry every value.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_PRICE {

	public String qty;
	public String result;
	public String shop_price;
	public String spec_price;
	public String svr_date; 
	public String s_price2;
	public String min_price;
	public String max_price;
	public String min_price_total;
	public String max_price_total;
	public String format_svr_date;
	public String format_countdown_save;
	public String give_fund;
	public String app_cut_price;
	public String app_cut_price_desc;
	public String price;
	public String formated_app_cut_price;
	public String market_price;

	public GOODS_PRICE() {
		super();
	}
	/**
	 * Returns null for null input; otherwise returns a new object whose fields are all empty
	 * strings where their keys are missing.
	 */
	public static GOODS_PRICE fromJson(JSONObject jsonObject) throws JSONException {
		GOODS_PRICE localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_PRICE();
			localItem.app_cut_price = jsonObject.optString("app_cut_price");
			localItem.app_cut_price_desc = jsonObject.optString("app_cut_price_desc");
			localItem.formated_app_cut_price = jsonObject.optString("formated_app_cut_price");
			localItem.price = jsonObject.optString("price");
			localItem.qty = jsonObject.optString("qty");
			localItem.result = jsonObject.optString("result");
			localItem.shop_price = jsonObject.optString("shop_price");
			localItem.spec_price = jsonObject.optString("spec_price");
			localItem.svr_date = jsonObject.optString("svr_date");
			localItem.s_price2 = jsonObject.optString("s_price2");
			localItem.min_price = jsonObject.optString("min_price");
			localItem.max_price = jsonObject.optString("max_price");
			localItem.min_price_total = jsonObject.optString("min_price_total");
			localItem.max_price_total = jsonObject.optString("max_price_total");
			localItem.format_svr_date = jsonObject.optString("format_svr_date");
			localItem.format_countdown_save = jsonObject.optString("format_countdown_save");
			localItem.give_fund = jsonObject.optString("give_fund");
			localItem.market_price = jsonObject.optString("market_price");
		}

		return localItem;
	}

	/**
	 * Writes qty through format_countdown_save only. give_fund, app_cut_price, app_cut_price_desc,
	 * price, formated_app_cut_price and market_price are left out, so fromJson(toJson()) gives
	 * them back as empty strings. JSONObject.put removes the key when the value is null, so any
	 * field that is still null is dropped; a freshly constructed GOODS_PRICE therefore yields an
	 * empty object.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();

		localItemObject.put("qty", qty);
		localItemObject.put("result", result);
		localItemObject.put("shop_price", shop_price);
		localItemObject.put("spec_price", spec_price);
		localItemObject.put("svr_date", svr_date); 
		localItemObject.put("s_price2", s_price2);
		localItemObject.put("min_price", min_price);
		localItemObject.put("max_price", max_price);
		localItemObject.put("min_price_total", min_price_total);
		localItemObject.put("max_price_total", max_price_total);
		localItemObject.put("format_svr_date", format_svr_date);
		localItemObject.put("format_countdown_save", format_countdown_save);

		return localItemObject;
	}

}
