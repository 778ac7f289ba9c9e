/*
 * Gson maps the top-level data array onto DataBean entries by field name; every value comes as a
 * string, so prices and sales need parsing before any arithmetic.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the destination page's goods list.
 */
public class BookingHomePageNOTOFragmentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String name;
        /**
         * shop_price and market_price are both kept as text, so comparing them as numbers needs a
         * parse, which throws NumberFormatException on malformed input.
         */
        private String shop_price;
        private String market_price;
        private String sales;
        private String goods_img;
        private String dest_imag_url;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSales() {
            return sales;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getDest_imag_url() {
            return dest_imag_url;
        }
    }
}
