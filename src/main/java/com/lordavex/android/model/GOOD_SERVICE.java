/*
 * Holds one booked goods or service line parsed from a JSON order entry, and lets it travel
 * between Android components as a Parcelable. fromJson copies the scalar fields with optString. It
 * builds the hotel, flight and passport lists from an optional booking_info object, and the
 * age_attrs list from the top level, handing each element to that type's own fromJson.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel carries no field names; CREATOR links the two. fromJson never sets the four Boolean
 * flags or specIdList: they keep their defaults unless a caller assigns them, and they do cross
 * the parcel.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOOD_SERVICE implements Parcelable{

    public String rec_id;
    public String goods_id;
    public String goods_sn;
    public String goods_name;
    public String svr_date;
    public String svr_date_is_modify;
    public String svr_time;
    public String booking_info_is_modify;
    public String goods_attr;
    /**
     * Preset display default. fromJson never overwrites it, but it is written to and read back
     * from the parcel, so a value a caller assigns survives the trip.
     */
    public String change_money = "\uffe50.00";
    public String handler;
    public String format_t_subtotal;
    public String format_t_fund;
    public String goods_number;
    public String goods_number_is_modify;
    public String subtotal;
    public String goods_thumb;
    public String goods_img;
    public String original_img;
    public String recid_give_fund;
    public String goods_price;
    public String goods_attr_id;
    public String goods_attr_id_is_modify;
    public String market_price;
    public String opt_status;

    /**
     * These are Boolean wrappers rather than primitives. writeValue and readValue carry a null as
     * null, so these flags come back null if a caller stored null.
     */
    public Boolean click_context = false;
    public Boolean number_change = false;
    public Boolean spec_change = false;
    public Boolean svrdate_change = false;

    /**
     * Filled only by callers. It crosses the parcel through writeList and readList, which tag each
     * Integer with its type.
     */
    public ArrayList<Integer> specIdList = new ArrayList<>();
    public ArrayList<HOTEL_INFO> hotel_info_list = new ArrayList<>();
    public ArrayList<FLIGHT_INFO> flight_info_list = new ArrayList<>();
    public ArrayList<PASSPORT_INFO> passport_info_list = new ArrayList<>();
    public ArrayList<AGE_ATTRS> age_attrs = new ArrayList<>();

    public GOOD_SERVICE() {
    }

    /**
     * Returns null for a null input. Otherwise it returns a new object in which every missing
     * string key becomes an empty string through optString. A non-object element in any of the
     * arrays makes getJSONObject throw JSONException, which aborts the whole parse, not just that
     * element.
     */
    public static GOOD_SERVICE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return null;

        GOOD_SERVICE localItem = new GOOD_SERVICE();

        // booking_info is optional. When it is absent or not an object, the hotel, flight and
        // passport lists stay empty rather than null.
        JSONObject booking_info = jsonObject.optJSONObject("booking_info");

        if (booking_info != null) {

            JSONArray hotel_info_array = booking_info.optJSONArray("hotel_info");
            if (hotel_info_array != null)
                for (int i = 0; i < hotel_info_array.length(); i++) {
                    JSONObject hotelInfoItemObject = hotel_info_array.getJSONObject(i);
                    // The one-argument overload reads the plain hotel, hotel_add and hotel_tel
                    // keys, not the g_-prefixed ones.
                    HOTEL_INFO hotel_info_item = HOTEL_INFO.fromJson(hotelInfoItemObject);
                    localItem.hotel_info_list.add(hotel_info_item);
                }

            JSONArray flight_info_array = booking_info.optJSONArray("flight_info");
            if (flight_info_array != null)
                for (int i = 0; i < flight_info_array.length(); i++) {
                    JSONObject flightInfoItemObject = flight_info_array.getJSONObject(i);
                    FLIGHT_INFO flight_info_item = FLIGHT_INFO.fromJson(flightInfoItemObject);
                    localItem.flight_info_list.add(flight_info_item);
                }

            JSONArray passport_info_array = booking_info.optJSONArray("passport_info");
            if (passport_info_array != null)
                for (int i = 0; i < passport_info_array.length(); i++) {
                    JSONObject passportInfoItemObject = passport_info_array.getJSONObject(i);
                    PASSPORT_INFO passport_info_item = PASSPORT_INFO.fromJson(passportInfoItemObject);
                    localItem.passport_info_list.add(passport_info_item);
                }
        }

        localItem.goods_sn = jsonObject.optString("goods_sn");
        localItem.svr_time = jsonObject.optString("svr_time");
        localItem.goods_number = jsonObject.optString("goods_number");
        localItem.goods_thumb = jsonObject.optString("goods_thumb");
        localItem.goods_img = jsonObject.optString("goods_img");
        localItem.goods_name = jsonObject.optString("goods_name");
        localItem.svr_date = jsonObject.optString("svr_date");
        localItem.subtotal = jsonObject.optString("subtotal");
        localItem.opt_status = jsonObject.optString("opt_status");
        localItem.goods_price = jsonObject.optString("goods_price");
        localItem.goods_attr = jsonObject.optString("goods_attr");
        localItem.recid_give_fund = jsonObject.optString("recid_give_fund");
        localItem.goods_attr_id = jsonObject.optString("goods_attr_id");
        localItem.market_price = jsonObject.optString("market_price");

        localItem.rec_id = jsonObject.optString("rec_id");
        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.handler = jsonObject.optString("handler");
        localItem.format_t_subtotal = jsonObject.optString("format_t_subtotal");
        localItem.format_t_fund = jsonObject.optString("format_t_fund");

        // age_attrs sits at the top level of the entry, beside the scalar keys, not inside
        // booking_info.
        JSONArray ageItemArray = jsonObject.optJSONArray("age_attrs");
        if (ageItemArray != null)
            for (int i = 0; i < ageItemArray.length(); i++) {
                JSONObject ageItemObject = ageItemArray.getJSONObject(i);
                AGE_ATTRS subItem = AGE_ATTRS.fromJson(ageItemObject);
                localItem.age_attrs.add(subItem);
            }

        return localItem;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on only one side shifts every later read and corrupts the object.
     */
    protected GOOD_SERVICE(Parcel in) {
        rec_id = in.readString();
        goods_id = in.readString();
        goods_sn = in.readString();
        goods_name = in.readString();
        svr_date = in.readString();
        svr_time = in.readString();
        goods_attr = in.readString();
        change_money = in.readString();
        handler = in.readString();
        format_t_subtotal = in.readString();
        format_t_fund = in.readString();
        goods_number = in.readString();
        subtotal = in.readString();
        goods_thumb = in.readString();
        recid_give_fund = in.readString();
        goods_price = in.readString();

        click_context = (Boolean) in.readValue(Boolean.class.getClassLoader());
        number_change = (Boolean) in.readValue(Boolean.class.getClassLoader());
        spec_change = (Boolean) in.readValue(Boolean.class.getClassLoader());
        svrdate_change = (Boolean) in.readValue(Boolean.class.getClassLoader());
        goods_attr_id = in.readString();
        market_price = in.readString();
        opt_status = in.readString();
        // readList fills an existing list instead of returning one, so a fresh empty list must
        // exist before the call.
        specIdList = new ArrayList<>();
        in.readList(specIdList, List.class.getClassLoader());

        // Each call reads the count and elements written by writeTypedList and rebuilds them with
        // that type's CREATOR. A list written as null comes back as null.
        hotel_info_list = in.createTypedArrayList(HOTEL_INFO.CREATOR);
        flight_info_list = in.createTypedArrayList(FLIGHT_INFO.CREATOR);
        passport_info_list = in.createTypedArrayList(PASSPORT_INFO.CREATOR);
        age_attrs = in.createTypedArrayList(AGE_ATTRS.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rec_id);
        dest.writeString(goods_id);
        dest.writeString(goods_sn);
        dest.writeString(goods_name);
        dest.writeString(svr_date);
        dest.writeString(svr_time);
        dest.writeString(goods_attr);
        dest.writeString(change_money);
        dest.writeString(handler);
        dest.writeString(format_t_subtotal);
        dest.writeString(format_t_fund);
        dest.writeString(goods_number);
        dest.writeString(subtotal);
        dest.writeString(goods_thumb);
        dest.writeString(recid_give_fund);
        dest.writeString(goods_price);

        // writeValue is used instead of a primitive writer because the flags are Boolean objects
        // that may be null; readValue in the constructor mirrors it.
        dest.writeValue(click_context);
        dest.writeValue(number_change);
        dest.writeValue(spec_change);
        dest.writeValue(svrdate_change);
        dest.writeString(goods_attr_id);
        dest.writeString(market_price);
        dest.writeString(opt_status);
        dest.writeList(specIdList);

        // The four typed lists must stay last and in this order, to match the four
        // createTypedArrayList calls.
        dest.writeTypedList(hotel_info_list);
        dest.writeTypedList(flight_info_list);
        dest.writeTypedList(passport_info_list);
        dest.writeTypedList(age_attrs);
    }


    /**
     * Android uses this to rebuild instances and arrays from a Parcel; createFromParcel delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<GOOD_SERVICE> CREATOR = new Creator<GOOD_SERVICE>() {
        @Override
        public GOOD_SERVICE createFromParcel(Parcel source) {
            return new GOOD_SERVICE(source);
        }

        @Override
        public GOOD_SERVICE[] newArray(int size) {
            return new GOOD_SERVICE[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the record id, service date, attribute text and ids, quantity and the four
        // nested lists, each list shown through its elements' own toString.
        return "GOOD_SERVICE{" +
                "rec_id='" + rec_id + '\'' +
                ", svr_date='" + svr_date + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", goods_attr_id='" + goods_attr_id + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", hotel_info_list=" + hotel_info_list.toString() +
                ", flight_info_list=" + flight_info_list +
                ", passport_info_list=" + passport_info_list +
                ", age_attrs=" + age_attrs +
                '}';
    }
}
