/*
 * Maps a transfer order's voucher for Gson into one data object. It holds order and confirmation
 * codes, driver and local contact, three extra phone fields, notes, the voucher and a list of
 * picture entries. All values are text named after their JSON keys.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of a transfer order's voucher: driver, contacts, the voucher HTML and its pictures.
 */
public class TransferOrederSFragmentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private String confirmation_code;
        private String driver_name;
        private String driver_tel;
        private String localcontact;
        /**
         * Three separate phone fields; any one may be null, so check each before use.
         */
        private String tela;
        private String telb;
        private String telc;
        /**
         * Keeps the key's spelling attation so Gson can fill it.
         */
        private String attation;
        private String voucher;
        /**
         * Null, not empty, when the key is missing; each entry holds only a url string.
         */
        private List<ImageListBean> imageList;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getConfirmation_code() {
            return confirmation_code;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_tel() {
            return driver_tel;
        }

        public String getLocalcontact() {
            return localcontact;
        }

        public String getTela() {
            return tela;
        }

        public String getTelb() {
            return telb;
        }

        public String getTelc() {
            return telc;
        }

        public String getAttation() {
            return attation;
        }

        public String getVoucher() {
            return voucher;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public static class ImageListBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
