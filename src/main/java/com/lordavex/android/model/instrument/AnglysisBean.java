/*
 * Parses an expense breakdown: a total plus one ChargesBean for each element of the charges array.
 * Each ChargesBean maps its charge_type code to a label, an icon drawable and a color resource, so
 * callers get entries ready for display with no further lookup.
 */
package com.lordavex.android.model.instrument;

import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnglysisBean {
    /**
     * Boxed Double filled by optDouble, so a missing total becomes NaN, not null.
     */
    public Double total;
    public List<ChargesBean> charges;

    public static AnglysisBean fromJson(JSONObject jsonObject) throws JSONException {
        AnglysisBean localItem;
        if (jsonObject == null) {
            localItem = null;
        } else {
            localItem = new AnglysisBean();
            localItem.total = jsonObject.optDouble("total");
            JSONArray chargesJA = jsonObject.optJSONArray("charges");
            // Created before the null check, so callers always get a list, which is empty when
            // charges is absent. An element that is not an object yields a null entry, because
            // optJSONObject returns null and ChargesBean.fromJson passes null through.
            localItem.charges = new ArrayList<ChargesBean>();
            if (chargesJA != null) {
                for (int i = 0; i < chargesJA.length(); i++) {
                    ChargesBean chargesBean = ChargesBean.fromJson(chargesJA.optJSONObject(i));
                    localItem.charges.add(chargesBean);
                }
            }
        }
        return localItem;
    }

    /**
     * One category slice of the breakdown, with its display resources resolved from its code.
     */
    public static class ChargesBean {
        public String charge_type;
        public int amount;
        public String chargeTypeStr;
        public int IconResId;
        public int ColorsResId;


        public static ChargesBean fromJson(JSONObject jsonObject) throws JSONException {
            ChargesBean localItem;
            if (jsonObject == null) {
                localItem = null;
            } else {
                localItem = new ChargesBean();

                localItem.charge_type = jsonObject.optString("charge_type");
                // optInt truncates fractional amounts, so 12.9 becomes 12, and it gives 0 when the
                // key is absent.
                localItem.amount = jsonObject.optInt("amount");

                // Every path sets all three display fields. Codes "0" to "7" each have their own
                // label, icon and color, and the default branch gives unknown codes the same
                // values as "0", so "9" renders exactly like "0".
                switch (localItem.charge_type) {
                    case "0":
                        localItem.chargeTypeStr = "其他";
                        localItem.IconResId = R.drawable.appicon20161108_44;
                        localItem.ColorsResId = R.color.QiTa;
                        break;
                    case "1":
                        localItem.chargeTypeStr = "交通";
                        localItem.IconResId = R.drawable.appicon20161108_39;
                        localItem.ColorsResId = R.color.JiaoTong;
                        break;
                    case "2":
                        localItem.chargeTypeStr = "门票";
                        localItem.IconResId = R.drawable.appicon20161108_40;
                        localItem.ColorsResId = R.color.MenPiao;
                        break;
                    case "3":
                        localItem.chargeTypeStr = "餐饮";
                        localItem.IconResId = R.drawable.appicon20161108_45;
                        localItem.ColorsResId = R.color.ChanYin;
                        break;
                    case "4":
                        localItem.chargeTypeStr = "娱乐";
                        localItem.IconResId = R.drawable.appicon20161108_41;
                        localItem.ColorsResId = R.color.YuLe;
                        break;
                    case "5":
                        localItem.chargeTypeStr = "购物";
                        localItem.IconResId = R.drawable.appicon20161108_42;
                        localItem.ColorsResId = R.color.GoWu;
                        break;
                    case "6":
                        localItem.chargeTypeStr = "住宿";
                        localItem.IconResId = R.drawable.appicon20161108_46;
                        localItem.ColorsResId = R.color.ZhuShu;
                        break;
                    case "7":
                        localItem.chargeTypeStr = "医疗";
                        localItem.IconResId = R.drawable.appicon20161108_43;
                        localItem.ColorsResId = R.color.YiLiao;
                        break;
                    default:
                        localItem.chargeTypeStr = "其他";
                        localItem.IconResId = R.drawable.appicon20161108_44;
                        localItem.ColorsResId = R.color.QiTa;
                        break;
                }
            }
            return localItem;
        }
    }
}
