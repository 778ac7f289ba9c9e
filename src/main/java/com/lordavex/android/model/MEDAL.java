/*
 * Builds a medal record from JSON, mixing string fields with two integer fields.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;


public class MEDAL
{
    public String model_id;
    public String describe;
    public int    ext_point;
    public int    status;
    public String name;

    public static MEDAL fromJson(JSONObject myMedalLevelObject)
        throws JSONException
    {
        MEDAL myMedalLevelObj;
        if (myMedalLevelObject == null)
        {
            myMedalLevelObj = null;
        } else
        {
            myMedalLevelObj = new MEDAL();
            // The JSON key read is "id", not "model_id"; the field name and the key differ.
            myMedalLevelObj.model_id = myMedalLevelObject.optString("id");
            myMedalLevelObj.name = myMedalLevelObject.optString("name");
            myMedalLevelObj.describe = myMedalLevelObject.optString("describe");
            // optInt yields 0 when the key is missing or not numeric, so a 0 here does not prove
            // the server sent 0.
            myMedalLevelObj.ext_point = myMedalLevelObject.optInt("ext_point");
            myMedalLevelObj.status = myMedalLevelObject.optInt("status");

        }
        return myMedalLevelObj;
    }

}
