package com.lordavex.android.bean;

/**
 * Event on the default EventBus: the goods item's other-notes HTML, sent once its detail is read.
 */
public class ProductBeans {
    private String goods_other_note;

    public ProductBeans(String goods_other_note) {
        this.goods_other_note = goods_other_note;
    }

    public String getGoods_other_note() {
        return goods_other_note;
    }
}
