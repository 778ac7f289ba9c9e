/*
 * Maps a contact entry from a server JSON object and carries it between screens through a Parcel.
 * fromJson fills four string fields by key, while writeToParcel and the Parcel constructor write
 * and read those fields in one fixed order, so the receiving side rebuilds the same values.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A traveller's contact entry (the order's consignee): name, mobile and email.
 * Passed to the edit screen as a Parcelable.
 */
public class ADDRESS implements Parcelable {

    public String add_id;
    public String cn_name;
    public String mobile;
    public String email;

    /**
     * Returns null for a null object. Missing keys read as "".
     */
    public static ADDRESS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ADDRESS localItem = new ADDRESS();
        localItem.add_id = jsonObject.optString("add_id");
        localItem.cn_name = jsonObject.optString("cn_name");
        localItem.mobile = jsonObject.optString("mobile");
        localItem.email = jsonObject.optString("email");
        return localItem;
    }

    public ADDRESS() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ADDRESS(Parcel) must read in this same order (add_id, cn_name, mobile, email); moving a
        // line on only one side shifts each value into the wrong field.
        dest.writeString(this.add_id);
        dest.writeString(this.cn_name);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
    }

    protected ADDRESS(Parcel in) {
        this.add_id = in.readString();
        this.cn_name = in.readString();
        this.mobile = in.readString();
        this.email = in.readString();
    }

    /**
     * Android looks this field up by name when it unparcels an ADDRESS, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ADDRESS> CREATOR = new Creator<ADDRESS>() {
        @Override
        public ADDRESS createFromParcel(Parcel source) {
            return new ADDRESS(source);
        }

        @Override
        public ADDRESS[] newArray(int size) {
            return new ADDRESS[size];
        }
    };
}
