/*
 * Gson walks data and then its strategys array, and each entry pairs a destination id with a
 * picture url; a missing key leaves that field null.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the destination page's strategy answer.
 */
public class BookingHomePageNotofQGLBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field name must match the JSON key strategys exactly as spelled.
         */
        private List<StrategysBean> strategys;

        public List<StrategysBean> getStrategys() {
            return strategys;
        }

        public static class StrategysBean {
            private String dest_id;
            private String img_url;

            public String getDest_id() {
                return dest_id;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
