/*
 * Maps a car order's price check for Gson into a status block and a data block. The data block
 * holds the total, a list of usable bonuses and two integral counts. Unlike most beans here,
 * several fields are numeric, so absent keys read as 0 rather than null.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of a car order's price check: total, usable bonuses and fund points. page is not sent
 * by the backend: the screen uses it as the selection flag (1 = the picked bonus).
 */
public class VehicleOrderMoneyBean {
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
         * Reads 0 when the key is missing, the same as a sent 0.
         */
        private int error_code;

        public int getError_code() {
            return error_code;
        }
    }

    public static class DataBean {
        private TotalBean total;
        private List<BonusBean> bonus;
        /**
         * Integral counts are ints, so a missing key gives 0.
         */
        private int allow_use_integral;
        private int your_integral;

        public TotalBean getTotal() {
            return total;
        }

        public List<BonusBean> getBonus() {
            return bonus;
        }

        public int getAllow_use_integral() {
            return allow_use_integral;
        }

        public int getYour_integral() {
            return your_integral;
        }

        public static class TotalBean {
            /**
             * Doubles, so amounts carry binary rounding; format them before showing.
             */
            private double amount;
            private String original_goods_price_formated;
            private double vip_discount;

            public double getAmount() {
                return amount;
            }

            public String getOriginal_goods_price_formated() {
                return original_goods_price_formated;
            }

            public double getVip_discount() {
                return vip_discount;
            }
        }

        public static class BonusBean {
            private String bonus_id;
            private String type_name;
            /**
             * An int, unlike the formatted money text beside it.
             */
            private int type_money;
            private String bonus_money_formated;
            /**
             * Every bonus starts at 0 after parsing, and setPage(1) marks one. Nothing here clears
             * the others, so keeping a single pick is up to the caller.
             */
            private int page;

            public String getBonus_id() {
                return bonus_id;
            }

            public String getType_name() {
                return type_name;
            }

            public int getType_money() {
                return type_money;
            }

            public String getBonus_money_formated() {
                return bonus_money_formated;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }
        }
    }
}
