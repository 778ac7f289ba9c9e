/*
 * Holds editable contact details behind getters and setters. clear resets every field to an empty
 * string, clone copies all five fields into a new instance, and toJson writes the fields a contact
 * submission uses.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInformation {
	private String mName;
	private String mPhone;
	private String mEmail;
	private String mIdCode;
	private String mWechat;

	public String getmIdCode() {
		return mIdCode;
	}

	public void setmIdCode(String mIdCode) {
		this.mIdCode = mIdCode;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmPhone() {
		return mPhone;
	}

	public void setmPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public String getmEmail() {
		return mEmail;
	}

	public void setmEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public void setmWechat(String wechat) { mWechat = wechat; }

	public String getmWechat() { return mWechat; }

	/**
	 * Sets fields to "" rather than null, so after this call toJson writes every key it covers,
	 * each with an empty value.
	 */
	public void clear() {
		this.mName = "";
		this.mPhone = "";
		this.mEmail = "";
		this.mIdCode = "";
		this.mWechat = "";
	}

	/**
	 * Values that were never set print as null.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ContactInformation{");
		builder.append("mName='").append(mName);
		builder.append("', mPhone='").append(mPhone);
		builder.append("', mEmail='").append(mEmail);
		builder.append("', mIdCode='").append(mIdCode);
		builder.append("', mWechat='").append(mWechat).append("'}");
		return builder.toString();
	}

	/**
	 * Writes the same keys that CONTACT_INFORMATION.fromJson reads. mIdCode is not written at all.
	 * A null field is left out, since JSONObject.put with a null value removes the key.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("cnName", this.mName);
		localItemObject.put("phone", this.mPhone);
		localItemObject.put("email", this.mEmail);
		localItemObject.put("wechat", this.mWechat);

		return localItemObject;
	}

	@Override
	public ContactInformation clone() {
		ContactInformation info = new ContactInformation();
		info.setmWechat(this.mWechat);
		info.setmEmail(this.mEmail);
		info.setmIdCode( this.mIdCode);
		info.setmName(this.mName);
		info.setmPhone(this.mPhone);
		return info;
	}

}
