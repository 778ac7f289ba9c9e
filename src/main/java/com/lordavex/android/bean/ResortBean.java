/*
 * Maps the resort goods list for Gson into a data list of entries with id, name, image and selling
 * price, all as text.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the resort goods list.
 */
public class ResortBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String name;
        private String img;
        /**
         * Price text as sent; nothing here formats or parses it.
         */
        private String selling_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getSelling_price() {
            return selling_price;
        }
    }
}
