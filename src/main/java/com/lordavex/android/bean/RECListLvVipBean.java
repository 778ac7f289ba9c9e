/*
 * Holds one traveller's icon, name and two counts, all as text; the outer class has no fields and
 * only groups DataBean.
 */
package com.lordavex.android.bean;

/**
 * A traveller in the home page's traveller list.
 */
public class RECListLvVipBean {
    public static class DataBean {
        private String icon;
        private String user_name;
        /**
         * Both counts stay text, so parse them before comparing.
         */
        private String current_state_num;
        private String city_num;

        public String getIcon() {
            return icon;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCurrent_state_num() {
            return current_state_num;
        }

        public String getCity_num() {
            return city_num;
        }
    }
}
