/*
 * Gson maps status and data onto nested classes by field name. data holds rows, each row a list of
 * elements, so one pair's distance is read as
 * getData().getRows().get(row).getElements().get(col).getDistance().
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the distance-matrix answer: rows of elements, each with a distance and a duration.
 */
public class CarModelDistancematrixBean {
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
         * An int flag; when status is present but lacks succeed, Gson leaves 0, and when status
         * itself is absent getStatus() returns null.
         */
        private int succeed;

        public int getSucceed() {
            return succeed;
        }
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private List<ElementsBean> elements;

            public List<ElementsBean> getElements() {
                return elements;
            }

            public static class ElementsBean {
                private DistanceBean distance;
                private DurationBean duration;

                public DistanceBean getDistance() {
                    return distance;
                }

                public DurationBean getDuration() {
                    return duration;
                }

                public static class DistanceBean {
                    private String text;
                    /**
                     * Both text and value arrive as strings, so a numeric distance has to be
                     * parsed from value.
                     */
                    private String value;

                    public String getText() {
                        return text;
                    }

                    public String getValue() {
                        return value;
                    }
                }

                /**
                 * Only the duration's text is mapped; Gson ignores any other key under duration.
                 */
                public static class DurationBean {
                    private String text;

                    public String getText() {
                        return text;
                    }
                }
            }
        }
    }
}
