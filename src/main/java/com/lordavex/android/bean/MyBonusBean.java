/*
 * Maps a page of claimable bonus types for Gson into a data list whose entries hold only text
 * fields named after their JSON keys.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of one page of bonus types the user can claim.
 */
public class MyBonusBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_id;
        private String type_name;
        /**
         * Keeps the key's spelling formated, because correcting it would stop Gson from filling
         * the field.
         */
        private String bonus_money_formated;
        private String min_goods_amount;
        /**
         * Both send dates stay unparsed text, so comparing them as dates is left to the reader.
         */
        private String send_startdate;
        private String send_enddate;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getBonus_money_formated() {
            return bonus_money_formated;
        }

        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public String getSend_startdate() {
            return send_startdate;
        }

        public String getSend_enddate() {
            return send_enddate;
        }
    }
}
