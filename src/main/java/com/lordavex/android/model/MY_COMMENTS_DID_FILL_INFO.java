/*
 * Models a comment the user has already written, parsed from JSON together with booking and
 * service dates, a goods image, a picture path list and an upload flag. fromJson fills every field
 * except pic_path_string, which stays null unless a caller sets it, and toString renders all
 * fields except can_upload_imgs into one string.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class MY_COMMENTS_DID_FILL_INFO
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
    public String            is_top;
    public String            cmt_name;
    public String            reply_content;
    public String            reply_time;
    public String            formated_add_time;
    public String            giveFundContent;
    public String            book_date;
    public String            svr_date;
    public String            commentStatus;
    public String            goods_img;
    /**
     * Starts empty and is never reassigned, so it is never null; fromJson appends the array's
     * entries to it.
     */
    public ArrayList<String> pic_path = new ArrayList<String>();
    /**
     * Not read by fromJson; it remains null unless set elsewhere, and toString then prints
     * pic_path_string='null'.
     */
    public String            pic_path_string;

    public static MY_COMMENTS_DID_FILL_INFO fromJson(JSONObject localItemObject)
        throws JSONException
    {
        MY_COMMENTS_DID_FILL_INFO localItem;
        if (localItemObject == null)
        {
            localItem = null;
        } else
        {
            localItem = new MY_COMMENTS_DID_FILL_INFO();
            // Each optString call yields "" for a missing key, so every string field except
            // pic_path_string is non-null after parsing.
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
            localItem.is_top = localItemObject.optString("is_top");
            localItem.cmt_name = localItemObject.optString("cmt_name");
            localItem.reply_content = localItemObject.optString("reply_content");
            localItem.reply_time = localItemObject.optString("reply_time");
            localItem.formated_add_time = localItemObject.optString("formated_add_time");
            localItem.giveFundContent = localItemObject.optString("giveFundContent");
            localItem.book_date = localItemObject.optString("book_date");
            localItem.svr_date = localItemObject.optString("svr_date");
            localItem.commentStatus = localItemObject.optString("commentStatus");
            localItem.goods_img = localItemObject.optString("goods_img");
            // Emptying the list before appending means it ends up holding exactly the elements of
            // the "pic_path" array, or nothing if the array is absent.
            localItem.pic_path.clear();

            // optJSONArray gives null for a missing key or a value that is not an array, so such
            // input leaves pic_path empty.
            JSONArray pic_path_item = localItemObject.optJSONArray("pic_path");

            if (pic_path_item != null)
            {
                for (int i = 0; i < pic_path_item.length(); i++)
                {
                    // Reads element i as a string; with ["x.jpg","y.jpg"] the list ends as [x.jpg,
                    // y.jpg].
                    localItem.pic_path.add(pic_path_item.getString(i));
                }
            }
            // Each key is read independently, so reading this one last has no effect on the
            // others; the field it sets is declared below the method.
            localItem.can_upload_imgs = localItemObject.optString("can_upload_imgs");
        }
        return localItem;
    }

    /**
     * Filled by fromJson from the "can_upload_imgs" key; it is the one field toString leaves out.
     */
    public String can_upload_imgs;

    @Override
    public String toString()
    {
        // Concatenates each field as name='value', with pic_path shown through ArrayList.toString,
        // e.g. pic_path=[a.jpg, b.jpg]; null fields print as 'null'.
        return "MY_COMMENTS_DID_FILL_INFO{" + "comment_id='" + comment_id + '\'' + ", comment_type='" + comment_type + '\''
               + ", id_value='" + id_value + '\'' + ", email='" + email + '\'' + ", user_name='" + user_name + '\'' + ", content='"
               + content + '\'' + ", comment_rank='" + comment_rank + '\'' + ", add_time='" + add_time + '\'' + ", ip_address='"
               + ip_address + '\'' + ", status='" + status + '\'' + ", parent_id='" + parent_id + '\'' + ", user_id='" + user_id + '\''
               + ", order_id='" + order_id + '\'' + ", is_top='" + is_top + '\'' + ", cmt_name='" + cmt_name + '\''
               + ", reply_content='" + reply_content + '\'' + ", reply_time='" + reply_time + '\'' + ", formated_add_time='"
               + formated_add_time + '\'' + ", giveFundContent='" + giveFundContent + '\'' + ", book_date='" + book_date + '\''
               + ", svr_date='" + svr_date + '\'' + ", commentStatus='" + commentStatus + '\'' + ", goods_img='" + goods_img + '\''
               + ", pic_path=" + pic_path + ", pic_path_string='" + pic_path_string + '\'' + '}';
    }
}
