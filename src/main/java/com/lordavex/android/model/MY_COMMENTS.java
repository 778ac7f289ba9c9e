/*
 * Converts a user comment between JSON and a plain object: fromJson reads seventeen string fields
 * plus a list of picture paths, and toJson writes the seventeen strings back. The picture list
 * only flows inward, so toJson output carries no "pic_path" key. Given null, fromJson returns
 * null.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class MY_COMMENTS
{
    public String            comment_id;
    public String            comment_type;
    public String            id_value;
    public String            email;
    public String            user_name;
    public String            content;
    public String            comment_rank;
    public String            add_time;
    public String            ip_address;
    public String            status;
    public String            parent_id;
    public String            user_id;
    public String            order_id;
    public String            cmt_name;
    public String            reply_content;
    public String            reply_time;
    public String            formated_add_time;
    /**
     * Initialized empty so it is never null; fromJson only adds to it when the JSON holds a
     * "pic_path" array.
     */
    public ArrayList<String> pic_path = new ArrayList<String>();

    public static MY_COMMENTS fromJson(JSONObject localItemObject)
        throws JSONException
    {
        MY_COMMENTS localItem;
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new MY_COMMENTS();
            localItem.comment_id = localItemObject.optString("comment_id");
            localItem.comment_type = localItemObject.optString("comment_type");
            localItem.id_value = localItemObject.optString("id_value");
            localItem.email = localItemObject.optString("email");
            localItem.user_name = localItemObject.optString("user_name");
            localItem.content = localItemObject.optString("content");
            localItem.comment_rank = localItemObject.optString("comment_rank");
            localItem.add_time = localItemObject.optString("add_time");
            localItem.ip_address = localItemObject.optString("ip_address");
            localItem.status = localItemObject.optString("status");
            localItem.parent_id = localItemObject.optString("parent_id");
            localItem.user_id = localItemObject.optString("user_id");
            localItem.order_id = localItemObject.optString("order_id");
            localItem.cmt_name = localItemObject.optString("cmt_name");
            localItem.reply_content = localItemObject.optString("reply_content");
            localItem.reply_time = localItemObject.optString("reply_time");
            localItem.formated_add_time = localItemObject.optString("formated_add_time");

            // A missing or non-array "pic_path" leaves the list empty rather than failing.
            JSONArray pic_path_array = localItemObject.optJSONArray("pic_path");
            if (pic_path_array != null)
            {
                // Clearing first makes the list hold exactly the array's elements; with
                // ["a.jpg","b.jpg"] it ends with those two, in order.
                localItem.pic_path.clear();
                for (int i = 0; i < pic_path_array.length(); i++)
                {
                    // Each element is cast directly to String, so a number, object or JSON null in
                    // the array throws ClassCastException, which is not a JSONException; get(i)
                    // itself throws only for an index with no value, which the loop bound keeps
                    // out of reach.
                    String url = (String)pic_path_array.get(i);
                    localItem.pic_path.add(url);
                }
            }
        }
        return localItem;
    }

    /**
     * Puts the same seventeen keys fromJson reads; a null field is dropped because JSONObject.put
     * removes the key for null, while fields filled by fromJson are never null, so a parsed
     * comment writes all seventeen keys.
     */
    public JSONObject toJson() throws JSONException
    {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("comment_id", comment_id);
        localItemObject.put("comment_type", comment_type);
        localItemObject.put("id_value", id_value);
        localItemObject.put("email", email);
        localItemObject.put("user_name", user_name);
        localItemObject.put("content", content);
        localItemObject.put("comment_rank", comment_rank);
        localItemObject.put("add_time", add_time);
        localItemObject.put("ip_address", ip_address);
        localItemObject.put("status", status);
        localItemObject.put("parent_id", parent_id);
        localItemObject.put("user_id", user_id);
        localItemObject.put("order_id", order_id);
        localItemObject.put("cmt_name", cmt_name);
        localItemObject.put("reply_content", reply_content);
        localItemObject.put("reply_time", reply_time);
        localItemObject.put("formated_add_time", formated_add_time);
        return localItemObject;
    }

}
