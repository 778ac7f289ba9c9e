/*
 * Maps the service-introduction answer for Gson through data, then fysmDto, then a detail_value
 * list of title and value pairs; any level may be null when its key is absent.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the goods service-introduction answer as the first tab lists it.
 */
public class ProductDetailTabsBeanzz {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Gson matches this field to its key by exact name, case included, so fysmDto must keep
         * its spelling.
         */
        private FysmDtoBean fysmDto;

        public FysmDtoBean getFysmDto() {
            return fysmDto;
        }

        public static class FysmDtoBean {
            private List<DetailValueBean> detail_value;

            public List<DetailValueBean> getDetail_value() {
                return detail_value;
            }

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
}
