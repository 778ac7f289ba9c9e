/*
 * Maps the detail-explain answer for Gson into a data list of groups. Each group holds a
 * detail_value list whose items carry a title, a text value and an image value.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the goods detail-explain answer: groups of titled values.
 */
public class ProductDetailTab2Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each group's list is null when its key is missing, apart from whether the outer data
         * list is present.
         */
        private List<DetailValueBean> detail_value;

        public List<DetailValueBean> getDetail_value() {
            return detail_value;
        }

        public static class DetailValueBean {
            private String ti_title;
            private String value;
            private String image_value;

            public String getTi_title() {
                return ti_title;
            }

            public String getValue() {
                return value;
            }

            public String getImage_value() {
                return image_value;
            }
        }
    }
}
