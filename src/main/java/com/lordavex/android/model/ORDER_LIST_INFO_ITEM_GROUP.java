/*
 * Parses a group of orders that share one gid, together with its total amount and paid flag, and
 * turns each element of the "children" array into an ORDER_LIST_INFO_GROUP_CHILD through that
 * class's fromJson.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_LIST_INFO_ITEM_GROUP {
    public String gid ;//套票id
    public String order_amount ;//总金额
    public String is_paid ;//0：not paid,1:paid
    public ArrayList<ORDER_LIST_INFO_GROUP_CHILD> children;
    
    
    
    public static ORDER_LIST_INFO_ITEM_GROUP fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ORDER_LIST_INFO_ITEM_GROUP localItem = new ORDER_LIST_INFO_ITEM_GROUP();
        localItem.gid = jsonObject.optString("gid");
        localItem.order_amount = jsonObject.optString("order_amount");
        localItem.is_paid = jsonObject.optString("is_paid");

        // optJSONArray returns null when "children" is absent, and the loop below calls length()
        // on it directly, so the key must be present; an empty array yields an empty list.
        JSONArray childrenJsonArray = jsonObject.optJSONArray("children");

        ORDER_LIST_INFO_GROUP_CHILD orderListInfoItem;
        localItem.children = new ArrayList<ORDER_LIST_INFO_GROUP_CHILD>();
        for (int i = 0; i < childrenJsonArray.length(); i++) {
            // A JSONException or NumberFormatException from any child ends the whole group parse;
            // a non-object element passes null to the child parser, which returns null, and that
            // null is added.
            orderListInfoItem = ORDER_LIST_INFO_GROUP_CHILD.fromJson(childrenJsonArray.optJSONObject(i));
            localItem.children.add(orderListInfoItem);
        }
        
        return localItem;
    }

}
