package com.lordavex.android.bean;

/**
 * Gson form of the car-order answer: the id of the new order.
 */
public class SelectPayMethodBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
