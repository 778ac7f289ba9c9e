/*
 * Maps the nearby-fun article list for Gson into a data list of article entries, every field text
 * and named after its JSON key.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the nearby-fun article list. add_time is in Unix seconds.
 */
public class RECListNewOddBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String article_id;
        private String title;
        /**
         * Both counts stay text, so parse them before adding to them.
         */
        private String favour_count;
        private String readed_count;
        /**
         * Parse this, then multiply by 1000 for java.util.Date: "1500000000" seconds becomes
         * 1500000000000 milliseconds.
         */
        private String add_time;
        private String file_url;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getFavour_count() {
            return favour_count;
        }

        public String getReaded_count() {
            return readed_count;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getFile_url() {
            return file_url;
        }
    }
}
