/*
 * Gson maps data and its listAll array onto the nested classes by field name; every value,
 * including type and the price, arrives as a string.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the home page's strategy goods grid. type "1" is a full-width banner that opens
 * strategURL; any other type is a goods card.
 */
public class BookingHomePageFragmentSectionEntityBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListAllBean> listAll;

        public List<ListAllBean> getListAll() {
            return listAll;
        }

        public static class ListAllBean {
            /**
             * Compared as text: the banner case is the string "1", not a number.
             */
            private String type;
            private String goods_id;
            private String goods_name;
            private String goods_img;
            /**
             * The field name must keep this exact spelling, since Gson matches it to the JSON key.
             */
            private String min_price_frommat;
            private String strategURL;

            public String getType() {
                return type;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getMin_price_frommat() {
                return min_price_frommat;
            }

            public String getStrategURL() {
                return strategURL;
            }
        }
    }
}
