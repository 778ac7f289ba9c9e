/*
 * Gson follows data to its results array, one ResultsBean per place found, with its name and
 * formatted address.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the place search answer.
 */
public class FragmentMeetSetDDListABCBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String name;
            private String formatted_address;
            /**
             * Kept as opaque text; it is the only identifier each result carries.
             */
            private String place_id;

            public String getName() {
                return name;
            }

            public String getFormatted_address() {
                return formatted_address;
            }

            public String getPlace_id() {
                return place_id;
            }
        }
    }
}
