/*
 * Maps a car transfer order's detail for Gson into one data object. That object holds ids, route,
 * passengers, contact numbers and formatted amounts, plus four nested parts for status, car terms,
 * contact and the goods list. Every value is text named after its JSON key, so renaming a field
 * stops Gson from filling it. Nothing here computes or checks anything; screens read the getters
 * and decide what to show.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of a car transfer order's detail. cur_status_str.status is the order state as a
 * number in text ("2" waiting for payment ... "7").
 */
public class TransferOrderBean {
    /**
     * Null when the answer lacks data, so check it before reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        /**
         * Kept apart from order_id: the two are separate values, and neither is derived from the
         * other here.
         */
        private String order_sn;
        private String ffltno;
        private String fromaddress;
        private String toaddress;
        private String members;
        private String consignee;
        /**
         * Area code and number come as separate pairs for mobile and tel, and joining them is left
         * to the reader.
         */
        private String phone_area;
        private String mobile;
        private String tel_area;
        private String tel;
        private String wechat;
        /**
         * Already formatted text, fit for display but not for arithmetic.
         */
        private String formated_goods_amount;
        private String formated_order_amount;
        private String give_fund_total;
        /**
         * Compare status as a string, for example "2".equals(getStatus()), which also copes with
         * null, unlike Integer.parseInt.
         */
        private CurStatusStrBean cur_status_str;
        /**
         * Holds cost and refund texts for the car, and each may be null.
         */
        private OrderCarDtoBean order_car_dto;
        private ContactBean contact;
        /**
         * Null rather than empty when the key is missing.
         */
        private List<GoodsListBean> goods_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getFfltno() {
            return ffltno;
        }

        public String getFromaddress() {
            return fromaddress;
        }

        public String getToaddress() {
            return toaddress;
        }

        public String getMembers() {
            return members;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone_area() {
            return phone_area;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTel_area() {
            return tel_area;
        }

        public String getTel() {
            return tel;
        }

        public String getWechat() {
            return wechat;
        }

        public String getFormated_goods_amount() {
            return formated_goods_amount;
        }

        public String getFormated_order_amount() {
            return formated_order_amount;
        }

        public String getGive_fund_total() {
            return give_fund_total;
        }

        public CurStatusStrBean getCur_status_str() {
            return cur_status_str;
        }

        public OrderCarDtoBean getOrder_car_dto() {
            return order_car_dto;
        }

        public ContactBean getContact() {
            return contact;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class CurStatusStrBean {
            private String status;
            private String status_title;
            private String status_str;

            public String getStatus() {
                return status;
            }

            public String getStatus_title() {
                return status_title;
            }

            public String getStatus_str() {
                return status_str;
            }
        }

        public static class OrderCarDtoBean {
            private String costInclude;
            private String costWithout;
            private String refundText;

            public String getCostInclude() {
                return costInclude;
            }

            public String getCostWithout() {
                return costWithout;
            }

            public String getRefundText() {
                return refundText;
            }
        }

        public static class ContactBean {
            /**
             * Uses camel-case keys, unlike phone_area on the parent, because each field must match
             * its own JSON key.
             */
            private String phoneArea;
            private String phone;

            public String getPhoneArea() {
                return phoneArea;
            }

            public String getPhone() {
                return phone;
            }
        }

        public static class GoodsListBean {
            /**
             * Service date as text, one for each goods line.
             */
            private String svr_date;
            private String goods_name;

            public String getSvr_date() {
                return svr_date;
            }

            public String getGoods_name() {
                return goods_name;
            }
        }
    }
}
