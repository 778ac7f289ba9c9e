/*
 * Parses a destination clock entry from JSON and extends DataSupport from the litepal crud
 * package. fromJson fills the name, the China flag, an optional timestamp, the time text and a
 * signed time zone; dest_id, hasDel and show_del keep their defaults for callers to set.
 * getTimeStamp also refreshes timeOffset, so getTimeOffset returns null until getTimeStamp has run
 * with a non-null timestamp.
 */
package com.lordavex.android.model.instrument;

import com.external.litepal.crud.DataSupport;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class InstrumentClockBean extends DataSupport {
	private String dest_name;
	private String is_in_china;
	public boolean hasDel = false;
	private Long timeStamp;
	private String time;
	private Integer timeOffset;

	private String time_zone;
	private String dest_id;
	private boolean show_del;

	public static InstrumentClockBean fromJson(final JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		} else {
			final InstrumentClockBean localItem = new InstrumentClockBean();
			// The JSON key read here is "destName", unlike the snake_case keys used for the other
			// fields.
			localItem.setDest_name(jsonObject.optString("destName"));
			localItem.setIs_in_china(jsonObject.optString("is_in_china"));
			String ts = jsonObject.optString("timeStamp");
			// A blank or missing value leaves timeStamp null; a non-numeric value makes
			// Long.valueOf throw NumberFormatException out of fromJson.
			if (ts != null && !"".equals(ts.trim())) localItem.timeStamp = Long.valueOf(ts);

			localItem.time = jsonObject.optString("time");
			// 避免time_zone返回有-号和没有-号两种情况.
			String time_zone_is = jsonObject.optString("time_zone");
			// For example "8" becomes "+8", while "-5" is kept as it is.
			if (!time_zone_is.contains("-")) time_zone_is = "+" + time_zone_is;
			localItem.setTime_zone(time_zone_is);
			return localItem;
		}
	}

	public String getDest_name() {
		return dest_name;
	}

	public void setDest_name(String dest_name) {
		this.dest_name = dest_name;
	}

	public String getIs_in_china() {
		return is_in_china;
	}

	public void setIs_in_china(String is_in_china) {
		this.is_in_china = is_in_china;
	}

	public String getTime_zone() {
		return time_zone;
	}

	public void setTime_zone(String time_zone) {
		this.time_zone = time_zone;
	}

	public boolean isShow_del() {
		return show_del;
	}

	public void setShow_del(boolean show_del) {
		this.show_del = show_del;
	}

	public String getDest_id() {
		return dest_id;
	}

	public void setDest_id(String dest_id) {
		this.dest_id = dest_id;
	}

	public Long getTimeStamp() {
		if (timeStamp != null) {
			// timeOffset is the current time in seconds minus the stored value: with now at 1000
			// and timeStamp 940 it becomes 60.
			int now = (int) (System.currentTimeMillis() / 1000);
			timeOffset = now - timeStamp.intValue();
		}
		return timeStamp;
	}

	public void setTimeStamp(Long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getTimeOffset() {
		return timeOffset;
	}

	public void setTimeOffset(Integer timeOffset) {
		this.timeOffset = timeOffset;
	}

}
