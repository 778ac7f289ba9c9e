/*
 * Maps the payment screen's order detail for Gson: an id, a serial, a formatted amount and a
 * contact with area code and phone, all as text.
 */
package com.lordavex.android.bean;

/**
 * Gson form of the order detail that the payment screen needs.
 */
public class TransferPaymentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_sn;
        /**
         * Display text, not a number to compute with.
         */
        private String formated_order_amount;
        private ContactBean contact;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getFormated_order_amount() {
            return formated_order_amount;
        }

        public ContactBean getContact() {
            return contact;
        }

        /**
         * A separate type from TransferOrderBean's ContactBean even though it has the same keys,
         * so the two are not interchangeable in Java.
         */
        public static class ContactBean {
            private String phoneArea;
            private String phone;

            public String getPhoneArea() {
                return phoneArea;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
