/*
 * Keeps one process-wide destination list that always begins with an "all destinations" entry
 * whose id is "0". getInstance creates it lazily, isNull treats the list as empty while only that
 * entry remains, and clear restores that starting state.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

/**
 * 目的地列表
 */
public class DEST_LIST {
    public ArrayList<DEST> destArrayList = new ArrayList<DEST>();
    /**
     * 创建单例
     */
    private DEST_LIST() {
        DEST localDestData = new DEST();
        localDestData.name = "全部目的地";
        localDestData.id = "0";
        destArrayList.add(localDestData);
    }

    private static DEST_LIST instance = null;

    /**
     * Checks instance twice, once before and once inside a lock on USER.class, so concurrent first
     * calls create only one list.
     */
    public static DEST_LIST getInstance() {
        if (instance == null) {
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new DEST_LIST();
                }
            }
        }
        return instance;
    }

    //是否为空：只有一个全部目的地，认为为空
    public boolean isNull() {
        // Size 1 means only the placeholder is present, so the list counts as empty; size 0 also
        // returns true.
        return destArrayList.size() <= 1;
    }

    public void clear() {
        // The placeholder is added back after clearing, which keeps the "always starts with it"
        // rule that isNull depends on.
        destArrayList.clear();
        DEST localDestData = new DEST();
        localDestData.name = "全部目的地";
        localDestData.id = "0";
        destArrayList.add(localDestData);
    }
}
