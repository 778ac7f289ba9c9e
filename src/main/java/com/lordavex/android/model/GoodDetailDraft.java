package com.lordavex.android.model;

import java.util.ArrayList;

/**
 * The booking in progress, shared by the goods detail, attribute, cart and revise screens: the goods
 * item, the chosen specification values, quantity and service date, and the last price answers.
 */
public class GoodDetailDraft {

    private static GoodDetailDraft instance;

    public GOODS goodDetail;
    public ArrayList<SPECIFICATION_VALUE> selectedSpecification = new ArrayList<SPECIFICATION_VALUE>();
    public int goodQuantity = 1;
    public String service_date;
    public GOODS_PRICE goodsPrice;
    public GOODS_PRICE_NEW goodsPriceNew;

    public static GoodDetailDraft getInstance() {
        if (instance == null) {
            instance = new GoodDetailDraft();
        }
        return instance;
    }

    private GoodDetailDraft() {
    }

    /**
     * Starts a new booking: no goods, no chosen values, quantity 1, no date, no prices.
     */
    public void clear() {
        goodDetail = null;
        selectedSpecification.clear();
        goodQuantity = 1;
        service_date = null;
        goodsPrice = null;
        goodsPriceNew = null;
    }

    /**
     * True when a value of the specification with this name is already chosen.
     */
    public boolean isHasSpecName(String name) {
        for (SPECIFICATION_VALUE value : selectedSpecification) {
            if (value.specification != null && value.specification.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public void addSelectedSpecification(SPECIFICATION_VALUE value) {
        selectedSpecification.add(value);
    }
}
