/*
 * Gson maps the top-level data array onto one DataBean per traveller, with id, name and icon url,
 * all as strings.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the home page's traveller list.
 */
public class HomePageFragmentVipImagBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as text even when it holds digits.
         */
        private String user_id;
        private String user_name;
        private String icon;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
