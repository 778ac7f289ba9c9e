/*
 * Room type entry with an attribute id, a value, a price and a count. It is read from and written
 * to JSON and can be carried through a Parcel. fromJson accepts a blank count by keeping the
 * default of zero. toJson builds nothing unless both the id and the value are present. In the
 * Parcel form the count is kept as an int.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.android.tool.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房型
 */
public class AgeAttrs implements Parcelable {
    public String goods_attr_id;
    public String attr_value;//映射
    public String price;//映射*
    public int number = 0;//数量


    public static AgeAttrs fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        AgeAttrs localItem = new AgeAttrs();
        localItem.goods_attr_id = jsonObject.optString("goods_attr_id");
        localItem.attr_value = jsonObject.optString("attr_value");
        localItem.price = jsonObject.optString("price");
        String number = jsonObject.optString("number");
        // A blank or absent count leaves number at 0; a non-numeric count such as "two" makes
        // parseInt throw NumberFormatException.
        if (!StringUtils.isBlank(number)) {
            localItem.number = Integer.parseInt(number);
        }

        return localItem;
    }


    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        // Both the id and the value must be non-blank; otherwise the method returns null instead
        // of an object, so callers must check the result before using it.
        if (!StringUtils.isBlank(goods_attr_id) && !StringUtils.isBlank(attr_value)) {
            localItemObject.put("goods_attr_id", goods_attr_id);
            localItemObject.put("attr_value", attr_value);
            // The count is written as text, for example "2", so fromJson can read it back.
            localItemObject.put("number", "" + number);
            localItemObject.put("price", price);
        }else {
            localItemObject = null;
        }

        return localItemObject;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: id, value, price, then the int
     * count.
     */
    protected AgeAttrs(Parcel in) {
        this.goods_attr_id = in.readString();
        this.attr_value = in.readString();
        this.price = in.readString();
        this.number = in.readInt();
    }

    public AgeAttrs() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AgeAttrs{" +
                "goods_attr_id='" + goods_attr_id + '\'' +
                ", attr_value='" + attr_value + '\'' +
                ", price='" + price + '\'' +
                ", number=" + number +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_attr_id);
        dest.writeString(this.attr_value);
        dest.writeString(this.price);
        dest.writeInt(this.number);
    }

    public static final Creator<AgeAttrs> CREATOR = new Creator<AgeAttrs>() {
        @Override
        public AgeAttrs createFromParcel(Parcel source) {
            return new AgeAttrs(source);
        }

        @Override
        public AgeAttrs[] newArray(int size) {
            return new AgeAttrs[size];
        }
    };
}
