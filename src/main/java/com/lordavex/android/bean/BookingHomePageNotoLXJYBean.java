/*
 * Gson maps the data array onto DataBean posts by field name, one entry per post.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the destination page's travel-experience posts.
 */
public class BookingHomePageNotoLXJYBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String thumb_imgs;
        private String share_addr;
        private String content;
        private String user_name;
        /**
         * The only numeric field: Gson parses it into an int and leaves 0 when the key is missing,
         * while a missing string field stays null.
         */
        private int favour_count;
        /**
         * Kept as a string flag, not a boolean.
         */
        private String is_favour;
        private String icon;

        public String getThumb_imgs() {
            return thumb_imgs;
        }

        public String getShare_addr() {
            return share_addr;
        }

        public String getContent() {
            return content;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getFavour_count() {
            return favour_count;
        }

        public String getIs_favour() {
            return is_favour;
        }

        public String getIcon() {
            return icon;
        }
    }
}
