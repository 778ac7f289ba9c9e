/*
 * Keeps only the address_components array of a reverse-geocoding result, mapping each element
 * through ADDRESS_COMPONENTS.fromJson in array order; other keys of the result are ignored.
 */
package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One result of a reverse-geocoding answer, reduced to its address components.
 */
public class LocationModel {

    public ArrayList<ADDRESS_COMPONENTS> address_components_list = new ArrayList<ADDRESS_COMPONENTS>();

    public static LocationModel fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        LocationModel localItem = new LocationModel();

        JSONArray address_components_listArray = jsonObject.optJSONArray("address_components");
        // An absent address_components key leaves the list empty; an element that is not an object
        // makes getJSONObject throw, ending the parse.
        if (address_components_listArray != null) {
            for (int i = 0; i < address_components_listArray.length(); i++) {
                localItem.address_components_list.add(ADDRESS_COMPONENTS.fromJson(address_components_listArray.getJSONObject(i)));
            }
        }
        return localItem;
    }
}
