/*
 * Parses one grouped block of expenses from JSON: header strings for date, week, destination and
 * total, plus a list of ChargesBean entries. Each entry maps its charge_type code to a label and
 * an icon drawable and splits its imgs string on semicolons, so the list is ready for display once
 * fromJson returns.
 */
package com.lordavex.android.model.instrument;

import com.lordavex.android.R;
import com.lordavex.android.tool.instrument.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeListBean {
    public String date;
    public String week;
    public String dest;
    public List<ChargesBean> charges;
    /**
     * Kept as the server's string rather than a number, so no rounding or formatting is applied
     * here.
     */
    public String total;

    public static ChargeListBean fromJson(JSONObject jsonObject) throws JSONException {
        ChargeListBean localItem;
        if (jsonObject == null) {
            localItem = null;
        } else {
            localItem = new ChargeListBean();
            localItem.date = jsonObject.optString("date");
            localItem.week = jsonObject.optString("week");
            localItem.dest = jsonObject.optString("dest");
            localItem.total = jsonObject.optString("total");
            // Created before the array lookup, so the list is empty rather than null when charges
            // is missing. Non-object elements become null entries, because optJSONObject returns
            // null and ChargesBean.fromJson passes that through.
            localItem.charges = new ArrayList<ChargesBean>();

            JSONArray chargesJA = jsonObject.optJSONArray("charges");
            if (chargesJA != null) {
                for (int i = 0; i < chargesJA.length(); i++) {
                    ChargesBean chargesBean = ChargesBean.fromJson(chargesJA.optJSONObject(i));
                    localItem.charges.add(chargesBean);
                }
            }
        }
        return localItem;
    }

    public static class ChargesBean {
        public String charge_id;
        public String charge_type;
        public String chargeTypeStr;
        public String charge_group_name;
        public String charge_group;
        public String dest_name;
        public String charge_date_str;
        /**
         * Read with optInt, so fractional amounts are truncated and a missing key gives 0;
         * formated_amount holds the server's own display text for the amount.
         */
        public int amount;
        public String remark;
        public String dest_id;
        public String user_id;
        public String imgs;
        public String[] imgStrs;
        public String formated_amount;
        public String charge_date;
        public String currency_type;
        public String currency;

        /**
         * Stays 0 when charge_type is outside "0" to "7", because the switch below has no default
         * branch.
         */
        public int IconResId;

        public static ChargesBean fromJson(JSONObject jsonObject) throws JSONException {
            ChargesBean localItem;
            if (jsonObject == null) {
                localItem = null;
            } else {
                localItem = new ChargesBean();
                localItem.charge_id = jsonObject.optString("charge_id");
                localItem.charge_type = jsonObject.optString("charge_type");
                localItem.dest_name = jsonObject.optString("dest_name");
                localItem.amount = jsonObject.optInt("amount");
                localItem.remark = jsonObject.optString("remark");
                localItem.imgs = jsonObject.optString("imgs");
                localItem.charge_group = jsonObject.optString("charge_group");
                localItem.formated_amount = jsonObject.optString("formated_amount");

                // Unlike the analysis breakdown, this switch has no default branch, so an unknown
                // code leaves chargeTypeStr null and IconResId 0, and callers must handle both.
                // optString does not yield null here, so the switch itself cannot throw.
                switch (localItem.charge_type) {
                    case "0":
                        localItem.chargeTypeStr = "其他";
                        localItem.IconResId = R.drawable.appicon20161108_4;
                        break;
                    case "1":
                        localItem.chargeTypeStr = "交通";
                        localItem.IconResId = R.drawable.appicon20161108_5;
                        break;
                    case "2":
                        localItem.chargeTypeStr = "门票";
                        localItem.IconResId = R.drawable.appicon20161108_6;
                        break;
                    case "3":
                        localItem.chargeTypeStr = "餐饮";
                        localItem.IconResId = R.drawable.appicon20161108_10;
                        break;
                    case "4":
                        localItem.chargeTypeStr = "娱乐";
                        localItem.IconResId = R.drawable.appicon20161108_3;
                        break;
                    case "5":
                        localItem.chargeTypeStr = "购物";
                        localItem.IconResId = R.drawable.appicon20161108_7;
                        break;
                    case "6":
                        localItem.chargeTypeStr = "住宿";
                        localItem.IconResId = R.drawable.appicon20161108_8;
                        break;
                    case "7":
                        localItem.chargeTypeStr = "医疗";
                        localItem.IconResId = R.drawable.appicon20161108_9;
                        break;
                }
                // imgStrs stays null when imgs is empty; "a;b;" splits into two entries because
                // split drops trailing empty strings.
                if (!TextUtil.isEmpty(localItem.imgs)) {
                    localItem.imgStrs = localItem.imgs.split(";");
                }
            }
            return localItem;
        }
    }
}
