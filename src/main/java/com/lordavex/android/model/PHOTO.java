/*
 * Describes one image by several URL variants; it can be built from server JSON or from the
 * six-argument constructor and passed between components as a Parcelable. fromJson reads all six
 * keys and toJson writes only small, thumb and url, while a parcel round trip keeps all six.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PHOTO implements Parcelable{
	public String small;
	public String thumb;
	public String url;
	public String img_url;
	public String thumb_url;
	public String img_original;

	public PHOTO(String small, String thumb, String url, String img_url, String thumb_url, String img_original) {
		this.small = small;
		this.thumb = thumb;
		this.url = url;
		this.img_url = img_url;
		this.thumb_url = thumb_url;
		this.img_original = img_original;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The six strings go out in declaration order, and the Parcel constructor must read them
		// in exactly that order.
		dest.writeString(small);
		dest.writeString(thumb);
		dest.writeString(url);
		dest.writeString(img_url);
		dest.writeString(thumb_url);
		dest.writeString(img_original);

	}

	public PHOTO() {
	}

	protected PHOTO(Parcel in) {
		small=in.readString();
		thumb=in.readString();
		url=in.readString();
		img_url=in.readString();
		thumb_url=in.readString();
		img_original=in.readString();
	}

	public static final Parcelable.Creator<PHOTO> CREATOR = new Parcelable.Creator<PHOTO>() {

		@Override
		public PHOTO createFromParcel(Parcel source) {
			return new PHOTO(source);
		}

		@Override
		public PHOTO[] newArray(int size) {
			return new PHOTO[size];
		}

	};
	
	public static PHOTO fromJson(JSONObject jsonObject)
            throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        PHOTO localItem = new PHOTO();
        // optString yields "" for a missing key, so every field of a parsed photo is non-null.
        localItem.small = jsonObject.optString("small");
        localItem.thumb= jsonObject.optString("thumb");
        localItem.url = jsonObject.optString("url");
        localItem.img_url = jsonObject.optString("img_url");
        localItem.thumb_url = jsonObject.optString("thumb_url");
        localItem.img_original = jsonObject.optString("img_original");
        return localItem;
    }
	
	/**
	 * Only small, thumb and url are written, so passing this output to fromJson leaves img_url,
	 * thumb_url and img_original as empty strings.
	 */
	public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        localItemObject.put("small", small);
        localItemObject.put("thumb", thumb);
        localItemObject.put("url", url);
        return localItemObject;
    }
	
	
	
	
}
