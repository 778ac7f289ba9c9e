package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The traveller of the checkout in progress: Chinese and English name, passport number, birthday
 * and sex ("1" male, "2" female, "0" unset).
 */
public class VisitorInformation {
	private String cnName;
	private String enName;
	private String number;
	private String birthday;
	private String sex;

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Fields are set to empty strings, not null.
	 */
	public void clear() {
		this.cnName = "";
		this.enName = "";
		this.number = "";
		this.birthday = "";
		this.sex = "";
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VisitorInformation{");
		builder.append("cnName='").append(cnName);
		builder.append("', enName='").append(enName);
		builder.append("', number='").append(number);
		builder.append("', birthday='").append(birthday);
		builder.append("', sex='").append(sex).append("'}");
		return builder.toString();
	}

	/**
	 * The keys match TOURIST_INFOMATION.fromJson; the passport number goes under "passportNo". With
	 * org.json, putting a null value removes the key, so unset fields are left out.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject localItemObject = new JSONObject();
		localItemObject.put("cnName", this.cnName);
		localItemObject.put("enName", this.enName);
		localItemObject.put("passportNo", this.number);
		localItemObject.put("birthday", this.birthday);
		localItemObject.put("sex", this.sex);
		return localItemObject;
	}

	@Override
	public VisitorInformation clone() {
		VisitorInformation info = new VisitorInformation();
		info.setCnName(this.cnName);
		info.setEnName(this.enName);
		info.setNumber(this.number);
		info.setBirthday(this.birthday);
		info.setSex(this.sex);
		return info;
	}
}
