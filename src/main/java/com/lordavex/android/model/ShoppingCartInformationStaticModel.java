/*
 * Holds the selected goods ids and the contact and traveller details in one process-wide instance,
 * so separate screens read and write the same state. Callers get it through getInstance, change
 * the public fields directly, and call clear to reset everything.
 */
package com.lordavex.android.model;

import java.util.HashSet;
import java.util.Set;

/**
 * 临时信息暂时(静态变量用于保存购物车信息临时使用)
 *
 */
public class ShoppingCartInformationStaticModel {

    /**
     * Because this is a Set, adding the same goods id twice keeps only one entry.
     */
    public Set<Long> mCheckGoodsIdSet = new HashSet<Long>(); // 选中的商品集合

    public ContactInformation mContactInformation = new ContactInformation(); // 联系人信息
    public VisitorInformation mVisitorInformation = new VisitorInformation(); // 出行人基本信息

    private static ShoppingCartInformationStaticModel instance = null;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each building their own object.
     */
    public static ShoppingCartInformationStaticModel getInstance() {
        if (instance == null) {
            synchronized (ShoppingCartInformationStaticModel.class) {
                if (instance == null) {
                    instance = new ShoppingCartInformationStaticModel();
                }
            }
        }
        return instance;
    }

    private ShoppingCartInformationStaticModel() {}

    /**
     * Empties the id set and calls clear on both info objects. The same objects are kept, so
     * references held elsewhere still point into the singleton.
     */
    public void clear() {
        mCheckGoodsIdSet.clear();
        mContactInformation.clear();
        mVisitorInformation.clear();
    }

    @Override
    public String toString() {
        return "ShoppingCartInformationStaticModel{" +
                "mCheckGoodsIdSet=" + mCheckGoodsIdSet.toString() +
                ", mContactInformation=" + mContactInformation.toString() +
                ", mVisitorInformation=" + mVisitorInformation.toString() +
                '}';
    }

}
