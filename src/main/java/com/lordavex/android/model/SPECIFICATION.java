package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A specification of a goods item (e.g. room type) and its values. attr_type SINGLE_SELECT lets
 * the buyer pick one value; any other type lets them pick several.
 */
public class SPECIFICATION {

    public static final String SINGLE_SELECT = "1";

    public String name;
    public String attr_type;
    public ArrayList<SPECIFICATION_VALUE> value = new ArrayList<SPECIFICATION_VALUE>();

    /**
     * Returns null for a null object. Each value gets this specification as its owner. A missing
     * value array leaves the list empty.
     */
    public static SPECIFICATION fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        SPECIFICATION localItem = new SPECIFICATION();
        localItem.name = jsonObject.optString("name");
        localItem.attr_type = jsonObject.optString("attr_type");

        JSONArray valueArray = jsonObject.optJSONArray("value");
        if (valueArray != null) {
            for (int i = 0; i < valueArray.length(); i++) {
                SPECIFICATION_VALUE subItem = SPECIFICATION_VALUE.fromJson(valueArray.getJSONObject(i));
                subItem.specification = localItem;
                localItem.value.add(subItem);
            }
        }
        return localItem;
    }
}
