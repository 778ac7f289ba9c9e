/*
 * Orders language beans by sortLetters: "@" first, "#" last, and other values by String.compareTo,
 * so "@" < "A" < "Z" < "#". Equal values return 0 before the special cases are checked.
 */
package com.lordavex.android.tool.instrument;

import com.lordavex.android.model.instrument.LanguageBean;

import java.util.Comparator;

public class LanguageComparator implements Comparator<LanguageBean> {

    @Override
    public int compare(LanguageBean o1, LanguageBean o2) {
        if (o1.sortLetters.equals(o2.sortLetters)) {
            return 0;
        } else if (o1.sortLetters.equals("@")
                || o2.sortLetters.equals("#")) {
            return -1;
        } else if (o1.sortLetters.equals("#")
                || o2.sortLetters.equals("@")) {
            return 1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
