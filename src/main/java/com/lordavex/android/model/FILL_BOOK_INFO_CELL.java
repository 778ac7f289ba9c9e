/*
 * Holds the booking form data for one goods item in an order: is_need_* string fields, plus the
 * hotel, flight and passport entries collected for it.
 */
package com.lordavex.android.model;

import java.util.ArrayList;

/**
 * description：填写订单中的某个货品的实体
 */

public class FILL_BOOK_INFO_CELL {
    public String goods_id, goods_number, is_need_en_name, rec_id, is_need_birthday,
            is_need_passport, is_need_weight, is_need_height, is_need_shoe_size,
            is_need_passport_no, is_need_cn_name, is_need_sex, is_need_flight, is_need_hotel;

    public int flag = 0;
    public HOTEL_INFO hotel_info;
    public FLIGHT_INFO flight_info;
    public ArrayList<PASSPORT_INFO> passportInfoList = new ArrayList<>();
}
