/*
 * Holds a user's account profile as strings parsed from a server JSON object, covering contact
 * details, residence, membership rank, points, balance and validation flags. fromJson reads all
 * twenty-seven fields under keys equal to the field names. toJson writes back only fifteen of
 * them, so the JSON it produces is a subset of what fromJson accepts.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PROFILE {
	    public String email;
	    public String is_validated;
	    public String signature;
	    public String newemail;
	    public String user_name;
	    public String nickname;
	    public String sex;
	    public String birthday;
	    public String question;
	    public String qq;
	    public String msn;
	    public String office_phone;
	    public String home_phone;
	    public String mobile_phone;
	    public String passwd_question;
	    public String passwd_answer;
	    public String resideprovince;
	    public String residecity;
	    public String residearea;
	    public String rank_name;
	    public String discount;
	    public String pay_points;
	    public String rank_points;
	    public String user_money;
	    public String user_id;
	    public String email_validated;
	    public String mobile_validated;
	    
	    	    
	    /**
	     * Every field ends up non-null because optString returns "" for absent keys; number-like
	     * values such as pay_points or user_money stay as text and are not parsed.
	     */
	    public static PROFILE fromJson(JSONObject jsonObject)  throws JSONException {
	        if (jsonObject == null) {
	            return null;
	        }
	        PROFILE localItem = new PROFILE();
	        localItem.rank_name = jsonObject.optString("rank_name");
	        localItem.discount = jsonObject.optString("discount");
	        localItem.email = jsonObject.optString("email");
	        localItem.user_name = jsonObject.optString("user_name");
	        localItem.rank_points = jsonObject.optString("rank_points");
	        localItem.pay_points = jsonObject.optString("pay_points");
	        localItem.user_money = jsonObject.optString("user_money");
	        localItem.sex = jsonObject.optString("sex");
	        localItem.birthday = jsonObject.optString("birthday");
	        localItem.question = jsonObject.optString("question");
	        localItem.qq = jsonObject.optString("qq");
	        localItem.msn = jsonObject.optString("msn");
	        localItem.office_phone = jsonObject.optString("office_phone");
	        localItem.home_phone = jsonObject.optString("home_phone");
	        localItem.mobile_phone = jsonObject.optString("mobile_phone");
	        localItem.passwd_question = jsonObject.optString("passwd_question");
	        localItem.passwd_answer = jsonObject.optString("passwd_answer");
	        localItem.residecity = jsonObject.optString("residecity");
	        localItem.resideprovince = jsonObject.optString("resideprovince");
	        localItem.residearea = jsonObject.optString("residearea");
	        localItem.is_validated = jsonObject.optString("is_validated");
	        localItem.newemail = jsonObject.optString("newemail");
	        localItem.nickname = jsonObject.optString("nickname");
	        localItem.mobile_validated = jsonObject.optString("mobile_validated");
	        localItem.user_id = jsonObject.optString("user_id");
	        localItem.email_validated = jsonObject.optString("email_validated");
	        localItem.signature = jsonObject.optString("signature");
	        return localItem;
	    }
	    
	    /**
	     * Leaves out rank_name, discount, pay_points, rank_points, user_money, question, msn, the
	     * two password fields and the three residence fields, so a profile that is parsed and then
	     * serialised again loses those twelve values.
	     */
	    public JSONObject toJson() throws JSONException {
	        JSONObject localItemObject = new JSONObject();
	        localItemObject.put("email", email);
	        localItemObject.put("newemail", newemail);
	        localItemObject.put("user_name", user_name);
	        localItemObject.put("sex", sex);
	        localItemObject.put("birthday", birthday);
	        localItemObject.put("qq", qq);
	        localItemObject.put("office_phone", office_phone);
	        localItemObject.put("home_phone", home_phone);
	        localItemObject.put("is_validated", is_validated);
	        localItemObject.put("nickname", nickname);
	        localItemObject.put("user_id", user_id);
	        localItemObject.put("mobile_phone", mobile_phone);
	        localItemObject.put("mobile_validated", mobile_validated);
	        localItemObject.put("email_validated", email_validated);
	        localItemObject.put("signature", signature);
	        return localItemObject;
	    }


}
