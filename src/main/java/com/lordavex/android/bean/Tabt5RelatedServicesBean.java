/*
 * Maps the related-services answer for Gson through data into a bought_goods list. Each item holds
 * an id, a name, a thumbnail, two prices and sales, all as text.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the goods related-services answer: goods others also bought.
 */
public class Tabt5RelatedServicesBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the key is missing, so check it before iterating.
         */
        private List<BoughtGoodsBean> bought_goods;

        public List<BoughtGoodsBean> getBought_goods() {
            return bought_goods;
        }

        public static class BoughtGoodsBean {
            private String goods_id;
            /**
             * The key here is goods_name, unlike the name field in other goods lists, so these
             * entries cannot share one class with those without renaming.
             */
            private String goods_name;
            private String goods_thumb;
            private String shop_price;
            private String market_price;
            private String sales;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getSales() {
                return sales;
            }
        }
    }
}
