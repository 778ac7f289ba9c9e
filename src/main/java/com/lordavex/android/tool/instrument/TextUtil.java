package com.lordavex.android.tool.instrument;

/**
 * String checks for the values the tool screens get from the server and from input fields.
 */
public class TextUtil {

    /**
     * True for null, for text that is empty or only whitespace, and for "null", which is what
     * optString gives for a JSON null.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
