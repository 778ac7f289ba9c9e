/*
 * Gson maps status and data onto nested classes by field name; data holds order_list, with one
 * OrderListBean per order and display-ready time and status texts.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the invited friends' orders answer.
 */
public class MaidBean {
    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class StatusBean {
        /**
         * An int flag from the answer; 0 when status is present but lacks the key.
         */
        private int succeed;

        public int getSucceed() {
            return succeed;
        }
    }

    public static class DataBean {
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {
            private String order_user_name;
            private String invite_time_show;
            /**
             * A double for arithmetic, 0.0 when the key is missing, while the times and the status
             * arrive as preformatted text.
             */
            private double amount;
            private String amount_time_show;
            private String amount_status_show;

            public String getOrder_user_name() {
                return order_user_name;
            }

            public String getInvite_time_show() {
                return invite_time_show;
            }

            public double getAmount() {
                return amount;
            }

            public String getAmount_time_show() {
                return amount_time_show;
            }

            public String getAmount_status_show() {
                return amount_status_show;
            }
        }
    }
}
