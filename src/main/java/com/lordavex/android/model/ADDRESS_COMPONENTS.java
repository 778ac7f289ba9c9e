/*
 * Turns one address component object into a long name and a list of type strings; typesList is
 * created empty with each instance, so a component without types still has a non-null, empty list.
 */
package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One address component of a reverse-geocoding result: its long name and its types
 * ("country", "locality", ...).
 */
public class ADDRESS_COMPONENTS {

    public String long_name;
    public ArrayList<String> typesList = new ArrayList<String>();

    public static ADDRESS_COMPONENTS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ADDRESS_COMPONENTS localItem = new ADDRESS_COMPONENTS();
        localItem.long_name = jsonObject.optString("long_name");

        JSONArray typesListArray = jsonObject.optJSONArray("types");
        // optJSONArray gives null when "types" is absent or not an array, so this check leaves
        // typesList empty instead of failing.
        if (typesListArray != null) {
            for (int i = 0; i < typesListArray.length(); i++) {
                localItem.typesList.add(typesListArray.optString(i));
            }
        }
        return localItem;
    }
}
