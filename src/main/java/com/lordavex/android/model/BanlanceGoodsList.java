/*
 * One shared holder of two goods lists for the whole process, created lazily on the first
 * getInstance call. isNull checks only balance_goods_list, while clear empties both lists.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

/**
 * 购物车-结算商品
 */
public class BanlanceGoodsList {
    private static BanlanceGoodsList instance = null;
    public ArrayList<GOODS_LIST> balance_goods_list = new ArrayList<GOODS_LIST>();
    public ArrayList<GOODS_LIST> goods_list = new ArrayList<>();



    private BanlanceGoodsList() {
    }

    public static BanlanceGoodsList getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two first calls that race from each
            // creating an instance.
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new BanlanceGoodsList();
                }
            }
        }
        return instance;
    }


    public boolean isNull() {
        return balance_goods_list.size() == 0;

    }

    public void clear() {
        balance_goods_list.clear();
        goods_list.clear();
    }
}
