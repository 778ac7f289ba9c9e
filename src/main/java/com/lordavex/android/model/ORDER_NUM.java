/*
 * Holds per-category order counts as strings and converts them to and from a JSON object with the
 * same four keys, so fromJson can read back what toJson writes.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_NUM {
	public String trip ;//行程单
	public String wait_confirm ;//待确认，未付款，已取消，已拒绝
	public String await_pay ;//待付款
	public String finished ;//已完成，退款
	
	
	public static ORDER_NUM fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ORDER_NUM localItem = new ORDER_NUM();
        localItem.trip = jsonObject.optString("trip");
        localItem.wait_confirm = jsonObject.optString("wait_confirm");
        localItem.await_pay = jsonObject.optString("await_pay");
        localItem.finished = jsonObject.optString("finished");
        
        return localItem;
    }
	
	/**
	 * After fromJson no field is null, because optString gives "" for missing keys, so all four
	 * keys are written back.
	 */
	public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("trip", trip);
        localItemObject.put("wait_confirm", wait_confirm);
        localItemObject.put("await_pay", await_pay);
        localItemObject.put("finished", finished);
        return localItemObject;
    }
	
	
}
