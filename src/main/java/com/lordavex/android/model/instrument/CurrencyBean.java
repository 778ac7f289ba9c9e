/*
 * Holds one currency's id, names and icon read from JSON, plus four more fields that fromJson does
 * not touch.
 */
package com.lordavex.android.model.instrument;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyBean {
    public String curId;
    public String curName;
    public String curEnName;
    public String icon;
    /**
     * sortLetters, isSelect, amount and ysAmout keep their defaults after fromJson (null, or false
     * for isSelect). A missing key among the four parsed fields gives an empty string.
     */
    public String sortLetters;
    public boolean isSelect;
    public String amount;       //金额
    public String ysAmout;

    public static CurrencyBean fromJson(JSONObject jsonObject) throws JSONException {
        CurrencyBean localItem;
        if (jsonObject == null) {
            localItem = null;
        } else {
            localItem = new CurrencyBean();
            localItem.curId = jsonObject.optString("curId");
            localItem.curName = jsonObject.optString("curName");
            localItem.curEnName = jsonObject.optString("curEnName");
            localItem.icon = jsonObject.optString("icon");
        }
        return localItem;
    }
}
