/*
 * Maps the medals-and-ranks answer onto nested classes that Gson fills by matching field names to
 * JSON keys. Each private field name is therefore also a key, and renaming one silently leaves it
 * null. The top level holds a status block and a data block; data carries a total count and two
 * lists, medals and ranks. Entries hold only text, read back through getters, and nothing here
 * converts or checks the values.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the medals-and-ranks answer. has_medal / status "1" means lit.
 */
public class MedalBean {
    /**
     * An object field, so it stays null when the answer has no status key; check it before calling
     * getSucceed.
     */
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
         * An int, so Gson leaves it 0 when the key is missing, which reads the same as a sent 0.
         */
        private int succeed;

        public int getSucceed() {
            return succeed;
        }
    }

    public static class DataBean {
        private String all_count;
        /**
         * Null rather than empty when the key is missing, since Gson creates no list for an absent
         * key; the same holds for ranks.
         */
        private List<MedalsBean> medals;
        private List<RanksBean> ranks;

        public String getAll_count() {
            return all_count;
        }

        public List<MedalsBean> getMedals() {
            return medals;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public static class MedalsBean {
            private String medal_id;
            private String medal_name;
            /**
             * Gson reads a JSON number 1 into this String field as "1" too, so the text comparison
             * holds either way.
             */
            private String has_medal;
            private String tips;
            private String type;
            private String icon_y;
            private String icon_n;
            private String icon_s;
            private String fund_points;

            public String getMedal_id() {
                return medal_id;
            }

            public String getMedal_name() {
                return medal_name;
            }

            public String getHas_medal() {
                return has_medal;
            }

            public String getTips() {
                return tips;
            }

            public String getType() {
                return type;
            }

            public String getIcon_y() {
                return icon_y;
            }

            public String getIcon_n() {
                return icon_n;
            }

            public String getIcon_s() {
                return icon_s;
            }

            public String getFund_points() {
                return fund_points;
            }
        }

        public static class RanksBean {
            private String id;
            private String name;
            /**
             * Follows the same lit rule as has_medal, but under the key status.
             */
            private String status;
            private String describe;
            private String ext_point;
            private String icon_y;
            private String icon_n;
            private String icon_s;
            private String fund_points;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getDescribe() {
                return describe;
            }

            public String getExt_point() {
                return ext_point;
            }

            public String getIcon_y() {
                return icon_y;
            }

            public String getIcon_n() {
                return icon_n;
            }

            public String getIcon_s() {
                return icon_s;
            }

            public String getFund_points() {
                return fund_points;
            }
        }
    }
}
