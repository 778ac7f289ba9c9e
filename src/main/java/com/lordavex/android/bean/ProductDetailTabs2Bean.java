package com.lordavex.android.bean;

/**
 * Gson form of the goods detail-explain answer as the second tab lists it.
 */
public class ProductDetailTabs2Bean {
    public static class DataBean {
        public static class DetailValueBean {
            private String ti_title;
            private String value;

            public String getTi_title() {
                return ti_title;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
