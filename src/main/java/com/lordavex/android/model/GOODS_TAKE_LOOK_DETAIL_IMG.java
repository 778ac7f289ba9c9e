/*
 * Holds a titled list of image entries parsed from a JSON object. fromJson reads the title and
 * turns each element of the goods_detail_img array into a GOODS_TAKE_LOOK_DETAIL_IMG_GOODS,
 * keeping array order, and returns null for null input.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_TAKE_LOOK_DETAIL_IMG {

	public String title;
	/**
	 * Never null after construction; it stays empty when goods_detail_img is absent, not an array,
	 * or empty.
	 */
	public ArrayList<GOODS_TAKE_LOOK_DETAIL_IMG_GOODS> goodsDetailImgList = new ArrayList<GOODS_TAKE_LOOK_DETAIL_IMG_GOODS>();

	public static GOODS_TAKE_LOOK_DETAIL_IMG fromJson(JSONObject jsonObject) throws JSONException {
		GOODS_TAKE_LOOK_DETAIL_IMG localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_TAKE_LOOK_DETAIL_IMG();
			localItem.title = jsonObject.optString("title");
			localItem.goodsDetailImgList.clear();
			JSONArray jsonArray = jsonObject.optJSONArray("goods_detail_img");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// getJSONObject throws JSONException for an element that is not an object,
					// which abandons the whole parse; an array of two objects adds two entries.
					GOODS_TAKE_LOOK_DETAIL_IMG_GOODS localImgGoods = GOODS_TAKE_LOOK_DETAIL_IMG_GOODS.fromJson(jsonArray.getJSONObject(i));
					localItem.goodsDetailImgList.add(localImgGoods);
				}

			}
		}

		return localItem;
	}

}
