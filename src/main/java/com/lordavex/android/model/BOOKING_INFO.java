/*
 * Groups a booking's hotel, flight and passport entries, keeping each kind twice, as an original
 * list and a revise list. fromJson reads the arrays passport_info, hotel_info and flight_info and
 * parses every element twice, once with the tag "revise" and once with "original", so both lists
 * of a kind come from the same entries and have the same length. toJson writes the six lists under
 * keys ending in _original or _revise, and these differ from the keys fromJson reads.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOOKING_INFO {

    /**
     * All six lists start empty and stay empty when the matching array is absent; toJson then
     * writes an empty array for them rather than leaving the key out.
     */
    public ArrayList<HOTEL_INFO> hotel_info_original = new ArrayList<>();
    public ArrayList<HOTEL_INFO> hotel_info_revise = new ArrayList<>();
    public ArrayList<FLIGHT_INFO> flight_info_original = new ArrayList<>();
    public ArrayList<FLIGHT_INFO> flight_info_revise = new ArrayList<>();
    public ArrayList<PASSPORT_INFO> passport_info_original = new ArrayList<>();
    public ArrayList<PASSPORT_INFO> passport_info_revise = new ArrayList<>();


    public static BOOKING_INFO fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        BOOKING_INFO localItem = new BOOKING_INFO();

        // The same array is fetched again below for the original list; the only difference between
        // the two passes is the tag handed to PASSPORT_INFO.fromJson.
        JSONArray subItemArray = jsonObject.optJSONArray("passport_info");

        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {

                // getJSONObject throws JSONException if an element is not an object, and that
                // aborts the whole parse, so no partly filled booking is returned.
                JSONObject subItemObject = subItemArray.getJSONObject(i);
                PASSPORT_INFO subItem = PASSPORT_INFO.fromJson(subItemObject, "revise");
                localItem.passport_info_revise.add(subItem);
            }
        }
        subItemArray = jsonObject.optJSONArray("passport_info");

        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {

                JSONObject subItemObject = subItemArray.getJSONObject(i);
                PASSPORT_INFO subItem = PASSPORT_INFO.fromJson(subItemObject, "original");
                localItem.passport_info_original.add(subItem);
            }
        }

        // The hotel array gets the same two passes, revise first, then original. For example, a
        // hotel_info array of two entries leaves two items in each hotel list.
        subItemArray = jsonObject.optJSONArray("hotel_info");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {

                JSONObject subItemObject = subItemArray.getJSONObject(i);
                HOTEL_INFO subItem = HOTEL_INFO.fromJson(subItemObject, "revise");
                localItem.hotel_info_revise.add(subItem);
            }
        }

        subItemArray = jsonObject.optJSONArray("hotel_info");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {

                JSONObject subItemObject = subItemArray.getJSONObject(i);
                HOTEL_INFO subItem = HOTEL_INFO.fromJson(subItemObject, "original");
                localItem.hotel_info_original.add(subItem);
            }
        }

        // The flight array is handled the same way, with the revise pass before the original pass.
        subItemArray = jsonObject.optJSONArray("flight_info");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {

                JSONObject subItemObject = subItemArray.getJSONObject(i);
                FLIGHT_INFO subItem = FLIGHT_INFO.fromJson(subItemObject, "revise");
                localItem.flight_info_revise.add(subItem);
            }
        }


        subItemArray = jsonObject.optJSONArray("flight_info");
        if (subItemArray != null) {
            for (int i = 0; i < subItemArray.length(); i++) {

                JSONObject subItemObject = subItemArray.getJSONObject(i);
                FLIGHT_INFO subItem = FLIGHT_INFO.fromJson(subItemObject, "original");
                localItem.flight_info_original.add(subItem);
            }
        }

        return localItem;
    }

    /**
     * Each list becomes an array of its items' own toJson output, in list order. None of the six
     * keys is passport_info, hotel_info or flight_info, so passing this output back to fromJson
     * would produce empty lists.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();


        JSONArray hotelOriginalArray = new JSONArray();
        for (int i = 0; i < hotel_info_original.size(); i++) {
            HOTEL_INFO itemData = hotel_info_original.get(i);
            JSONObject itemJSONObject = itemData.toJson();
            hotelOriginalArray.put(itemJSONObject);
        }
        localItemObject.put("hotel_info_original", hotelOriginalArray);

        JSONArray hotelReviseArray = new JSONArray();
        for (int i = 0; i < hotel_info_revise.size(); i++) {
            HOTEL_INFO itemData = hotel_info_revise.get(i);
            JSONObject itemJSONObject = itemData.toJson();
            hotelReviseArray.put(itemJSONObject);
        }
        localItemObject.put("hotel_info_revise", hotelReviseArray);

        JSONArray flightReviseArray = new JSONArray();
        for (int i = 0; i < flight_info_revise.size(); i++) {
            FLIGHT_INFO itemData = flight_info_revise.get(i);
            JSONObject itemJSONObject = itemData.toJson();
            flightReviseArray.put(itemJSONObject);
        }
        localItemObject.put("flight_info_revise", flightReviseArray);

        JSONArray flightOriginalArray = new JSONArray();
        for (int i = 0; i < flight_info_original.size(); i++) {
            FLIGHT_INFO itemData = flight_info_original.get(i);
            JSONObject itemJSONObject = itemData.toJson();
            flightOriginalArray.put(itemJSONObject);
        }
        localItemObject.put("flight_info_original", flightOriginalArray);

        JSONArray passportOriginalArray = new JSONArray();
        for (int i = 0; i < passport_info_original.size(); i++) {
            PASSPORT_INFO itemData = passport_info_original.get(i);
            JSONObject itemJSONObject = itemData.toJson();
            passportOriginalArray.put(itemJSONObject);
        }
        localItemObject.put("passport_info_original", passportOriginalArray);

        JSONArray passportReviseArray = new JSONArray();
        for (int i = 0; i < passport_info_revise.size(); i++) {
            PASSPORT_INFO itemData = passport_info_revise.get(i);
            JSONObject itemJSONObject = itemData.toJson();
            passportReviseArray.put(itemJSONObject);
        }
        localItemObject.put("passport_info_revise", passportReviseArray);

        return localItemObject;
    }
}
