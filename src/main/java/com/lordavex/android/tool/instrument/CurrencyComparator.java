/*
 * Orders currency beans by sortLetters: "@" before everything, "#" after everything, and other
 * values by String.compareTo, so "@" < "A" < "Z" < "#". A null sortLetters on o1 throws.
 */
package com.lordavex.android.tool.instrument;

import com.lordavex.android.model.instrument.CurrencyBean;

import java.util.Comparator;

public class CurrencyComparator implements Comparator<CurrencyBean> {

    @Override
    public int compare(CurrencyBean o1, CurrencyBean o2) {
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
