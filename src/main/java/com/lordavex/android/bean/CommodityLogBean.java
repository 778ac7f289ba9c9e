package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of an order's action log: one entry per action, with its time and note.
 */
public class CommodityLogBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LogListBean> log_list;

        public List<LogListBean> getLog_list() {
            return log_list;
        }

        public static class LogListBean {
            private String log_time_formated;
            private String action_note;

            public String getLog_time_formated() {
                return log_time_formated;
            }

            public String getAction_note() {
                return action_note;
            }
        }
    }
}
