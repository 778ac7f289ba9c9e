/*
 * Maps the time-limited offers list for Gson into a data list of goods entries whose prices, cut
 * price and discount time all arrive as text.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the time-limited offers list.
 */
public class TimeLimitBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String name;
        private String goods_img;
        private String selling_price;
        /**
         * The cut price and its description are separate fields, and either may be null on its
         * own.
         */
        private String app_cut_price;
        private String app_cut_price_desc;
        /**
         * Raw text; nothing here parses it or fixes its unit.
         */
        private String discount_time;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public String getApp_cut_price() {
            return app_cut_price;
        }

        public String getApp_cut_price_desc() {
            return app_cut_price_desc;
        }

        public String getDiscount_time() {
            return discount_time;
        }
    }
}
