package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the search answer, of which the photo screen shows the first goods item.
 */
public class PhotoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_id;
        private String name;
        private String shop_price;
        private String goods_img;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_img() {
            return goods_img;
        }
    }
}
