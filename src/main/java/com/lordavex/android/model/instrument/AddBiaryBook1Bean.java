/*
 * Parses one expense record from JSON into public fields and derives two display values.
 * chargeTypeStr is a category label chosen from the numeric code in charge_type, and imgStrs is
 * the imgs string split on semicolons. Both are computed once inside fromJson, so later edits to
 * charge_type or imgs do not refresh them.
 */
package com.lordavex.android.model.instrument;

import com.lordavex.android.tool.instrument.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBiaryBook1Bean {
    public String charge_id;
    public String dest_id;
    public String dest_name;
    public String charge_type;
    public String chargeTypeStr;
    public double amount;
    public String currency_type;
    public String currency;
    public String remark;
    public String imgs;
    public String[] imgStrs;
    public String thumb_imgs;
    public String charge_date_str;

    public static AddBiaryBook1Bean fromJson(JSONObject jsonObject) throws JSONException {
        AddBiaryBook1Bean localItem;
        if (jsonObject == null) {
            localItem = null;
        } else {
            localItem = new AddBiaryBook1Bean();

            localItem.charge_id = jsonObject.optString("charge_id");
            localItem.dest_id = jsonObject.optString("dest_id");
            localItem.dest_name = jsonObject.optString("dest_name");
            localItem.charge_type = jsonObject.optString("charge_type");
            localItem.currency_type = jsonObject.optString("currency_type");
            localItem.remark = jsonObject.optString("remark");
            // optDouble yields NaN rather than 0 when amount is absent or not numeric.
            localItem.amount = jsonObject.optDouble("amount");
            localItem.imgs = jsonObject.optString("imgs");
            localItem.thumb_imgs = jsonObject.optString("thumb_imgs");
            localItem.charge_date_str = jsonObject.optString("charge_date_str");
            localItem.currency = jsonObject.optString("currency");

            // optString does not return null for a missing key, so this switch cannot throw. Codes
            // "0" to "7" each pick a label; any other value leaves chargeTypeStr null.
            switch (localItem.charge_type) {
                case "0":
                    localItem.chargeTypeStr = "其他";
                    break;
                case "1":
                    localItem.chargeTypeStr = "交通";
                    break;
                case "2":
                    localItem.chargeTypeStr = "门票";
                    break;
                case "3":
                    localItem.chargeTypeStr = "餐饮";
                    break;
                case "4":
                    localItem.chargeTypeStr = "娱乐";
                    break;
                case "5":
                    localItem.chargeTypeStr = "购物";
                    break;
                case "6":
                    localItem.chargeTypeStr = "住宿";
                    break;
                case "7":
                    localItem.chargeTypeStr = "医疗";
                    break;
            }
            // imgStrs stays null when imgs is empty; otherwise, for example, "a;b" gives two
            // entries. thumb_imgs is kept as one unsplit string.
            if (!TextUtil.isEmpty(localItem.imgs)) {
                localItem.imgStrs = localItem.imgs.split(";");
            }
        }
        return localItem;
    }
}
