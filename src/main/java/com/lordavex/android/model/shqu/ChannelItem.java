/*
 * Holds one tag with its name, id and view-state flags, built from JSON through fromJson or
 * restored from a Parcel through CREATOR. fromJson fills only tagId and tagName. isSearch,
 * clickState and the two position ints keep their defaults of 0 and false until they are set.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order and with
 * the same types, or values shift when the item is passed between components.
 */
package com.lordavex.android.model.shqu;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒趣item
 *
 */
public class ChannelItem implements Parcelable{

    public String tagName;   //内容
    public int tagId;
    public int isSearch;
    public boolean clickState;
    public int posionOther;
    public int posionUser;




    public static Creator<ChannelItem> getCREATOR() {
        return CREATOR;
    }

    public ChannelItem() {

    }

    public static ChannelItem fromJson(JSONObject jo) throws JSONException {
        ChannelItem localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new ChannelItem();
        // optInt gives 0 when tagId is missing or not numeric, so a stored 0 cannot be told apart
        // from an absent id.
        localItem.setTagId(jo.optInt("tagId"));
        localItem.setTagName(jo.optString("tagName"));

        return localItem;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(int isSearch) {
        this.isSearch = isSearch;
    }

    public boolean isClickState() {
        return clickState;
    }

    public void setClickState(boolean clickState) {
        this.clickState = clickState;
    }

    public int getPosionOther() {
        return posionOther;
    }

    public void setPosionOther(int posionOther) {
        this.posionOther = posionOther;
    }

    public int getPosionUser() {
        return posionUser;
    }

    public void setPosionUser(int posionUser) {
        this.posionUser = posionUser;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagName);
        dest.writeInt(this.tagId);
        dest.writeInt(this.isSearch);
        // clickState is written as a single byte, 1 for true and 0 for false. When read back, any
        // nonzero byte means true.
        dest.writeByte(clickState ? (byte) 1 : (byte) 0);
        dest.writeInt(this.posionOther);
        dest.writeInt(this.posionUser);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected ChannelItem(Parcel in) {
        this.tagName = in.readString();
        this.tagId = in.readInt();
        this.isSearch = in.readInt();
        this.clickState = in.readByte() != 0;
        this.posionOther = in.readInt();
        this.posionUser = in.readInt();
    }

    public static final Creator<ChannelItem> CREATOR = new Creator<ChannelItem>() {
        @Override
        public ChannelItem createFromParcel(Parcel source) {
            return new ChannelItem(source);
        }

        @Override
        public ChannelItem[] newArray(int size) {
            return new ChannelItem[size];
        }
    };
}
