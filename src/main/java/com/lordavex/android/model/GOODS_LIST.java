/*
 * Holds one goods line item, built from a server JSON object by fromJson and passed between
 * Android components as a Parcelable. fromJson copies each scalar key into a String field, reads
 * group_id as a long, hands the nested img object to PHOTO.fromJson and turns two arrays into
 * lists. A Parcel is read back by position, so writeToParcel and the Parcel constructor must visit
 * the fields in the same order and with the same types. The platform rebuilds items through
 * CREATOR. flag and flagCheck are set by neither fromJson nor the parcel code.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_LIST implements Parcelable{

	public String can_handsel;
	public String goods_sn;
	public String formated_subtotal;
	public String is_need_hotel;
	public String is_need_flight;
	public String is_need_passport;
	public String is_gift;
	public String goods_number;
	public String is_real;
	public PHOTO img;
	public String goods_name;
	public String svr_date;
	public String pid;
	public String subtotal;
	public String is_shipping;
	public String goods_price;
	/**
	 * Starts as an empty list so fromJson can append without a null check; the Parcel constructor
	 * replaces it with the list it reads back.
	 */
	public ArrayList<GOODS_ATTR> goods_attr = new ArrayList<GOODS_ATTR>();
	public String formated_goods_price;
	public String goods_attr_id;
	public String market_price;
	public String rec_type;
	public String goods_id;
	public String extension_code;
	public String formated_market_price;
	public String rec_id;
	public String parent_id;
	public String opt_status;
	public String goods_thumb;
	public String vip_discount;
	public String old_subtotal;
	public String expire;
	/**
	 * Boxed Long, but fromJson always fills it through optLong, which yields 0 when the key is
	 * missing or not numeric; writeToParcel unboxes it with writeLong.
	 */
	public Long group_id;
	public String shop_price;
	public ArrayList<AGE_ATTRS> age_attrs = new ArrayList<AGE_ATTRS>();
	/**
	 * flag and flagCheck start at 0 and true; writeToParcel does not write either, so a copy
	 * rebuilt from a Parcel starts from these defaults again.
	 */
	public int flag = 0;
	public boolean flagCheck = true;

	public GOODS_LIST() {
		super();
	}


	/**
	 * Returns null for a null input. Otherwise a missing string key becomes an empty string
	 * through optString, and a JSONException comes only from getJSONObject when an array element
	 * is not an object.
	 */
	public static GOODS_LIST fromJson(JSONObject jsonObject) throws JSONException {
		GOODS_LIST localItem;

		if (jsonObject == null) {
			localItem = null;
		}
		else {
			localItem = new GOODS_LIST();
			localItem.group_id = jsonObject.optLong("group_id");
			localItem.expire = jsonObject.optString("expire");
			localItem.opt_status = jsonObject.optString("opt_status");
			localItem.is_need_hotel = jsonObject.optString("is_need_hotel");
			localItem.is_need_flight = jsonObject.optString("is_need_flight");
			localItem.is_need_passport = jsonObject.optString("is_need_passport");
			localItem.goods_thumb = jsonObject.optString("goods_thumb");
			localItem.can_handsel = jsonObject.optString("can_handsel");
			localItem.goods_sn = jsonObject.optString("goods_sn");
			localItem.formated_subtotal = jsonObject.optString("formated_subtotal");
			localItem.is_gift = jsonObject.optString("is_gift");
			localItem.goods_number = jsonObject.optString("goods_number");
			localItem.is_real = jsonObject.optString("is_real");
			// optJSONObject gives null when img is absent or not an object, and that value is
			// passed straight to PHOTO.fromJson.
			localItem.img = PHOTO.fromJson(jsonObject.optJSONObject("img"));
			localItem.goods_name = jsonObject.optString("goods_name");
			localItem.svr_date = jsonObject.optString("svr_date");
			localItem.pid = jsonObject.optString("pid");
			localItem.subtotal = jsonObject.optString("subtotal");
			localItem.is_shipping = jsonObject.optString("is_shipping");
			localItem.goods_price = jsonObject.optString("goods_price");
			localItem.old_subtotal = jsonObject.optString("old_subtotal");
			localItem.vip_discount = jsonObject.optString("vip_discount");
			localItem.shop_price = jsonObject.optString("shop_price");

			// A missing or non-array age_attrs key leaves the list empty. Otherwise each element
			// must be a JSON object, or getJSONObject throws and the whole parse is abandoned.
			JSONArray ageItemArray = jsonObject.optJSONArray("age_attrs");
			if (ageItemArray != null) {
				for (int i = 0; i < ageItemArray.length(); i++) {
					JSONObject ageItemObject = ageItemArray.getJSONObject(i);
					AGE_ATTRS subItem = AGE_ATTRS.fromJson(ageItemObject);
					localItem.age_attrs.add(subItem);
				}
			}

			// Same pattern as age_attrs; for example, an array of three objects yields three
			// GOODS_ATTR entries in array order.
			JSONArray subItemArray = jsonObject.optJSONArray("goods_attr");
			if (subItemArray != null) {
				for (int i = 0; i < subItemArray.length(); i++) {
					JSONObject subItemObject = subItemArray.getJSONObject(i);
					GOODS_ATTR subItem = GOODS_ATTR.fromJson(subItemObject);
					localItem.goods_attr.add(subItem);
				}
			}

			localItem.formated_goods_price = jsonObject.optString("formated_goods_price");
			localItem.goods_attr_id = jsonObject.optString("goods_attr_id");
			localItem.market_price = jsonObject.optString("market_price");
			localItem.rec_type = jsonObject.optString("rec_type");
			localItem.goods_id = jsonObject.optString("goods_id");
			localItem.extension_code = jsonObject.optString("extension_code");
			localItem.formated_market_price = jsonObject.optString("formated_market_price");
			localItem.rec_id = jsonObject.optString("rec_id");
			localItem.parent_id = jsonObject.optString("parent_id");
		}

		return localItem;
	}


	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here is matched by a read of the same type at the same position in
		// GOODS_LIST(Parcel), so adding or moving a field means changing both places together.
		dest.writeString(this.can_handsel);
		dest.writeString(this.goods_sn);
		dest.writeString(this.formated_subtotal);
		dest.writeString(this.is_need_hotel);
		dest.writeString(this.is_need_flight);
		dest.writeString(this.is_need_passport);
		dest.writeString(this.is_gift);
		dest.writeString(this.goods_number);
		dest.writeString(this.is_real);
		// img is written together with its class name, so it can be read back through
		// readParcelable using PHOTO's class loader.
		dest.writeParcelable(this.img, flags);
		dest.writeString(this.goods_name);
		dest.writeString(this.svr_date);
		dest.writeString(this.pid);
		dest.writeString(this.subtotal);
		dest.writeString(this.is_shipping);
		dest.writeString(this.goods_price);
		// goods_attr is written before age_attrs, the reverse of the order fromJson parses them;
		// only the order in the parcel has to match.
		dest.writeTypedList(this.goods_attr);
		dest.writeTypedList(this.age_attrs);
		dest.writeString(this.formated_goods_price);
		dest.writeString(this.goods_attr_id);
		dest.writeString(this.market_price);
		dest.writeString(this.rec_type);
		dest.writeString(this.goods_id);
		dest.writeString(this.extension_code);
		dest.writeString(this.formated_market_price);
		dest.writeString(this.rec_id);
		dest.writeString(this.parent_id);
		dest.writeString(this.opt_status);
		dest.writeString(this.goods_thumb);
		dest.writeString(this.vip_discount);
		dest.writeString(this.old_subtotal);
		dest.writeString(this.expire);
		dest.writeLong(this.group_id);
		dest.writeString(this.shop_price);
	}


	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
	 * later value into the wrong field.
	 */
	protected GOODS_LIST(Parcel in) {
		this.can_handsel = in.readString();
		this.goods_sn = in.readString();
		this.formated_subtotal = in.readString();
		this.is_need_hotel = in.readString();
		this.is_need_flight = in.readString();
		this.is_need_passport = in.readString();
		this.is_gift = in.readString();
		this.goods_number = in.readString();
		this.is_real = in.readString();
		this.img = in.readParcelable(PHOTO.class.getClassLoader());
		this.goods_name = in.readString();
		this.svr_date = in.readString();
		this.pid = in.readString();
		this.subtotal = in.readString();
		this.is_shipping = in.readString();
		this.goods_price = in.readString();
		// createTypedArrayList builds a new list using the GOODS_ATTR CREATOR, replacing the empty
		// list set by the field initializer.
		this.goods_attr = in.createTypedArrayList(GOODS_ATTR.CREATOR);
		this.age_attrs = in.createTypedArrayList(AGE_ATTRS.CREATOR);
		this.formated_goods_price = in.readString();
		this.goods_attr_id = in.readString();
		this.market_price = in.readString();
		this.rec_type = in.readString();
		this.goods_id = in.readString();
		this.extension_code = in.readString();
		this.formated_market_price = in.readString();
		this.rec_id = in.readString();
		this.parent_id = in.readString();
		this.opt_status = in.readString();
		this.goods_thumb = in.readString();
		this.vip_discount = in.readString();
		this.old_subtotal = in.readString();
		this.expire = in.readString();
		this.group_id = in.readLong();
		this.shop_price = in.readString();
	}

	/**
	 * The platform uses this to recreate single items and arrays of items from a Parcel; newArray
	 * returns an array of the requested size filled with nulls.
	 */
	public static final Parcelable.Creator<GOODS_LIST> CREATOR = new Parcelable.Creator<GOODS_LIST>() {
		@Override
		public GOODS_LIST createFromParcel(Parcel source) {
			return new GOODS_LIST(source);
		}

		@Override
		public GOODS_LIST[] newArray(int size) {
			return new GOODS_LIST[size];
		}
	};
}
