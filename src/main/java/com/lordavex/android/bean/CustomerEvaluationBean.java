/*
 * Holds the same fields as AllCommentBean, mapped by Gson from the data array; the two classes are
 * separate, so a change to the answer's keys has to be made in each one that reads it.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the comments answer shown under a goods item.
 */
public class CustomerEvaluationBean {
    /**
     * Null when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String create;
        private String author;
        private String content;
        private String re_content;
        private String rank;

        public String getCreate() {
            return create;
        }

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getRe_content() {
            return re_content;
        }

        public String getRank() {
            return rank;
        }
    }
}
