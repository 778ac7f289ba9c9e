package com.lordavex.android.tool;

/**
 * Text clean-up before a text goes into a request.
 */
public class ReplaceAllStr {

    /**
     * Turns every run of line breaks into one space, e.g. "a\r\n\nb" gives "a b".
     */
    public static String relaceLineStr(String str) {
        return str.replaceAll("[\\r\\n]+", " ");
    }
}
