/*
 * Keeps one process-wide list of per-item booking form cells, created lazily under a lock on the
 * class. clear() empties it, and isNull() is true when it holds no cells, not when it is null.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

/**
 * description：填写订单信息
 */

public class FillBookInfo {
    public ArrayList<FILL_BOOK_INFO_CELL> fillBookInfoList = new ArrayList<>();

    private static FillBookInfo instance;

    public static FillBookInfo getInstance() {
        if (instance == null) {
            synchronized (FillBookInfo.class) {
                if (instance == null) {
                    instance = new FillBookInfo();
                }
            }
        }
        return instance;
    }

    private FillBookInfo() {

    }
    public void clear(){
        fillBookInfoList.clear();
    }

    public boolean isNull(){
        return fillBookInfoList.size() == 0;
    }
}
