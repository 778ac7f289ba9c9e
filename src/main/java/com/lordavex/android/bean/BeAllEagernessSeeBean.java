/*
 * Mirrors the nested JSON object by object: data holds detail_img, which wraps the list of picture
 * entries, and exp_detail, which holds one image and its text. Gson maps each field to the key of
 * the same name.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the goods "take a look" answer: the picture list and the experience text.
 */
public class BeAllEagernessSeeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DetailImgBean detail_img;
        private ExpDetailBean exp_detail;

        public DetailImgBean getDetail_img() {
            return detail_img;
        }

        public ExpDetailBean getExp_detail() {
            return exp_detail;
        }

        public static class DetailImgBean {
            /**
             * A picture url is reached through
             * getData().getDetail_img().getGoods_detail_img().get(i).getImg_url(), and any link in
             * that chain is null when its key is missing.
             */
            private List<GoodsDetailImgBean> goods_detail_img;

            public List<GoodsDetailImgBean> getGoods_detail_img() {
                return goods_detail_img;
            }

            public static class GoodsDetailImgBean {
                private String img_url;
                private String img_desc;

                public String getImg_url() {
                    return img_url;
                }

                public String getImg_desc() {
                    return img_desc;
                }
            }
        }

        public static class ExpDetailBean {
            private String image;
            private String detail_value;

            public String getImage() {
                return image;
            }

            public String getDetail_value() {
                return detail_value;
            }
        }
    }
}
