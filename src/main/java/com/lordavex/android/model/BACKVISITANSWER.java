/*
 * Builds one answer record as JSON from a stored question id, a zero-based choice index and
 * optional text.
 */
package com.lordavex.android.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BACKVISITANSWER {
    String q_answer = null;
    String q_id;

    public BACKVISITANSWER(String id) {
        q_id = id;

    }

    public JSONObject toJson(int choose_id, String textcontent) throws JSONException {

        JSONObject localItemObject = new JSONObject();
        String q_choose = ""; //int型转成字符串，表示选中的项
        // The zero-based index becomes a one-based string, so 0 gives "1", while -1 or any lower
        // value leaves the choice empty.
        if ((choose_id + 1) > 0) {
            q_choose = String.valueOf(choose_id + 1);  //字符串  选中的要+1
        }

        String q_text;
        // A null text is sent as an empty string, so the q_text key is always present.
        if (textcontent == null) {

            q_text = "";
        } else {
            q_text = textcontent;
        }

        localItemObject.put("q_id",q_id);
        localItemObject.put("q_choose", q_choose);
        localItemObject.put("q_text",q_text);

        return localItemObject;
    }
}
