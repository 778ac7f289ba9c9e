/*
 * Maps one page of trips for Gson into a data list whose entries hold order, destination and goods
 * details plus a type flag, all as text.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of one page of the user's trips. use_type "0" is a goods order, anything else a
 * car transfer.
 */
public class TripBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        /**
         * Null when the key is missing; "0".equals(getUse_type()) tests the goods case without a
         * NullPointerException.
         */
        private String use_type;
        private String dest_id;
        private String dest_name;
        private String goods_name;
        private String goods_attr;
        /**
         * Date text kept as sent; nothing here parses it.
         */
        private String format_min_svr_date;

        public String getOrder_id() {
            return order_id;
        }

        public String getUse_type() {
            return use_type;
        }

        public String getDest_id() {
            return dest_id;
        }

        public String getDest_name() {
            return dest_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getFormat_min_svr_date() {
            return format_min_svr_date;
        }
    }
}
