/*
 * Holder for one question parsed from JSON, with two integer fields, two string fields and three
 * lists filled from the arrays q_answers, q_status and q_desc. Integers missing from the object
 * default to 0, strings default to empty, and a missing or empty array leaves its list empty.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BACKVISITQUESTION {
    public int q_id;
    public int q_need;
    public String q_title;
    public String q_type;
    /**
     * The lists are created with the object, so they are never null, even when the JSON has no
     * matching array.
     */
    public ArrayList<String> q_answers = new ArrayList<>();
    public ArrayList<Integer> q_status = new ArrayList<>();
    public ArrayList<String> q_desc = new ArrayList<>();

    public static BACKVISITQUESTION fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        BACKVISITQUESTION localItem = new BACKVISITQUESTION();
        localItem.q_id = jsonObject.optInt("q_id");
        localItem.q_need = jsonObject.optInt("q_need");
        localItem.q_title = jsonObject.optString("q_title");
        localItem.q_type = jsonObject.optString("q_type");

        // Each list is filled in array order, and elements are appended, not merged.
        JSONArray dataJsonArray = jsonObject.optJSONArray("q_answers");
        if (dataJsonArray != null && dataJsonArray.length() > 0) {
            for (int i = 0; i < dataJsonArray.length(); i++) {
                String dataObject = dataJsonArray.getString(i);
                localItem.q_answers.add(dataObject);
            }
        }
        dataJsonArray = jsonObject.optJSONArray("q_status");
        if (dataJsonArray != null && dataJsonArray.length() > 0) {
            for (int i = 0; i < dataJsonArray.length(); i++) {
                // getInt throws JSONException for a status element that cannot be read as a
                // number, such as "x", and that aborts the whole parse.
                int dataObject = dataJsonArray.getInt(i);
                localItem.q_status.add(dataObject);
            }
        }
        dataJsonArray = jsonObject.optJSONArray("q_desc");
        if (dataJsonArray != null && dataJsonArray.length() > 0) {
            for (int i = 0; i < dataJsonArray.length(); i++) {
                String dataObject = dataJsonArray.getString(i);
                localItem.q_desc.add(dataObject);
            }
        }

        return localItem;
    }

}
