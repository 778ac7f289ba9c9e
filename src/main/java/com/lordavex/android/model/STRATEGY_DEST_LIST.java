/*
 * Holds one process-wide list of top destinations that starts with a placeholder entry, id "0",
 * carrying a fixed label. Both the constructor and clear put that entry first, and isNull treats a
 * list with nothing beyond it as empty.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

public class STRATEGY_DEST_LIST {


    private static STRATEGY_DEST_LIST instance;

    public static STRATEGY_DEST_LIST getInstance() {
        if (instance == null) {
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new STRATEGY_DEST_LIST();
                }
            }
        }
        return instance;
    }

    /**
     * destArrayList already exists here, because field initializers run before the constructor
     * body; the placeholder is therefore added to a live list.
     */
    private STRATEGY_DEST_LIST() {
        STRATEGY_DEST strategy_destAll = new STRATEGY_DEST();
        strategy_destAll.dest_name = "全部目的地";
        strategy_destAll.dest_id = "0";
        destArrayList.add(strategy_destAll);
    }

    public ArrayList<STRATEGY_DEST> destArrayList = new ArrayList<STRATEGY_DEST>();

    /**
     * True while the list holds only the placeholder (size 1) or nothing at all, so a size of 1
     * means no destinations have been loaded.
     */
    public boolean isNull(){
        return destArrayList.size()<=1;
    }
    
    /**
     * Empties the list and adds a fresh placeholder, leaving size 1 so that isNull reports true
     * afterwards.
     */
    public void clear(){
        destArrayList.clear();
        STRATEGY_DEST strategy_destAll = new STRATEGY_DEST();
        strategy_destAll.dest_name = "全部目的地";
        strategy_destAll.dest_id = "0";
        destArrayList.add(strategy_destAll);
    }
}
