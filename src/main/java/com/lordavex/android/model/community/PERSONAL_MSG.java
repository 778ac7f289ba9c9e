/*
 * Parses one post from JSON and precomputes display data from it. fromJson copies the raw keys
 * through setters, then derives imgsStr by splitting imgs on commas and derives two formatted time
 * strings from create_time, which holds seconds. The derived public fields are filled only at
 * parse time, so changing imgs or create_time through a setter afterwards leaves imgsStr and the
 * time strings unchanged.
 */
package com.lordavex.android.model.community;

import android.text.TextUtils;

import com.framework.android.tool.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PERSONAL_MSG {

	private int msg_id;
	private String create_time;
	private String content;
	private String imgs; // 图片 ，分割
	private String dest_name;
	private String dest_en_name;
	private String tags;// 标签
	private String icon;
	private String user_name;
	private int comment_count; // 评论数
	private int favour_count; // 点赞数
	private String is_concern; // 是否关注
	private String is_favour; // 是否点赞

	private String user_id;
	private int status ;          //状态
	
	private String is_hot_msg ;  //是否热帖

	/**
	 * Never null after fromJson: an empty or absent imgs gives a zero-length array, so callers can
	 * iterate without a null check.
	 */
	public String[] imgsStr;

	/**
	 * Both stay null when create_time is empty; otherwise they hold the same instant rendered with
	 * two different TimeUtils date patterns.
	 */
	public String timeFormat1;
	public String timeFormat2;

	public static PERSONAL_MSG fromJson(JSONObject jsonObject)
			throws JSONException {
		PERSONAL_MSG localItem;
		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new PERSONAL_MSG();
			// Read with optInt, so a missing msg_id becomes 0.
			localItem.setMsg_id(jsonObject.optInt("msg_id"));
			
			localItem.setCreate_time(jsonObject.optString("create_time"));
			localItem.setContent(jsonObject.optString("content"));
			localItem.setImgs(jsonObject.optString("imgs"));
			localItem.setDest_name(jsonObject.optString("dest_name"));
			localItem.setDest_en_name(jsonObject.optString("dest_en_name"));
			localItem.setTags(jsonObject.optString("tags"));
			localItem.setIcon(jsonObject.optString("icon"));
			localItem.setUser_name(jsonObject.optString("user_name"));

			localItem.setComment_count(jsonObject.optInt("comment_count"));
			localItem.setFavour_count(jsonObject.optInt("favour_count"));
			localItem.setIs_concern(jsonObject.optString("is_concern"));
			localItem.setIs_favour(jsonObject.optString("is_favour"));
			localItem.setUser_id(jsonObject.optString("user_id"));

			localItem.setIs_hot_msg(jsonObject.optString("is_hot_msg"));
			
			// These derivations read back the fields set above, so they must stay after the
			// setters. For example, imgs "a.jpg,b.jpg" gives a two-element array, and "a.jpg,"
			// gives one because split drops trailing empty strings.
			if(!TextUtils.isEmpty(localItem.getImgs())){
				localItem.imgsStr = localItem.getImgs().split(",");
			}else{
				localItem.imgsStr = new String[0];
			}

			// create_time must be a plain decimal number: Long.parseLong throws
			// NumberFormatException for anything else, and that exception escapes fromJson. For
			// example, "1000" becomes 1000000 before it is passed to TimeUtils.
			if(!TextUtils.isEmpty(localItem.getCreate_time())){
				// 秒转毫秒
				long createTimeLong = Long.parseLong(localItem.getCreate_time()) * 1000;

				localItem.timeFormat1 = TimeUtils.getTime(createTimeLong, TimeUtils.DATE_FORMAT_DATE_2);
				localItem.timeFormat2 = TimeUtils.getTime(createTimeLong, TimeUtils.DATE_FORMAT_DATE_3);
			}

			// Defaults to 0 when the status key is absent.
			localItem.setStatus(jsonObject.optInt("status"));
		}
		return localItem;
	}

	public String getIs_hot_msg() {
		return is_hot_msg;
	}

	public void setIs_hot_msg(String is_hot_msg) {
		this.is_hot_msg = is_hot_msg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public int getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(int msg_id) {
		this.msg_id = msg_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgs() {
		return imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public String getDest_name() {
		return dest_name;
	}

	public void setDest_name(String dest_name) {
		this.dest_name = dest_name;
	}

	public String getDest_en_name() {
		return dest_en_name;
	}

	public void setDest_en_name(String dest_en_name) {
		this.dest_en_name = dest_en_name;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public int getFavour_count() {
		return favour_count;
	}

	public void setFavour_count(int favour_count) {
		this.favour_count = favour_count;
	}

	public String getIs_concern() {
		return is_concern;
	}

	public void setIs_concern(String is_concern) {
		this.is_concern = is_concern;
	}

	public String getIs_favour() {
		return is_favour;
	}

	public void setIs_favour(String is_favour) {
		this.is_favour = is_favour;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
