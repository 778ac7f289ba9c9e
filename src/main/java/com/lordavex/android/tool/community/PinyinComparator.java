package com.lordavex.android.tool.community;

import com.lordavex.android.model.CITY;

import java.util.Comparator;

/**
 * Orders cities by the first letter of their pinyin (sortLetters), with "#" (names that start with
 * no letter) after "Z", as the side index bar lists them. Both sort letters must be non-null.
 */
public class PinyinComparator implements Comparator<CITY> {

    @Override
    public int compare(CITY o1, CITY o2) {
        if (o1.sortLetters.equals("#")) {
            return o2.sortLetters.equals("#") ? 0 : 1;
        } else if (o2.sortLetters.equals("#")) {
            return -1;
        } else {
            return o1.sortLetters.compareTo(o2.sortLetters);
        }
    }
}
