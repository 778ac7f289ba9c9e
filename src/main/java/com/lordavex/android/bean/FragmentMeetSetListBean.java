/*
 * Gson maps data into two arrays that share a city layout, host_city and all_city. Only
 * AllCityBean has setters and the extra sortLetters field, so only all-city entries can be changed
 * after parsing, while host entries stay as received. sortLetters has to be set on each
 * AllCityBean before sorting or grouping by it, because Gson leaves it null.
 */
package com.lordavex.android.bean;

import java.util.List;

/**
 * Gson form of the city list for the drop-off picker: the host cities and all cities.
 * sortLetters is not sent by the backend; the screen fills it from the name's pinyin.
 */
public class FragmentMeetSetListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Nothing here links the two lists; a city present in both is two separate objects.
         */
        private List<HostCityBean> host_city;
        private List<AllCityBean> all_city;

        public List<HostCityBean> getHost_city() {
            return host_city;
        }

        public List<AllCityBean> getAll_city() {
            return all_city;
        }

        /**
         * Same keys as AllCityBean, but read-only and without sortLetters.
         */
        public static class HostCityBean {
            private String cid;
            private String cityCode;
            private String cityCnname;
            private String cityEnname;
            private String destId;
            private String ctryCode;
            /**
             * A string flag, not a boolean, so it is compared as text.
             */
            private String isHost;

            public String getCid() {
                return cid;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCityCnname() {
                return cityCnname;
            }

            public String getCityEnname() {
                return cityEnname;
            }

            public String getDestId() {
                return destId;
            }

            public String getCtryCode() {
                return ctryCode;
            }

            public String getIsHost() {
                return isHost;
            }
        }

        public static class AllCityBean {
            /**
             * Null after parsing, since the answer has no such key; sorting or indexing by it
             * before setSortLetters runs meets null.
             */
            private String sortLetters;
            private String cid;
            private String cityCode;
            private String cityCnname;
            private String cityEnname;
            private String destId;
            private String ctryCode;
            private String isHost;

            public String getSortLetters() {
                return sortLetters;
            }

            /**
             * Stores whatever letter the caller derives; nothing is checked here.
             */
            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

            public String getCid() {
                return cid;
            }

            /**
             * Each setter stores its value unchecked and changes the same entry object that every
             * holder of the list sees.
             */
            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCityCnname() {
                return cityCnname;
            }

            public void setCityCnname(String cityCnname) {
                this.cityCnname = cityCnname;
            }

            public String getCityEnname() {
                return cityEnname;
            }

            public void setCityEnname(String cityEnname) {
                this.cityEnname = cityEnname;
            }

            public String getDestId() {
                return destId;
            }

            public void setDestId(String destId) {
                this.destId = destId;
            }

            public String getCtryCode() {
                return ctryCode;
            }

            public void setCtryCode(String ctryCode) {
                this.ctryCode = ctryCode;
            }

            public String getIsHost() {
                return isHost;
            }

            public void setIsHost(String isHost) {
                this.isHost = isHost;
            }
        }
    }
}
