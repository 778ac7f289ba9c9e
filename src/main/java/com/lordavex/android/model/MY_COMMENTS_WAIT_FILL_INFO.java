/*
 * Holds one purchased item still waiting for a comment, parsed from JSON into string fields
 * covering the order, the goods, prices and dates.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;


public class MY_COMMENTS_WAIT_FILL_INFO
{
    public String rec_id;
    public String order_id;
    public String goods_id;
    public String goods_name;
    public String svr_date;
    public String goods_thumb;
    public String goods_attr;
    public String goods_number;
    public String goods_price;
    /**
     * fromJson does not read market_price, so it stays null on parsed items, unlike the other
     * fields, which become "" when their key is missing.
     */
    public String market_price;
    public String subtotal;
    public String goods_img;
    public String book_date;

    
    public static MY_COMMENTS_WAIT_FILL_INFO fromJson(JSONObject localItemObject)
        throws JSONException
    {
        MY_COMMENTS_WAIT_FILL_INFO localItem;
        // Null input returns null; otherwise each read field is set, with a missing key giving an
        // empty string.
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new MY_COMMENTS_WAIT_FILL_INFO();
            localItem.rec_id = localItemObject.optString("rec_id");
            localItem.order_id = localItemObject.optString("order_id");
            localItem.goods_id = localItemObject.optString("goods_id");
            localItem.goods_name = localItemObject.optString("goods_name");
            localItem.svr_date = localItemObject.optString("svr_date");
            localItem.goods_thumb = localItemObject.optString("goods_thumb");
            localItem.goods_attr = localItemObject.optString("goods_attr");
            // goods_number, goods_price and subtotal stay as text; nothing here checks that
            // subtotal matches price times number.
            localItem.goods_number = localItemObject.optString("goods_number");
            localItem.goods_price = localItemObject.optString("goods_price");
            localItem.subtotal = localItemObject.optString("subtotal");
            localItem.goods_img = localItemObject.optString("goods_img");
            localItem.book_date = localItemObject.optString("book_date");
        }
        return localItem;
    }


}
