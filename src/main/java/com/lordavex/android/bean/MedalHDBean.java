/*
 * Maps the share-state answer for Gson as three nested levels: data, then user_share, then its
 * fields, each of which may be null when the matching key is absent.
 */
package com.lordavex.android.bean;

/**
 * Gson form of the user's share state for the anniversary badge.
 */
public class MedalHDBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserShareBean user_share;

        public UserShareBean getUser_share() {
            return user_share;
        }

        public static class UserShareBean {
            private String start_time_show;
            /**
             * Text, not a boolean, so callers compare the string themselves.
             */
            private String has_bonus;
            private String share_count;

            public String getStart_time_show() {
                return start_time_show;
            }

            public String getHas_bonus() {
                return has_bonus;
            }

            public String getShare_count() {
                return share_count;
            }
        }
    }
}
