/*
 * Maps the transfer goods list for Gson into a data list of entries whose fields all arrive as
 * text and match their JSON keys by name.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the transfer goods list.
 */
public class MeetFragmentBean {
    /**
     * Null, not empty, when the answer lacks a data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String goods_type;
        private String name;
        /**
         * Prices and sales stay text, so callers parse them before any arithmetic.
         */
        private String market_price;
        private String sales;
        private String selling_price;
        private String img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getName() {
            return name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales() {
            return sales;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public String getImg() {
            return img;
        }
    }
}
