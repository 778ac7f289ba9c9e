/*
 * Gson fills data with one DataBean per car offered. Only page has a setter; every other field
 * comes solely from the JSON.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the car list for a transfer. page is not sent by the backend: the screen uses it
 * as the selection flag (1 = the picked car).
 */
public class CarModelBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String car_sku_id;
        private String car_type_name;
        private String limit_sitting;
        private String luggage_count;
        private String reference;
        /**
         * goods_price is a double for arithmetic, and Gson gives 0.0 when the key is missing;
         * goods_price_format is a separate text for display.
         */
        private double goods_price;
        private String goods_price_format;
        private String imagea;
        private String imageb;
        private String cost_include;
        private String cost_without;
        private String refund_text;
        /**
         * Gson leaves this 0 because the answer lacks the key, so each freshly parsed car starts
         * unpicked until setPage(1) is called on it.
         */
        private int page;

        public String getCar_sku_id() {
            return car_sku_id;
        }

        public String getCar_type_name() {
            return car_type_name;
        }

        public String getLimit_sitting() {
            return limit_sitting;
        }

        public String getLuggage_count() {
            return luggage_count;
        }

        public String getReference() {
            return reference;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public String getGoods_price_format() {
            return goods_price_format;
        }

        public String getImagea() {
            return imagea;
        }

        public String getImageb() {
            return imageb;
        }

        public String getCost_include() {
            return cost_include;
        }

        public String getCost_without() {
            return cost_without;
        }

        public String getRefund_text() {
            return refund_text;
        }

        public int getPage() {
            return page;
        }

        /**
         * Stores the value unchecked. Keeping a single pick means also setting 0 on the car picked
         * before, since nothing here clears the other entries.
         */
        public void setPage(int page) {
            this.page = page;
        }
    }
}
