/*
 * Holds one order row parsed from a JSON object, with every field kept as the string that
 * optString returns.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LOCAL_ORDER_LIST_ITEM
{
    public String       orderId;
    public String       destName;
    public String       orderStatus;
    public String       svrDate;
    public String       price;
    public String       isBind;
    public String       orderSn;

    public static LOCAL_ORDER_LIST_ITEM fromJson(JSONObject localItemObject)
        throws JSONException
    {
        LOCAL_ORDER_LIST_ITEM localItem;
        // A null input gives a null result rather than an empty item, so callers must check before
        // reading any field.
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new LOCAL_ORDER_LIST_ITEM();
            // optString never returns null: a missing key leaves the field as an empty string, so
            // an absent order id reads as "".
            localItem.orderId = localItemObject.optString("orderId");
            localItem.destName = localItemObject.optString("destName");
            localItem.orderStatus = localItemObject.optString("orderStatus");
            localItem.svrDate = localItemObject.optString("svrDate");
            localItem.price = localItemObject.optString("price");
            localItem.isBind = localItemObject.optString("isBind");
            localItem.orderSn = localItemObject.optString("orderSn");

        }
        return localItem;
    }

}
