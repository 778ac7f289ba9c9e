/*
 * Holds a price result for goods parsed from a server JSON object, together with a list of age
 * attribute entries. fromJson reads the string fields with optString, so missing keys become empty
 * strings. It then builds mAgeAttrsList from the age_attrs array in array order, and reads
 * result_no_cut_price last. A null input gives null.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_PRICE_NEW {

	public String result;

	public String shop_price;

	public String svr_date; 

	public String format_svr_date;
	public String market_price;
	public String give_fund;
	public String app_cut_price;
	public String formated_app_cut_price;
	public String app_cut_price_desc;
	public String result_no_cut_price;
	/**
	 * Starts empty and fromJson only appends to it, so an object whose JSON lacks age_attrs keeps
	 * an empty list rather than null.
	 */
	public ArrayList<AgeAttrs> mAgeAttrsList = new ArrayList<AgeAttrs>();

	public GOODS_PRICE_NEW() {
		super();
	}
	public static GOODS_PRICE_NEW fromJson(JSONObject jsonObject) throws JSONException {
		GOODS_PRICE_NEW localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_PRICE_NEW();
			localItem.result = jsonObject.optString("result");
			localItem.shop_price = jsonObject.optString("shop_price");
			localItem.svr_date = jsonObject.optString("svr_date");
			localItem.format_svr_date = jsonObject.optString("format_svr_date");
			localItem.market_price = jsonObject.optString("market_price");
			localItem.give_fund = jsonObject.optString("give_fund");
			localItem.app_cut_price = jsonObject.optString("app_cut_price");
			localItem.formated_app_cut_price = jsonObject.optString("formated_app_cut_price");
			localItem.app_cut_price_desc = jsonObject.optString("app_cut_price_desc");

			JSONArray subItemArray = jsonObject.optJSONArray("age_attrs");
			if (subItemArray != null) {
				// The list was just created and is already empty, so the result holds only the
				// entries of this array.
				localItem.mAgeAttrsList.clear();
				for (int i = 0; i < subItemArray.length(); i++) {
					// getJSONObject throws JSONException for an element that is not an object,
					// which ends fromJson before result_no_cut_price is read.
					JSONObject subItemObject = subItemArray.getJSONObject(i);
					AgeAttrs item = AgeAttrs.fromJson(subItemObject);
					localItem.mAgeAttrsList.add(item);
				}
			}
			localItem.result_no_cut_price = jsonObject.optString("result_no_cut_price");

		}

		return localItem;
	}



}
