/*
 * Turns a travel voucher JSON object into a tree of plain holder objects: the top-level strings, a
 * list of ordered goods, and a booking block with hotel, flight and passport lists. Parsing starts
 * at TravelProve.fromJson, which calls BookingInfoBean.fromJson and OrderGoodsBean.fromJson;
 * BookingInfoBean.fromJson then calls HotelInfoBean, FlightInfoBean or PassportInfoBean.fromJson
 * once per array element. Each parser returns null for a null object and reads keys with the opt
 * methods, so a missing key gives an empty string or an empty list instead of an error. The
 * objects share no static state, and getters and setters hand out and store references directly,
 * so lists returned by a getter are the live lists held by the object.
 */
package com.lordavex.android.model.shqu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出行凭证
 */
public class TravelProve {

    /**
     * Each string field in this class is set by fromJson from the key of the same name, except
     * passportNo (see below), so after parsing it holds an empty string, not null, when the key is
     * absent; it stays null only on an instance made with new and never set.
     */
    private String hot_line;//	400客服热线电话
    private String emergency_line;//	应急电话
    private String email;//	客服邮箱
    private String attation;//	拓展主题
    private String goods_name;//	商品名称
    private String voucher;//	本凭证是您报名成功领队确认的唯一信息
    private String costinclude;//	费用包含
    private String localcontact;//	紧急联络人
    private String travel_voucher;//	出发日期动态变化，展示进行中的行程
    private String confirmation_code;//	确认号
    private String order_sn;//	订单号
    private String cn_name;//	中文名
    private String en_name;//	英文名
    private String sex;//	性别
    private String passportNo;//	护照号码
    private String birthday;//	出生年月

    /**
     * After fromJson this list is never null but may be empty, and it can contain null entries
     * where the JSON array held something other than an object.
     */
    private List<OrderGoodsBean> orderGoods;
    /**
     * Null when the "bookingInfo" key is absent or not an object, because optJSONObject then
     * yields null and BookingInfoBean.fromJson passes that null through; check it before reading
     * the hotel, flight or passport lists.
     */
    private BookingInfoBean bookingInfo;

    /**
     * Builds a new instance field by field from the given object; the setters are independent, so
     * their order does not matter, and the nested parsers are called only after all top-level
     * strings are set.
     */
    public static TravelProve fromJson(JSONObject jsonObject) throws JSONException {
        // A null input gives a null result rather than an empty instance, which is what lets the
        // nested parsers be chained without extra checks at each level.
        if (jsonObject == null) return null;

        TravelProve localItem = new TravelProve();
        // optString turns a non-string value into text, so a numeric value such as 123 arrives as
        // "123", and an absent key arrives as an empty string.
        localItem.setVoucher(jsonObject.optString("voucher"));
        localItem.setCostinclude(jsonObject.optString("costinclude"));
        localItem.setLocalcontact(jsonObject.optString("localcontact"));
        localItem.setTravel_voucher(jsonObject.optString("travel_voucher"));
        localItem.setConfirmation_code(jsonObject.optString("confirmation_code"));
        localItem.setOrder_sn(jsonObject.optString("order_sn"));
        localItem.setCn_name(jsonObject.optString("cn_name"));
        localItem.setEn_name(jsonObject.optString("en_name"));
        localItem.setSex(jsonObject.optString("sex"));
        // This lookup uses the key "passportNo", while the passport entries inside bookingInfo use
        // "passport_no"; JSON key lookups are exact and case-sensitive, so each key must stay as
        // written for its field to be filled.
        localItem.setPassportNo(jsonObject.optString("passportNo"));
        localItem.setBirthday(jsonObject.optString("birthday"));
        localItem.setGoods_name(jsonObject.optString("goods_name"));
        localItem.setHot_line(jsonObject.optString("hot_line"));
        localItem.setEmergency_line(jsonObject.optString("emergency_line"));
        localItem.setEmail(jsonObject.optString("email"));
        localItem.setAttation(jsonObject.optString("attation"));

        // optJSONObject returns null for a missing key or a value that is not an object, so both
        // cases end up as a null bookingInfo without throwing.
        localItem.setBookingInfo(BookingInfoBean.fromJson(jsonObject.optJSONObject("bookingInfo")));

        // The list is created before the array is looked up so that a missing or non-array
        // "orderGoods" value still leaves an empty list rather than null.
        List<OrderGoodsBean> orderGoods = new ArrayList<>();
        JSONArray orderGoodsJA = jsonObject.optJSONArray("orderGoods");
        if (orderGoodsJA != null) {
            for (int i = 0; i < orderGoodsJA.length(); i++) {
                // optJSONObject(i) yields null for an element that is not an object, and
                // OrderGoodsBean.fromJson returns null for it, so the null is added as is; for
                // example [{"goods_number":"2"}, 5] produces two entries, the first with
                // goods_number "2" and empty svr_date and goods_attr, the second null.
                orderGoods.add(OrderGoodsBean.fromJson(orderGoodsJA.optJSONObject(i)));
            }
        }
        // Set even when empty, which is why callers can iterate getOrderGoods() after fromJson
        // without a null check.
        localItem.setOrderGoods(orderGoods);
        return localItem;
    }

        /**
         * Returns the stored list itself, so adding to or removing from the returned list changes
         * this object.
         */
        public List<OrderGoodsBean> getOrderGoods() {
        return orderGoods;
       }

       /**
        * Stores the given reference without copying; passing null here undoes the non-null
        * guarantee that fromJson gives.
        */
       public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
       }

    public String getHot_line() {
        return hot_line;
    }

    public void setHot_line(String hot_line) {
        this.hot_line = hot_line;
    }

    public String getEmergency_line() {
        return emergency_line;
    }

    public void setEmergency_line(String emergency_line) {
        this.emergency_line = emergency_line;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAttation() {
        return attation;
    }

    public void setAttation(String attation) {
        this.attation = attation;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getCostinclude() {
        return costinclude;
    }

    public void setCostinclude(String costinclude) {
        this.costinclude = costinclude;
    }

    public String getLocalcontact() {
        return localcontact;
    }

    public void setLocalcontact(String localcontact) {
        this.localcontact = localcontact;
    }

    public String getTravel_voucher() {
        return travel_voucher;
    }

    public void setTravel_voucher(String travel_voucher) {
        this.travel_voucher = travel_voucher;
    }

    public String getConfirmation_code() {
        return confirmation_code;
    }

    public void setConfirmation_code(String confirmation_code) {
        this.confirmation_code = confirmation_code;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public void setPassportNo(String passportNo) {
        this.passportNo = passportNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public BookingInfoBean getBookingInfo() {
        return bookingInfo;
    }

    public void setBookingInfo(BookingInfoBean bookingInfo) {
        this.bookingInfo = bookingInfo;
    }

    /**
     * Groups the three booking lists; an instance is made only when the voucher has a
     * "bookingInfo" object.
     */
    public static class BookingInfoBean {

        private List<HotelInfoBean> hotel_info;
        private List<FlightInfoBean> flight_info;
        private List<PassportInfoBean> passport_info;

        /**
         * Follows the same pattern three times: build an empty list, look up the array by key, and
         * parse each element with the matching nested parser.
         */
        public static BookingInfoBean fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) return null;

            BookingInfoBean localItem = new BookingInfoBean();

            // A missing key leaves its list empty, so {"flight_info":[{...}]} yields one flight
            // entry and empty hotel_info and passport_info lists, none of them null.
            List<HotelInfoBean> hotel_info = new ArrayList<>();
            JSONArray hotel_info_ja = jsonObject.optJSONArray("hotel_info");
            if (hotel_info_ja != null) {
                for (int i = 0; i < hotel_info_ja.length(); i++) {
                    // Non-object elements become null entries here, in the same way as in the
                    // order goods loop.
                    hotel_info.add(HotelInfoBean.fromJson(hotel_info_ja.optJSONObject(i)));
                }
            }
            localItem.setHotel_info(hotel_info);

            List<FlightInfoBean> flight_info = new ArrayList<>();
            JSONArray flight_info_ja = jsonObject.optJSONArray("flight_info");
            if (flight_info_ja != null) {
                for (int i = 0; i < flight_info_ja.length(); i++) {
                    // Each element is read only for its flight, start_time and arrival_time keys;
                    // any other key in the element is ignored.
                    flight_info.add(FlightInfoBean.fromJson(flight_info_ja.optJSONObject(i)));
                }
            }
            localItem.setFlight_info(flight_info);

            List<PassportInfoBean> passport_info = new ArrayList<>();
            JSONArray passport_info_ja = jsonObject.optJSONArray("passport_info");
            if (passport_info_ja != null) {
                for (int i = 0; i < passport_info_ja.length(); i++) {
                    // The passport entry parser reads ten personal keys, so the hotel and flight
                    // keys inside an entry are not carried over.
                    passport_info.add(PassportInfoBean.fromJson(passport_info_ja.optJSONObject(i)));
                }
            }
            localItem.setPassport_info(passport_info);

            return localItem;
        }

               /**
                * Non-null after fromJson; null only on an instance built with new whose setter was
                * never called.
                */
               public List<HotelInfoBean> getHotel_info() {
        return hotel_info;
               }

                public void setHotel_info(List<HotelInfoBean> hotel_info) {
        this.hotel_info = hotel_info;
               }

                public List<FlightInfoBean> getFlight_info() {
        return flight_info;
               }

                public void setFlight_info(List<FlightInfoBean> flight_info) {
        this.flight_info = flight_info;
               }

                public List<PassportInfoBean> getPassport_info() {
        return passport_info;
               }

                public void setPassport_info(List<PassportInfoBean> passport_info) {
        this.passport_info = passport_info;
               }

        /**
         * Holds nineteen string fields, but its fromJson fills only hotel, hotel_add and
         * hotel_tel; the other sixteen stay null unless a caller sets them.
         */
        public static class HotelInfoBean {
            private String hotel;
            private String hotel_add;
            private String hotel_tel;

            private String obi_id;
            private String order_id;
            private String rec_id;
            private String user_id;
            private String flight;
            private String start_time;
            private String arrival_time;
            private String cn_name;
            private String en_name;
            private String passport_no;
            private String brith_date;
            private String sex;
            private String rs_type;
            private String shoe_size;
            private String weight;
            private String height;

            /**
             * Reads exactly three keys, each becoming an empty string when absent, and ignores all
             * other keys in the element.
             */
            public static HotelInfoBean fromJson(JSONObject jsonObject) throws JSONException {
                if (jsonObject == null) return null;

                HotelInfoBean localItem = new HotelInfoBean();
                localItem.setHotel(jsonObject.optString("hotel"));
                localItem.setHotel_add(jsonObject.optString("hotel_add"));
                localItem.setHotel_tel(jsonObject.optString("hotel_tel"));
                return localItem;
            }

                        /**
                         * This and the other getters for fields not read by fromJson return null
                         * on a parsed instance, unlike the three parsed fields, which are never
                         * null after parsing.
                         */
                        public String getObi_id() {
            return obi_id;
                        }

            public void setObi_id(String obi_id) {
            this.obi_id = obi_id;
                        }

                        public String getOrder_id() {
            return order_id;
                        }

            public void setOrder_id(String order_id) {
            this.order_id = order_id;
                        }

                        public String getRec_id() {
            return rec_id;
                        }

            public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
                        }

                        public String getUser_id() {
            return user_id;
                        }

            public void setUser_id(String user_id) {
            this.user_id = user_id;
                        }

                        /**
                         * One of the three fields fromJson fills, so after parsing it is a string,
                         * possibly empty, never null.
                         */
                        public String getHotel() {
            return hotel;
                        }

            public void setHotel(String hotel) {
            this.hotel = hotel;
                        }

                        public String getHotel_add() {
            return hotel_add;
                        }

            public void setHotel_add(String hotel_add) {
            this.hotel_add = hotel_add;
                        }

                        public String getHotel_tel() {
            return hotel_tel;
                        }

            public void setHotel_tel(String hotel_tel) {
            this.hotel_tel = hotel_tel;
                        }

                        public String getFlight() {
            return flight;
                        }

            public void setFlight(String flight) {
            this.flight = flight;
                        }

                        public String getStart_time() {
            return start_time;
                        }

            public void setStart_time(String start_time) {
            this.start_time = start_time;
                        }

                        public String getArrival_time() {
            return arrival_time;
                        }

            public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
                        }

                        public String getCn_name() {
            return cn_name;
                        }

            public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
                        }

                        public String getEn_name() {
            return en_name;
                        }

            public void setEn_name(String en_name) {
            this.en_name = en_name;
                        }

                        public String getPassport_no() {
            return passport_no;
                        }

            public void setPassport_no(String passport_no) {
            this.passport_no = passport_no;
                        }

                        public String getBrith_date() {
            return brith_date;
                        }

            public void setBrith_date(String brith_date) {
            this.brith_date = brith_date;
                        }

                        public String getSex() {
            return sex;
                        }

            public void setSex(String sex) {
            this.sex = sex;
                        }

                        public String getRs_type() {
            return rs_type;
                        }

            public void setRs_type(String rs_type) {
            this.rs_type = rs_type;
                        }

                        public String getShoe_size() {
            return shoe_size;
                        }

            public void setShoe_size(String shoe_size) {
            this.shoe_size = shoe_size;
                        }

                        public String getWeight() {
            return weight;
                        }

            public void setWeight(String weight) {
            this.weight = weight;
                        }

                        public String getHeight() {
            return height;
                        }

            public void setHeight(String height) {
            this.height = height;
                        }
        }

        /**
         * All three fields are filled by fromJson, so each is a string, possibly empty, on a
         * parsed instance.
         */
        public static class FlightInfoBean {
            private String flight;
            private String start_time;
            private String arrival_time;

            /**
             * Returns null for a null element, otherwise an instance whose three times and flight
             * values are kept as raw strings with no date parsing.
             */
            public static FlightInfoBean fromJson(JSONObject jsonObject) throws JSONException {
                if (jsonObject == null) return null;

                FlightInfoBean localItem = new FlightInfoBean();
                localItem.setFlight(jsonObject.optString("flight"));
                localItem.setStart_time(jsonObject.optString("start_time"));
                localItem.setArrival_time(jsonObject.optString("arrival_time"));
                return localItem;
            }

                                    public String getFlight() {
            return flight;
                                    }

            public void setFlight(String flight) {
            this.flight = flight;
                                    }

                                    public String getStart_time() {
            return start_time;
                                    }

            public void setStart_time(String start_time) {
            this.start_time = start_time;
                                    }

                                    public String getArrival_time() {
            return arrival_time;
                                    }

            public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
                                    }
        }

        /**
         * Holds twenty-one string fields; fromJson fills ten of them, and the eleven id, hotel,
         * flight and rs_type fields stay null until set by a caller.
         */
        public static class PassportInfoBean {
            private String cn_name;
            private String en_name;
            private String passport_no;
            private String brith_date;
            private String sex;
            private String shoe_size;
            private String weight;
            private String height;
            private String phone;
            private String passport;
            private String obi_id;
            private String order_id;
            private String rec_id;
            private String user_id;
            private String hotel;
            private String hotel_add;
            private String hotel_tel;
            private String rs_type;
            private String flight;
            private String start_time;
            private String arrival_time;

            /**
             * Reads the personal fields and the "passport" value; each absent key becomes an empty
             * string.
             */
            public static PassportInfoBean fromJson(JSONObject jsonObject) throws JSONException {
                if (jsonObject == null) return null;

                PassportInfoBean localItem = new PassportInfoBean();
                localItem.setCn_name(jsonObject.optString("cn_name"));
                localItem.setEn_name(jsonObject.optString("en_name"));
                localItem.setPassport_no(jsonObject.optString("passport_no"));
                // The key "brith_date" is matched exactly, so the field is filled only if the JSON
                // uses that same key.
                localItem.setBrith_date(jsonObject.optString("brith_date"));
                localItem.setSex(jsonObject.optString("sex"));
                localItem.setShoe_size(jsonObject.optString("shoe_size"));
                localItem.setWeight(jsonObject.optString("weight"));
                localItem.setHeight(jsonObject.optString("height"));
                localItem.setPhone(jsonObject.optString("phone"));
                localItem.setPassport(jsonObject.optString("passport"));
                return localItem;
            }

                                                /**
                                                 * Not read by fromJson, so null on a parsed
                                                 * instance; the same holds for the other getters of
                                                 * unparsed fields below.
                                                 */
                                                public String getObi_id() {
            return obi_id;
                                                }

            public void setObi_id(String obi_id) {
            this.obi_id = obi_id;
                                                }

                                                public String getOrder_id() {
            return order_id;
                                                }

            public void setOrder_id(String order_id) {
            this.order_id = order_id;
                                                }

                                                public String getRec_id() {
            return rec_id;
                                                }

            public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
                                                }

                                                public String getUser_id() {
            return user_id;
                                                }

            public void setUser_id(String user_id) {
            this.user_id = user_id;
                                                }

                                                public String getHotel() {
            return hotel;
                                                }

            public void setHotel(String hotel) {
            this.hotel = hotel;
                                                }

                                                public String getHotel_add() {
            return hotel_add;
                                                }

            public void setHotel_add(String hotel_add) {
            this.hotel_add = hotel_add;
                                                }

                                                public String getHotel_tel() {
            return hotel_tel;
                                                }

            public void setHotel_tel(String hotel_tel) {
            this.hotel_tel = hotel_tel;
                                                }

                                                public String getCn_name() {
            return cn_name;
                                                }

            public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
                                                }

                                                public String getEn_name() {
            return en_name;
                                                }

            public void setEn_name(String en_name) {
            this.en_name = en_name;
                                                }

                                                public String getPassport_no() {
            return passport_no;
                                                }

            public void setPassport_no(String passport_no) {
            this.passport_no = passport_no;
                                                }

                                                public String getBrith_date() {
            return brith_date;
                                                }

            public void setBrith_date(String brith_date) {
            this.brith_date = brith_date;
                                                }

                                                public String getSex() {
            return sex;
                                                }

            public void setSex(String sex) {
            this.sex = sex;
                                                }

                                                public String getRs_type() {
            return rs_type;
                                                }

            public void setRs_type(String rs_type) {
            this.rs_type = rs_type;
                                                }

                                                public String getShoe_size() {
            return shoe_size;
                                                }

            public void setShoe_size(String shoe_size) {
            this.shoe_size = shoe_size;
                                                }

                                                public String getWeight() {
            return weight;
                                                }

            public void setWeight(String weight) {
            this.weight = weight;
                                                }

                                                public String getHeight() {
            return height;
                                                }

            public void setHeight(String height) {
            this.height = height;
                                                }

                                                /**
                                                 * Filled from the "phone" key by fromJson, so it is
                                                 * an empty string rather than null when the key is
                                                 * absent.
                                                 */
                                                public String getPhone() {
            return phone;
                                                }

            public void setPhone(String phone) {
            this.phone = phone;
                                                }

                                                public String getPassport() {
            return passport;
                                                }

            public void setPassport(String passport) {
            this.passport = passport;
                                                }

                                                public String getFlight() {
            return flight;
                                                }

            public void setFlight(String flight) {
            this.flight = flight;
                                                }

                                                public String getStart_time() {
            return start_time;
                                                }

            public void setStart_time(String start_time) {
            this.start_time = start_time;
                                                }

                                                public String getArrival_time() {
            return arrival_time;
                                                }

            public void setArrival_time(String arrival_time) {
            this.arrival_time = arrival_time;
                                                }
        }
    }

    /**
     * One purchased item line from the "orderGoods" array, with every value kept as a string.
     */
    public static class OrderGoodsBean {

        private String goods_number;//	购买数量
        private String svr_date;//	出发日期
        private String goods_attr;//	商品属性

        /**
         * Reads the three keys; any of them missing gives an empty string, and a null element
         * gives a null result.
         */
        public static OrderGoodsBean fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) return null;

            OrderGoodsBean localItem = new OrderGoodsBean();
            // A numeric quantity such as 2 is stored as "2", so callers that need a number must
            // parse it themselves and handle the empty string.
            localItem.setGoods_number(jsonObject.optString("goods_number"));
            localItem.setSvr_date(jsonObject.optString("svr_date"));
            localItem.setGoods_attr(jsonObject.optString("goods_attr"));
            return localItem;
        }

           public String getGoods_number() {
        return goods_number;
           }

            public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
           }

            public String getSvr_date() {
        return svr_date;
           }

            public void setSvr_date(String svr_date) {
        this.svr_date = svr_date;
           }

            public String getGoods_attr() {
        return goods_attr;
           }

            public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
           }
    }
}
