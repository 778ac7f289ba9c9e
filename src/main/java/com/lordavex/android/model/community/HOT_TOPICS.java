/*
 * Holds one hot-topic entry read from JSON: an id, two names, an image URL, a description, a show
 * flag and one extra string. fromJson creates a new instance per call and returns null only for a
 * null input.
 */
package com.lordavex.android.model.community;

import org.json.JSONException;
import org.json.JSONObject;

public class HOT_TOPICS {

    /**
     * Kept as the raw string from the JSON. No conversion to a boolean happens here, so callers
     * compare the text themselves.
     */
    private String isShow;
    private String name;
    private String cstpId;
    private String ename;
    private String imgUrl;
    private String describe;
    private String ext1;

    /**
     * All seven keys are read with optString, so a missing key yields an empty string and never
     * null.
     */
    public static HOT_TOPICS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        HOT_TOPICS localItem = new HOT_TOPICS();

        localItem.setCstpId(jsonObject.optString("cstpId"));
        localItem.setName(jsonObject.optString("name"));
        localItem.setEname(jsonObject.optString("ename"));
        localItem.setImgUrl(jsonObject.optString("imgUrl"));
        localItem.setDescribe(jsonObject.optString("describe"));
        localItem.setIsShow(jsonObject.optString("isShow"));
        localItem.setExt1(jsonObject.optString("ext1"));

        return localItem;
    }

    public String getCstpId() {
        return cstpId;
    }

    public void setCstpId(String cstpId) {
        this.cstpId = cstpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

}
