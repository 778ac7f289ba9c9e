/*
 * Parses the order-detail reply into one object: the order's status, fees, booker, contact,
 * passport, invoice and notice data, plus its services, messages and vouchers. fromJson reads the
 * scalar fields first, then the nested objects through their own fromJson, then the three arrays.
 * Each goods element is parsed three times, filling goods_list, goods_list_new and goods_list_old.
 * downloadStatus is never read from the reply and starts as true.
 */
package com.lordavex.android.model;

import com.lordavex.android.model.instrument.OrderNoticeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class ORDER_DETAIL_INFO {
    /**
     * Both identifiers are text; a missing key gives "" rather than null.
     */
    public String order_id;
    public String order_sn;
    public int status;                        // 订单状态：2 未付款，3 待完善信息，5 可下载安排详情，7 可评价
    /**
     * The status as text, read from its own key and kept apart from the int status above.
     */
    public String order_status_int;
    public String status_title;
    public String status_str;
    public String to_buyer;
    public int guest_info_is_input;           // 预订人信息是否已完善：0 否
    public String formated_add_time;
    public String pay_status;
    public String isLocal;                    // "1"：本地订单，不能在线修改
    public String needInvoice;                // "1"：需要发票

    // 费用
    public String order_amount;
    /**
     * Most amounts come as a raw string and a formated_ twin, each read from the key of the same
     * name. Nothing here converts one into the other.
     */
    public String formated_order_amount;
    public String original_goods_price_formated;
    public String shipping_fee;
    public String formated_shipping_fee;
    public String discount;
    public String formated_discount;
    public String money_paid;
    public String formated_money_paid;
    public String other_money_paid;
    public String formated_other_money_paid;
    public String surplus;
    public String formated_surplus;
    public String integral_money;
    public String formated_integral_money;
    public String bonus;
    public String formated_bonus;
    public String give_fund_total;
    public String total_fee;
    public String allow_edit_surplus;         // "1"：可用余额支付
    public String max_surplus;
    public String postscript;                 // 订单留言

    // 预订人（旧版字段）
    public String cn_name;
    public String en_name;
    public String passport_no;
    public String email;
    public String mobile;
    public String tel;
    public String qq;

    public CONTACT_INFORMATION contact;       // 联系人
    public TOURIST_INFOMATION visitor;        // 护照信息
    public INVOICE invoice;                   // 发票，无则为 null
    public OrderNoticeBean orderNoticeBean;   // 出行须知提醒，无则为 null

    /**
     * The services of the order; null when the reply has no goods_list.
     */
    public ArrayList<GOOD_SERVICE> goods_list;
    /**
     * Two more copies of goods_list, each with its own objects: goods_list_new is what the revise
     * screen edits, goods_list_old keeps the values as sent, to tell what was changed.
     */
    public ArrayList<GOOD_SERVICE> goods_list_new = new ArrayList<GOOD_SERVICE>();
    public ArrayList<GOOD_SERVICE> goods_list_old = new ArrayList<GOOD_SERVICE>();
    public ArrayList<MY_MESSAGE> message_list = new ArrayList<MY_MESSAGE>();
    public ArrayList<TRAVEL_PROOF_LIST> voucher_list = new ArrayList<TRAVEL_PROOF_LIST>(); // 安排详情

    /**
     * Not from the server: cleared once every voucher of the order has been saved.
     */
    public Boolean downloadStatus = true;

    /**
     * Returns null for null input. Missing strings become "", missing numbers 0, missing objects
     * null (contact, visitor, invoice, order_notice) and missing arrays leave their lists empty,
     * except goods_list, which stays null. An array element that is not an object throws.
     */
    public static ORDER_DETAIL_INFO fromJson(JSONObject jo) throws JSONException {
        // A null reply gives null rather than an empty order, so callers must check the result
        // before use.
        if (jo == null) {
            return null;
        }
        ORDER_DETAIL_INFO item = new ORDER_DETAIL_INFO();
        item.order_id = jo.optString("order_id");
        item.order_sn = jo.optString("order_sn");
        // optInt reads a numeric string such as "3" as 3. A missing or non-numeric value gives 0,
        // which is none of the listed states.
        item.status = jo.optInt("status");
        item.order_status_int = jo.optString("order_status_int");
        item.status_title = jo.optString("status_title");
        item.status_str = jo.optString("status_str");
        item.to_buyer = jo.optString("to_buyer");
        // Read with optInt like status, so anything but a number reads as 0, the not-completed
        // value.
        item.guest_info_is_input = jo.optInt("guest_info_is_input");
        item.formated_add_time = jo.optString("formated_add_time");
        item.pay_status = jo.optString("pay_status");
        item.isLocal = jo.optString("isLocal");
        item.needInvoice = jo.optString("needInvoice");

        item.order_amount = jo.optString("order_amount");
        item.formated_order_amount = jo.optString("formated_order_amount");
        item.original_goods_price_formated = jo.optString("original_goods_price_formated");
        item.shipping_fee = jo.optString("shipping_fee");
        item.formated_shipping_fee = jo.optString("formated_shipping_fee");
        item.discount = jo.optString("discount");
        item.formated_discount = jo.optString("formated_discount");
        item.money_paid = jo.optString("money_paid");
        item.formated_money_paid = jo.optString("formated_money_paid");
        item.other_money_paid = jo.optString("other_money_paid");
        item.formated_other_money_paid = jo.optString("formated_other_money_paid");
        item.surplus = jo.optString("surplus");
        item.formated_surplus = jo.optString("formated_surplus");
        item.integral_money = jo.optString("integral_money");
        item.formated_integral_money = jo.optString("formated_integral_money");
        item.bonus = jo.optString("bonus");
        item.formated_bonus = jo.optString("formated_bonus");
        item.give_fund_total = jo.optString("give_fund_total");
        item.total_fee = jo.optString("total_fee");
        item.allow_edit_surplus = jo.optString("allow_edit_surplus");
        item.max_surplus = jo.optString("max_surplus");
        item.postscript = jo.optString("postscript");

        item.cn_name = jo.optString("cn_name");
        item.en_name = jo.optString("en_name");
        item.passport_no = jo.optString("passport_no");
        item.email = jo.optString("email");
        item.mobile = jo.optString("mobile");
        item.tel = jo.optString("tel");
        item.qq = jo.optString("qq");

        // optJSONObject gives null both for an absent key and for a value that is not an object,
        // such as a string. Either case reaches the nested fromJson as null.
        item.contact = CONTACT_INFORMATION.fromJson(jo.optJSONObject("contact"));
        item.visitor = TOURIST_INFOMATION.fromJson(jo.optJSONObject("visitor"));
        item.invoice = INVOICE.fromJson(jo.optJSONObject("invoice"));
        item.orderNoticeBean = OrderNoticeBean.fromJson(jo.optJSONObject("order_notice"));

        // With the array absent, goods_list stays null, while goods_list_new and goods_list_old,
        // built at declaration, remain empty lists. Code that walks goods_list must handle null.
        JSONArray ja = jo.optJSONArray("goods_list");
        if (ja != null) {
            item.goods_list = new ArrayList<GOOD_SERVICE>();
            for (int i = 0; i < ja.length(); i++) {
                // getJSONObject throws JSONException on a non-object element, which aborts the
                // whole parse instead of skipping that entry.
                JSONObject goodsObject = ja.getJSONObject(i);
                item.goods_list.add(GOOD_SERVICE.fromJson(goodsObject));
                // These are three separate fromJson calls, not one object added three times.
                // Sharing one object would make edits to goods_list_new appear in goods_list_old
                // as well, so the comparison would never see a change.
                item.goods_list_new.add(GOOD_SERVICE.fromJson(goodsObject));
                item.goods_list_old.add(GOOD_SERVICE.fromJson(goodsObject));
            }
        }

        ja = jo.optJSONArray("message_list");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                item.message_list.add(MY_MESSAGE.fromJson(ja.getJSONObject(i)));
            }
        }

        // Vouchers keep the reply's order: index i of voucher_list is element i of the array.
        ja = jo.optJSONArray("voucher_list");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                item.voucher_list.add(TRAVEL_PROOF_LIST.fromJson(ja.getJSONObject(i)));
            }
        }

        return item;
    }
}
