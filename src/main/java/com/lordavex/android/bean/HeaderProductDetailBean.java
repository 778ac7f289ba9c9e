/*
 * Gson maps data onto a name/value list of properties, a title/value list of brief lines and one
 * thumbnail url, all strings matched to keys by field name.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the goods service-introduction answer: properties, brief lines and the thumbnail.
 */
public class HeaderProductDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list stays null, not empty, when its key is missing, so a caller has to check
         * before iterating.
         */
        private List<PropertiesBean> properties;
        private List<BriefBean> brief;
        private String goods_thumb;

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public List<BriefBean> getBrief() {
            return brief;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public static class PropertiesBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class BriefBean {
            /**
             * ti_title must keep this spelling to match the key.
             */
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
