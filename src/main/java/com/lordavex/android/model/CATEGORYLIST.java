/*
 * One shared holder of a category list for the whole process, created lazily by getInstance with a
 * second check inside a class lock; isNull reports whether the list is empty, and clear empties
 * it.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

public class CATEGORYLIST {
    private static CATEGORYLIST instance = null;
    public ArrayList<CATEGORY> categoryArrayList = new ArrayList<>();

    private CATEGORYLIST() {
    }

    public static CATEGORYLIST getInstance() {
        if (instance == null) {
            synchronized (CATEGORYLIST.class) {
                if (instance == null) {
                    instance = new CATEGORYLIST();
                }
            }
        }
        return instance;
    }

    public boolean isNull() {
        return categoryArrayList.size() == 0;
    }

    public void clear() {
        categoryArrayList.clear();
    }
}
