/*
 * Serves the app's cart, checkout, order, payment, after-sales, review and saved-contact calls
 * from in-memory store tables and the catalogue; most routes in register map to one handler that
 * reads the request's JSON and answers with Json.ok or a Json.error code. Prices come from
 * lineJson, which adds the chosen spec extras to the shop price and takes off the app cut; its
 * rate overload also applies the account's grade rate. submitOrder turns the checked cart groups
 * into one await_pay order, records that rate's cut as "discount" and removes those lines from the
 * cart. Most reads go through ordersOf, order or group, which call refresh so that a paid order
 * moves to wait_confirm, trip or finished by its booking information and service dates before it
 * is shown. In this stub only surplusPay marks orders paid, and the other payment calls answer
 * with trade data built from the order.
 */
package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Cart, checkout, payment and orders: the cart (create, list, update, delete,
 * prices from the catalogue), the goods price, the add-ons (WiFi, insurance), the check and the
 * submission of an order (made from the checked cart groups, their dates and the visitors; it stays
 * unpaid), the order lists and detail, cancel, the payments (Alipay, UnionPay and WeChat answer
 * with their trade data and leave the order unpaid; the balance pays for real when it is enough),
 * booking information, the voucher, the action log, complaints, unsubscriptions and revisions
 * (kept), reviews, the frequent contacts, travellers and postal addresses, the phone's own orders
 * and binding them to an account, and the share count of WeChat shares. Shapes from the app's
 * callers (named at each handler).
 *
 * <p>Store tables:
 * <ul>
 * <li>"cart" {"uid" ("" before sign-in),"app_id","rec_id","group_id","goods_id","svr_date"
 * (yyyy-MM-dd),"number","spec":[value ids]}.</li>
 * <li>"orders" {"uid","app_id","order_id","order_sn","gid","status" (await_pay, wait_confirm,
 * trip, finished, canceled),"add_time","goods":[lines as in the cart plus prices and
 * "booking"],"contact","visitor","invoice","postscript","needInvoice","goods_amount",
 * "shipping_fee","integral","surplus" (paid from the balance),"log":[…]}; TransferEndpoints'
 * car orders in the same table have no goods lines but "car":true, "use_type", "svr_date" (unix
 * seconds), their names and the "discount" and "bonus" money taken off.</li>
 * <li>"frequent" {"uid","id","type" (contact, visitor, address),…}: the frequent information;
 * "addresses" {"uid","add_id","cn_name","mobile","email",…}: the bookers (checkout consignee).</li>
 * <li>"opinions", "unsubscribes", "revisions" {"uid","order_id","status" ("0" in hand, "1" stopped),
 * "acts":[the steps after the request],…}: after-sales requests (the refund list answers the
 * unsubscriptions as refunds).</li>
 * <li>"comments" rows (ProductEndpoints reads them by goods_id) and "feedback" rows of an order
 * (MyEndpoints' shape) for the order's messages; "balance" rows (MyEndpoints) for balance
 * payments; "shares" {"uid","share_url","time"}.</li>
 * </ul>
 * The catalogue key "booking_needs" (goods id → {"hotel","flight","passport"}) tells which goods
 * want booking information after payment.
 */
final class OrderEndpoints {

    static final int MISSING_VALUE = 80001;
    static final int BAD_VALUE = 80002;
    static final int NOT_FOUND = 80003;
    static final int NOT_ALLOWED = 80004;
    static final int NOT_ENOUGH = 80005;
    static final int WRONG_CODE = 80006;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter LOOSE_DAY = DateTimeFormatter.ofPattern("yyyy-M-d", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;

    OrderEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
    }

    void register() {
        server.route("cart/create", this::cartCreate);
        server.route("cart/list/v2", this::cartList);
        server.route("cart/update/v2", this::cartUpdate);
        server.route("cart/delete/v2", this::cartDelete);
        server.route("goods/goods_price", this::goodsPrice);
        server.route("goods/links_goods", this::linksGoods);
        server.route("goods/getWifiList", r -> addOns(r, "569"));
        server.route("goods/getInsureGoodsList", r -> addOns(r, "405"));
        server.route("flow/checkOrder/v2", this::checkOrder);
        server.route("flow/done/v2", this::submitOrder);
        server.route("flow/bookinginfo_list", this::bookingInfoList);
        server.route("order/list", this::orderList);
        server.route("order/list/v2", this::orderGroupList);
        server.route("order/count", this::orderCount);
        server.route("order/order_detail/v2", this::orderDetail);
        server.route("order/order_group_detail", this::orderGroupDetail);
        server.route("order/cancel", this::orderCancel);
        server.route("order/surplus_pay", this::surplusPay);
        server.route("order/unionPay_v5", this::unionPay);
        server.route("order/app_alipayment_no_uid", this::alipay);
        server.route("order/app_wxpay", this::wechatPay);
        server.route("order/update_contact_information", this::updateContact);
        server.route("order/update_visitor_information", this::updateVisitor);
        server.route("order/update_invoice", this::updateInvoice);
        server.route("order/order_action_list", this::actionList);
        server.route("order/getOrderVoucher", this::voucher);
        server.route("order/local_order_list", this::localOrders);
        server.route("order/online_order_list", this::onlineOrders);
        server.route("order/bind", this::bindOrder);
        server.route("order/setShared", this::setShared);
        server.route("activity/getActivityInfo", this::activityInfo);
        server.route("my7zhou/opi_order", this::opinion);
        server.route("my7zhou/t_order", this::unsubscribe);
        server.route("my7zhou/refund", this::unsubscribe);
        server.route("my7zhou/g_order", this::revise);
        server.route("comments_remind", this::waitingComments);
        server.route("my7zhou/comment", this::myComments);
        server.route("add_comment", this::addComment);
        server.route("contact_information", r -> frequentList(r, "contact"));
        server.route("visitor_information", r -> frequentList(r, "visitor"));
        server.route("express_address", r -> frequentList(r, "address"));
        server.route("contact_information_add", r -> frequentSave(r, "contact", false));
        server.route("visitor_information_add", r -> frequentSave(r, "visitor", false));
        server.route("express_address_add", r -> frequentSave(r, "address", false));
        server.route("contact_information_update", r -> frequentSave(r, "contact", true));
        server.route("visitor_information_update", r -> frequentSave(r, "visitor", true));
        server.route("express_address_update", r -> frequentSave(r, "address", true));
        server.route("general_information_delete", this::frequentDelete);
        server.route("address/add", r -> bookerSave(r, false));
        server.route("address/update", r -> bookerSave(r, true));
        server.route("user/save_share_count", this::saveShareCount);
        // ORDER_INFO is shared with the "my" area (its feedback messages): the order acts are
        // answered here, an order message (no type) is kept with the order's feedback rows, and
        // every other call goes to the handler registered before this one.
        final BackendServer.Handler before = server.handler("my7zhou/order");
        server.route("my7zhou/order", r -> {
            String act = r.value("act");
            if ("goods_list_for_bookinginfo_v2".equals(act)) {
                return bookingNeeds(r);
            } else if ("save_bookinginfo".equals(act)) {
                return saveBooking(r);
            } else if ("edit_player".equals(act)) {
                return editPlayer(r);
            } else if ("add_message".equals(act) && r.value("msg_type").trim().isEmpty()) {
                return orderMessage(r);
            }
            return before != null ? before.answer(r) : Json.error(BAD_VALUE, "未知操作");
        });
    }

    // ---- helpers ----

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A date the app writes ("2025-3-7" or "2025-03-07"), or null. */
    private static LocalDate day(String text) {
        String t = text == null ? "" : text.trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(t, LOOSE_DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String yuan(double value) {
        return "￥" + Json.money(value);
    }

    /** "86-13800000000" as [area, number]; ["", text] without an area. */
    private static String[] splitPhone(String phone) {
        String p = phone == null ? "" : phone.trim();
        int dash = p.indexOf('-');
        return dash < 0 ? new String[]{"", p} : new String[]{p.substring(0, dash), p.substring(dash + 1)};
    }

    private static String samePhone(String phone) {
        String[] p = splitPhone(phone);
        return p[0].replace("+", "") + "-" + p[1];
    }

    private String uidOf(Request r) {
        Account a = server.account(r);
        return a == null ? "" : a.uid;
    }

    /**
     * A cart line or order of the request: the session's own, or (signed in or not) one made on
     * this phone before sign-in (no uid, the same app_id when the call sends one).
     */
    private boolean mine(JsonObject row, Request r) {
        String uid = uidOf(r);
        String rowUid = Json.str(row, "uid");
        if (!uid.isEmpty() && uid.equals(rowUid)) {
            return true;
        }
        String appId = r.value("app_id");
        return rowUid.isEmpty() && (appId.isEmpty() || appId.equals(Json.str(row, "app_id")));
    }

    private JsonObject goods(String id) {
        return catalogue.goods(id);
    }

    private JsonObject needs(String goodsId) {
        return Json.child(catalogue.object("booking_needs"), goodsId);
    }

    private String destName(JsonObject g) {
        JsonObject d = catalogue.dest(Json.str(g, "dest_id"));
        return d == null ? "" : Json.str(d, "name");
    }

    /** The chosen spec values of a goods: [spec name, value label, extra price] each. */
    private List<String[]> chosen(JsonObject g, JsonArray spec) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : spec) {
            ids.add(e.getAsString());
        }
        List<String[]> r = new ArrayList<>();
        for (JsonElement s : Json.array(g, "specs")) {
            for (JsonElement v : Json.array(s.getAsJsonObject(), "values")) {
                JsonObject value = v.getAsJsonObject();
                if (ids.contains(Json.str(value, "id"))) {
                    r.add(new String[]{Json.str(s.getAsJsonObject(), "name"), Json.str(value, "label"),
                            Json.str(value, "price")});
                }
            }
        }
        return r;
    }

    /** The spec check of a goods: every value known and one value per spec; null when fine. */
    private String specProblem(JsonObject g, JsonArray spec) {
        if (chosen(g, spec).size() != spec.size()) {
            return "规格无效";
        }
        for (JsonElement s : Json.array(g, "specs")) {
            int n = 0;
            for (JsonElement v : Json.array(s.getAsJsonObject(), "values")) {
                for (JsonElement id : spec) {
                    if (id.getAsString().equals(Json.str(v.getAsJsonObject(), "id"))) {
                        n++;
                    }
                }
            }
            if (n != 1 && Json.array(s.getAsJsonObject(), "values").size() > 0) {
                return "请选择" + Json.str(s.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** One unit before the app discount: the shop price plus the chosen values' extras. */
    private double listUnit(JsonObject g, JsonArray spec) {
        double p = Json.number(g, "shop_price", 0);
        for (String[] c : chosen(g, spec)) {
            try {
                p += Double.parseDouble(c[2]);
            } catch (NumberFormatException e) {
                // a value without an extra price
            }
        }
        return p;
    }

    private double unit(JsonObject g, JsonArray spec) {
        return listUnit(g, spec) - Json.number(g, "app_cut_price", 0);
    }

    private static JsonArray specOf(Request r) {
        JsonArray a = new JsonArray();
        JsonElement e = r.json.get("spec");
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                a.add(id.getAsString());
            }
        }
        return a;
    }

    /** A cart line or order line in the shape of GOODS_LIST (and GOOD_SERVICE). */
    private JsonObject lineJson(JsonObject line) {
        JsonObject g = goods(Json.str(line, "goods_id"));
        JsonArray spec = Json.array(line, "spec");
        int number = Json.integer(line, "number", 1);
        double unit = unit(g, spec);
        double listUnit = listUnit(g, spec);
        JsonArray attrs = new JsonArray();
        StringBuilder attrText = new StringBuilder();
        for (String[] c : chosen(g, spec)) {
            attrs.add(Json.obj("name", c[0], "value", c[1]));
            attrText.append(attrText.length() == 0 ? "" : "\n").append(c[0]).append("：").append(c[1]);
        }
        StringBuilder attrIds = new StringBuilder();
        for (JsonElement e : spec) {
            attrIds.append(attrIds.length() == 0 ? "" : ",").append(e.getAsString());
        }
        String img = Json.str(g, "goods_img");
        LocalDate date = day(Json.str(line, "svr_date"));
        JsonObject needs = needs(Json.str(g, "goods_id"));
        return Json.obj(
                "rec_id", Json.str(line, "rec_id"),
                "group_id", Json.integer(line, "group_id", 0),
                "goods_id", Json.str(g, "goods_id"),
                "goods_name", Json.str(g, "name"),
                "goods_sn", "SN" + Json.str(g, "goods_id"),
                "goods_thumb", img,
                "goods_img", img,
                "img", Json.obj("thumb", img, "small", img, "url", img, "img_url", img, "thumb_url", img,
                        "img_original", img),
                "svr_date", Json.str(line, "svr_date"),
                "svr_time", Json.str(line, "svr_date"),
                "goods_number", String.valueOf(number),
                "goods_price", Json.money(unit),
                "formated_goods_price", yuan(unit),
                "shop_price", yuan(unit),
                "market_price", Json.str(g, "market_price"),
                "formated_market_price", yuan(Json.number(g, "market_price", 0)),
                "subtotal", Json.money(unit * number),
                "formated_subtotal", yuan(unit * number),
                "old_subtotal", Json.money(listUnit * number),
                "format_t_subtotal", yuan(unit * number),
                "vip_discount", "1",
                "expire", date == null || date.isBefore(LocalDate.now()) ? "1" : "0",
                "is_need_hotel", Json.str(needs, "hotel").isEmpty() ? "0" : "1",
                "is_need_flight", Json.str(needs, "flight").isEmpty() ? "0" : "1",
                "is_need_passport", Json.str(needs, "passport").isEmpty() ? "0" : "1",
                "is_real", "0", "is_gift", "0", "is_shipping", "0", "can_handsel", "0", "rec_type", "0",
                "extension_code", "", "parent_id", "0", "pid", "0", "opt_status", "",
                "goods_attr", attrs,
                "goods_attr_text", attrText.toString(),
                "goods_attr_id", attrIds.toString(),
                "age_attrs", new JsonArray());
    }

    /** The signed-in user's grade rate (the catalogue's grade of its points); 1 without a sign-in. */
    private double vipRate(Request r) {
        Account a = server.account(r);
        return a == null ? 1 : Json.number(catalogue.grade(a.points), "vip_discount", 1);
    }

    private static double atRate(double money, double rate) {
        return Math.round(money * rate * 100) / 100.0;
    }

    /** A cart line at the user's grade rate: its vip_discount and its subtotal after the discount. */
    private JsonObject lineJson(JsonObject line, double rate) {
        JsonObject item = lineJson(line);
        double subtotal = atRate(Json.number(item, "subtotal", 0), rate);
        item.addProperty("vip_discount", String.valueOf(rate));
        item.addProperty("subtotal", Json.money(subtotal));
        item.addProperty("formated_subtotal", yuan(subtotal));
        item.addProperty("format_t_subtotal", yuan(subtotal));
        return item;
    }

    // ---- cart ----

    private List<JsonObject> cartOf(Request r) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : store.table("cart")) {
            if (mine(line, r)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * CARTCREATE (ShoppingCartModelFetch.cartCreate): json {"session","app_id","goods_id",
     * "svr_date","number","has_age_attr","spec":[ids],"age_attrs":[…]}; keeps one cart line (its own
     * group); status only.
     */
    private JsonObject cartCreate(Request r) {
        JsonObject g = goods(r.value("goods_id"));
        if (g == null) {
            return Json.error(NOT_FOUND, "该服务不存在");
        }
        LocalDate date = day(r.value("svr_date"));
        if (date == null) {
            return Json.error(MISSING_VALUE, "请选择服务日期");
        }
        if (date.isBefore(LocalDate.now())) {
            return Json.error(BAD_VALUE, "服务日期已过");
        }
        int number = Json.integer(r.json, "number", 0);
        if (number < 1) {
            return Json.error(BAD_VALUE, "请选择订购项目数量");
        }
        JsonArray spec = specOf(r);
        String problem = specProblem(g, spec);
        if (problem != null) {
            return Json.error(BAD_VALUE, problem);
        }
        int recId = store.nextId("cart_rec", 3000);
        store.table("cart").add(Json.obj("uid", uidOf(r), "app_id", r.value("app_id"),
                "rec_id", String.valueOf(recId), "group_id", store.nextId("cart_group", 5000),
                "goods_id", Json.str(g, "goods_id"), "svr_date", date.format(DAY), "number", number,
                "spec", spec));
        return Json.ok(Json.obj("rec_id", String.valueOf(recId)));
    }

    /**
     * CARTLIST (ShoppingCartModelFetch.getCartList → TOTAL, GOODS_LIST): json {"session",
     * "app_id"}; data {"total":{"goods_price" ("￥520.00"),"goods_amount" (520.00, lines whose date
     * has not passed)},"goods_list":[GOODS_LIST]}.
     */
    private JsonObject cartList(Request r) {
        JsonArray list = new JsonArray();
        double amount = 0;
        double rate = vipRate(r);
        for (JsonObject line : cartOf(r)) {
            JsonObject item = lineJson(line, rate);
            list.add(item);
            if (!"1".equals(Json.str(item, "expire"))) {
                amount += Json.number(item, "subtotal", 0);
            }
        }
        return Json.ok(Json.obj("total", Json.obj("goods_price", yuan(amount), "goods_amount", Json.money(amount)),
                "goods_list", list));
    }

    private JsonObject cartLine(Request r, String field, String value) {
        for (JsonObject line : cartOf(r)) {
            if (Json.str(line, field).equals(value)) {
                return line;
            }
        }
        return null;
    }

    /**
     * CARTUPDATA (ShoppingCartModelFetch.updateGoods): json {"session","app_id","rec_id",
     * "new_number","svr_date","group_id","ageAttrs":[{"recId","number"}]}; sets the line's number
     * and date.
     */
    private JsonObject cartUpdate(Request r) {
        JsonObject line = cartLine(r, "rec_id", r.value("rec_id"));
        if (line == null) {
            line = cartLine(r, "group_id", r.value("group_id"));
        }
        if (line == null) {
            return Json.error(NOT_FOUND, "购物车中没有该服务");
        }
        int number = Json.integer(r.json, "new_number", 0);
        for (JsonElement e : Json.array(r.json, "ageAttrs")) {
            JsonObject a = e.getAsJsonObject();
            if (Json.str(a, "recId").equals(Json.str(line, "rec_id"))) {
                number = Json.integer(a, "number", number);
            }
        }
        if (number < 1) {
            return Json.error(BAD_VALUE, "数量不能少于1");
        }
        LocalDate date = day(r.value("svr_date"));
        if (date == null) {
            return Json.error(MISSING_VALUE, "请选择服务日期");
        }
        if (date.isBefore(LocalDate.now())) {
            return Json.error(BAD_VALUE, "服务日期已过");
        }
        line.addProperty("number", number);
        line.addProperty("svr_date", date.format(DAY));
        return Json.ok(new JsonObject());
    }

    /** CARTDELETE (ShoppingCartModelFetch.deleteGoods): json {"session","app_id","group_id"}. */
    private JsonObject cartDelete(Request r) {
        String group = r.value("group_id");
        boolean removed = false;
        for (Iterator<JsonObject> it = store.table("cart").iterator(); it.hasNext(); ) {
            JsonObject line = it.next();
            if (mine(line, r) && Json.str(line, "group_id").equals(group)) {
                it.remove();
                removed = true;
            }
        }
        return removed ? Json.ok(new JsonObject()) : Json.error(NOT_FOUND, "购物车中没有该服务");
    }

    /**
     * GOODS_GOODSPRICE (GoodsPriceModelFetch → GOODS_PRICE_NEW): json {"goods_id","svr_date",
     * "has_age_attr","number","spec":[ids],"age_attrs"}; data {"result" (to pay, "￥500.00"),
     * "result_no_cut_price","shop_price","market_price","app_cut_price" (numeric, the whole cut),
     * "formated_app_cut_price","app_cut_price_desc","give_fund","svr_date","format_svr_date",
     * "age_attrs":[]}. A fund-store goods ("fund_goods") is priced by its fund price.
     */
    private JsonObject goodsPrice(Request r) {
        JsonObject g = goods(r.value("goods_id"));
        JsonObject fund = g != null ? null : catalogue.find("fund_goods", "goods_id", r.value("goods_id"));
        if (fund != null) {
            g = Json.obj("goods_id", Json.str(fund, "goods_id"), "shop_price", Json.str(fund, "fund_price"),
                    "market_price", Json.str(fund, "market_price"));
        }
        if (g == null) {
            return Json.error(NOT_FOUND, "该服务不存在");
        }
        int number = Math.max(0, Json.integer(r.json, "number", 0));
        JsonArray spec = specOf(r);
        double list = listUnit(g, spec) * number;
        double cut = Json.number(g, "app_cut_price", 0) * number;
        LocalDate date = day(r.value("svr_date"));
        return Json.ok(Json.obj(
                "result", yuan(list - cut),
                "result_no_cut_price", yuan(list),
                "shop_price", yuan(listUnit(g, spec)),
                "market_price", yuan(Json.number(g, "market_price", 0)),
                "app_cut_price", Json.money(cut),
                "formated_app_cut_price", yuan(cut),
                "app_cut_price_desc", Json.str(g, "app_cut_price_desc"),
                "give_fund", "0",
                "svr_date", date == null ? "" : date.format(DAY),
                "format_svr_date", date == null ? "" : date.format(DAY),
                "age_attrs", new JsonArray()));
    }

    /**
     * LINKS_GOODS (ShoppingCartModelFetch.getCartListAboutGoods → LINKS_GOODS): json {"goods_id"};
     * data [{"goods_id","name","shop_price"}]: the other goods of its destination.
     */
    private JsonObject linksGoods(Request r) {
        JsonArray a = new JsonArray();
        JsonObject g = goods(r.value("goods_id"));
        if (g != null) {
            for (JsonObject other : catalogue.goods()) {
                if (Json.str(other, "dest_id").equals(Json.str(g, "dest_id")) && other != g) {
                    a.add(Json.obj("goods_id", Json.str(other, "goods_id"), "name", Json.str(other, "name"),
                            "shop_price", yuan(HomeEndpoints.sellingPrice(other))));
                }
            }
        }
        return Json.ok(a);
    }

    /**
     * GOODS_GETWIFILIST / GOODS_GETINSUREGOODSLIST (ShoppingCartModelFetch.getMaybeNeedList →
     * GOODS_LIST): json {"pagination"}; a page of the category's goods
     * {"goods_id","goods_name","shop_price"} + paginated.
     */
    private JsonObject addOns(Request r, String categoryId) {
        JsonArray a = new JsonArray();
        for (JsonObject g : catalogue.goods()) {
            if (Json.str(g, "category_id").equals(categoryId)) {
                a.add(Json.obj("goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "name"),
                        "shop_price", yuan(HomeEndpoints.sellingPrice(g)), "goods_thumb", Json.str(g, "goods_img")));
            }
        }
        return Json.ok(a, Page.of(r, 3));
    }

    // ---- checkout ----

    /** The cart lines of the groups the call names ("groupIds"). */
    private List<JsonObject> checkedLines(Request r) {
        Set<String> groups = new LinkedHashSet<>();
        for (JsonElement e : Json.array(r.json, "groupIds")) {
            groups.add(e.getAsString());
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : cartOf(r)) {
            if (groups.contains(Json.str(line, "group_id"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    private static String expired(List<JsonObject> items) {
        for (JsonObject item : items) {
            if ("1".equals(Json.str(item, "expire"))) {
                return Json.str(item, "goods_name") + "的服务日期已过，请修改日期";
            }
        }
        return null;
    }

    /**
     * CHECKORDER (ShoppingCartModelFetch.getOrderAllInfo → ADDRESS, CHECK_ORDER_INFO, GOODS_LIST):
     * json {"session","groupIds":[group ids]}; data {"consignee":{"add_id","cn_name","mobile",
     * "email"} (the account's latest booker, else its own name),"goods_list":[GOODS_LIST],"total":{"goods_price" (number),"formated_goods_price",
     * "original_goods_price","original_goods_price_formated","save_total","format_save_total",
     * "integral_formated","will_get_integral","vip_discount" (1 = none)},"allow_use_integral"
     * (the fund this order may use, "" when none),"your_integral","order_max_integral",
     * "allow_use_bonus","bonus":[]}.
     */
    private JsonObject checkOrder(Request r) {
        List<JsonObject> lines = checkedLines(r);
        if (lines.isEmpty()) {
            return Json.error(NOT_FOUND, "请勾选需要购买的服务");
        }
        JsonArray items = new JsonArray();
        List<JsonObject> itemList = new ArrayList<>();
        double amount = 0;
        double original = 0;
        double rate = vipRate(r);
        for (JsonObject line : lines) {
            JsonObject item = lineJson(line, rate);
            items.add(item);
            itemList.add(item);
            amount += Json.number(item, "subtotal", 0);
            original += Json.number(item, "old_subtotal", 0);
        }
        String problem = expired(itemList);
        if (problem != null) {
            return Json.error(BAD_VALUE, problem);
        }
        Account a = server.account(r);
        double usable = a == null ? 0 : Math.min(a.fund, amount);
        List<JsonObject> bookers = a == null ? new ArrayList<JsonObject>() : store.rows("addresses", "uid", a.uid);
        JsonObject consignee = a == null ? new JsonObject() : !bookers.isEmpty()
                ? Json.pick(bookers.get(bookers.size() - 1), "add_id", "cn_name", "mobile", "email")
                : Json.obj("add_id", "", "cn_name", a.name, "mobile", a.phone, "email", a.email);
        JsonObject total = Json.obj("goods_price", Double.parseDouble(Json.money(amount)),
                "formated_goods_price", yuan(amount),
                "original_goods_price", Json.money(original),
                "original_goods_price_formated", yuan(original),
                "save_total", Json.money(original - amount),
                "format_save_total", yuan(original - amount),
                "integral_formated", yuan(0),
                "will_get_integral", "0",
                "vip_discount", rate);
        return Json.ok(Json.obj("consignee", consignee, "goods_list", items, "total", total,
                "allow_use_integral", usable > 0 ? Json.money(usable) : "",
                "your_integral", a == null ? "0" : String.valueOf(a.fund),
                "order_max_integral", usable > 0 ? Json.money(usable) : "0",
                "allow_use_bonus", "0", "bonus", new JsonArray()));
    }

    /**
     * FLOW_DOWN (ShoppingCartModelFetch.submitOrder): json {"session","groupIds","contact":{"cnName",
     * "phone" ("86-138…"),"email","wechat"},"visitor":{"cnName","enName","passportNo","birthday",
     * "sex"},"postscript","integral" (fund used),"bonus","needInvoice" ("1" adds 10 postage)};
     * makes one unpaid order of the checked lines (they leave the cart), its "discount" the user's
     * grade rate takes off; data {"gid","order_sn",
     * "order_id","order_info":{"order_id","order_sn","order_amount"}}.
     */
    private JsonObject submitOrder(Request r) {
        List<JsonObject> lines = checkedLines(r);
        if (lines.isEmpty()) {
            return Json.error(NOT_FOUND, "请勾选需要购买的服务");
        }
        JsonObject contact = Json.child(r.json, "contact");
        if (Json.str(contact, "cnName").trim().isEmpty() || splitPhone(Json.str(contact, "phone"))[1].isEmpty()
                || Json.str(contact, "email").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "联系人信息不完整");
        }
        List<JsonObject> itemList = new ArrayList<>();
        double amount = 0;
        double discount = 0;
        double rate = vipRate(r);
        for (JsonObject line : lines) {
            JsonObject item = lineJson(line);
            itemList.add(item);
            double subtotal = Json.number(item, "subtotal", 0);
            amount += subtotal;
            discount += subtotal - atRate(subtotal, rate);
        }
        String problem = expired(itemList);
        if (problem != null) {
            return Json.error(BAD_VALUE, problem);
        }
        Account a = server.account(r);
        double integral = Json.number(r.json, "integral", 0);
        if (integral < 0 || integral > (a == null ? 0 : Math.min(a.fund, amount - discount))) {
            return Json.error(NOT_ENOUGH, "旅游基金不足");
        }
        boolean invoice = "1".equals(r.value("needInvoice"));
        JsonArray goodsLines = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject copy = line.deepCopy();
            copy.add("booking", new JsonObject());
            goodsLines.add(copy);
        }
        int id = store.nextId("order", 20000);
        String sn = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + id;
        String gid = String.valueOf(store.nextId("order_group", 9000));
        JsonObject visitor = Json.child(r.json, "visitor");
        JsonObject order = Json.obj(
                "uid", Json.str(lines.get(0), "uid"), "app_id", Json.str(lines.get(0), "app_id"),
                "order_id", String.valueOf(id), "order_sn", sn, "gid", gid, "status", "await_pay",
                "add_time", now(), "goods", goodsLines,
                "contact", Json.pick(contact, "cnName", "phone", "email", "wechat"),
                "visitor", Json.pick(visitor, "cnName", "enName", "passportNo", "birthday", "sex"),
                "invoice", new JsonObject(), "postscript", r.value("postscript"),
                "needInvoice", invoice ? "1" : "0", "goods_amount", Json.money(amount), "discount", Json.money(discount),
                "shipping_fee", invoice ? "10.00" : "0.00", "integral", Json.money(integral),
                "surplus", "0.00", "shared", "0", "log", new JsonArray());
        log(order, "提交订单");
        store.table("orders").add(order);
        if (a != null) {
            a.fund -= (int) integral;
        }
        store.table("cart").removeAll(lines);
        return Json.ok(Json.obj("gid", gid, "order_sn", sn, "order_id", String.valueOf(id),
                "order_info", Json.obj("order_id", String.valueOf(id), "order_sn", sn,
                        "order_amount", Json.money(due(order)))));
    }

    private static void log(JsonObject order, String note) {
        Json.array(order, "log").add(Json.obj("log_time_formated", LocalDateTime.now().format(MINUTE),
                "action_note", note));
    }

    /**
     * AUTOFILLBOOKINFO (AutoFillModelFetch → HOTEL_INFO / FLIGHT_INFO): json {"session","rec_id",
     * "type" ("hotel"/"flight")}; data the hotels or flights the account gave in its orders.
     */
    private JsonObject bookingInfoList(Request r) {
        String key = "flight".equals(r.value("type")) ? "flight_info" : "hotel_info";
        JsonArray a = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject order : ordersOf(r)) {
            for (JsonElement e : Json.array(order, "goods")) {
                for (JsonElement info : Json.array(Json.child(e.getAsJsonObject(), "booking"), key)) {
                    if (seen.add(info.toString())) {
                        a.add(info);
                    }
                }
            }
        }
        return Json.ok(a);
    }

    // ---- orders: state, lists, detail ----

    private List<JsonObject> ordersOf(Request r) {
        List<JsonObject> orders = new ArrayList<>();
        String uid = uidOf(r);
        for (JsonObject o : store.table("orders")) {
            if (!uid.isEmpty() ? uid.equals(Json.str(o, "uid")) : mine(o, r)) {
                orders.add(refresh(o));
            }
        }
        Collections.reverse(orders);
        return orders;
    }

    /** An order of the call: the session's own, or one with no account when the call names it. */
    private JsonObject order(Request r, String orderId) {
        String uid = uidOf(r);
        for (JsonObject o : store.table("orders")) {
            if (Json.str(o, "order_id").equals(orderId)
                    && (Json.str(o, "uid").isEmpty() || Json.str(o, "uid").equals(uid))) {
                return refresh(o);
            }
        }
        return null;
    }

    private static double amount(JsonObject order) {
        return Json.number(order, "goods_amount", 0) + Json.number(order, "shipping_fee", 0)
                - Json.number(order, "integral", 0) - Json.number(order, "discount", 0)
                - Json.number(order, "bonus", 0);
    }

    /** A car order of TransferEndpoints: no goods lines, its own svr_date (unix seconds) and names. */
    private static boolean isCar(JsonObject order) {
        return "true".equals(Json.str(order, "car"));
    }

    /** What is still to pay. */
    private static double due(JsonObject order) {
        return Math.max(0, amount(order) - Json.number(order, "surplus", 0));
    }

    private boolean bookingMissing(JsonObject order) {
        for (JsonElement e : Json.array(order, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject needs = needs(Json.str(line, "goods_id"));
            JsonObject booking = Json.child(line, "booking");
            if ((!Json.str(needs, "hotel").isEmpty() && Json.array(booking, "hotel_info").size() == 0)
                    || (!Json.str(needs, "flight").isEmpty() && Json.array(booking, "flight_info").size() == 0)
                    || (!Json.str(needs, "passport").isEmpty() && Json.array(booking, "passport_info").size() == 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Brings the order's state up to date: paid orders wait for their booking information
     * (wait_confirm), are confirmed at once when it is complete (trip), and are finished once
     * every service date has passed.
     */
    private JsonObject refresh(JsonObject order) {
        String status = Json.str(order, "status");
        if ("canceled".equals(status) || "await_pay".equals(status)) {
            return order;
        }
        boolean passed = !isCar(order)
                || Json.number(order, "svr_date", Double.MAX_VALUE) * 1000 < System.currentTimeMillis();
        for (JsonElement e : Json.array(order, "goods")) {
            LocalDate d = day(Json.str(e.getAsJsonObject(), "svr_date"));
            passed &= d != null && d.isBefore(LocalDate.now());
        }
        String next = passed ? "finished" : bookingMissing(order) ? "wait_confirm" : "trip";
        if (!next.equals(status)) {
            order.addProperty("status", next);
            if ("trip".equals(next)) {
                log(order, "订单已确认");
            }
        }
        return order;
    }

    /**
     * The numeric status of ORDER_DETAIL_INFO: 0 canceled, 2 unpaid, 3 booking info wanted, 5
     * confirmed, 6 confirmed and on its service day, 7 finished.
     */
    private static int code(JsonObject order) {
        switch (Json.str(order, "status")) {
            case "canceled":
                return 0;
            case "await_pay":
                return 2;
            case "wait_confirm":
                return 3;
            case "trip":
                for (JsonElement e : Json.array(order, "goods")) {
                    if (LocalDate.now().equals(day(Json.str(e.getAsJsonObject(), "svr_date")))) {
                        return 6;
                    }
                }
                return 5;
            default:
                return 7;
        }
    }

    private static String title(JsonObject order) {
        switch (code(order)) {
            case 0:
                return "已取消";
            case 2:
                return "待付款";
            case 3:
                return "待完善信息";
            case 5:
                return "已确认";
            case 6:
                return "出行中";
            default:
                return "已完成";
        }
    }

    private static String text(JsonObject order) {
        switch (code(order)) {
            case 0:
                return "订单已取消";
            case 2:
                return "请尽快完成付款，付款后为您确认服务";
            case 3:
                return "请完善预订信息，以便为您确认服务";
            case 5:
                return "服务已确认，可查看安排详情";
            case 6:
                return "今天出行，请带好安排详情";
            default:
                return "服务已完成，欢迎评价";
        }
    }

    private JsonObject firstGoods(JsonObject order) {
        JsonArray lines = Json.array(order, "goods");
        return lines.size() == 0 ? new JsonObject() : goods(Json.str(lines.get(0).getAsJsonObject(), "goods_id"));
    }

    private static String minDate(JsonObject order) {
        String min = "";
        for (JsonElement e : Json.array(order, "goods")) {
            String d = Json.str(e.getAsJsonObject(), "svr_date");
            if (min.isEmpty() || d.compareTo(min) < 0) {
                min = d;
            }
        }
        return min;
    }

    private String goodsNames(JsonObject order) {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : Json.array(order, "goods")) {
            JsonObject g = goods(Json.str(e.getAsJsonObject(), "goods_id"));
            s.append(s.length() == 0 ? "" : "、").append(Json.str(g, "name"));
        }
        return s.toString();
    }

    /** The list item of ORDER_LIST_INFO_ITEM / ORDER_LIST_INFO_GROUP_CHILD and TripBean. */
    private JsonObject listItem(JsonObject order) {
        int code = code(order);
        boolean car = isCar(order);
        JsonObject g = car ? order : firstGoods(order);
        JsonObject firstLine = Json.array(order, "goods").size() == 0 ? new JsonObject()
                : Json.array(order, "goods").get(0).getAsJsonObject();
        return Json.obj("order_id", Json.str(order, "order_id"), "order_sn", Json.str(order, "order_sn"),
                "order_status", String.valueOf(code),
                "use_type", Json.str(order, "use_type").isEmpty() ? "0" : Json.str(order, "use_type"),
                "order_time", Json.str(order, "add_time"),
                "status", title(order), "total_fee", yuan(amount(order)), "dest_id", Json.str(g, "dest_id"),
                "dest_name", destName(g), "goods_name", car ? Json.str(order, "goods_name") : goodsNames(order),
                "goods_attr", car ? Json.str(order, "goods_attr") : Json.str(lineJson(firstLine), "goods_attr_text"),
                "format_min_svr_date", car ? Json.str(order, "format_min_svr_date") : minDate(order),
                "opt_arr", Json.obj("cancel", code == 2 ? 1 : 0, "pay", code == 2 ? 1 : 0,
                        "modify", code == 3 || code == 5 ? 1 : 0, "refund", code == 3 || code == 5 ? 1 : 0,
                        "opinion", code == 0 ? 0 : 1),
                "share_activity", shareActivity(order),
                "medals", new JsonArray());
    }

    private static boolean ofType(JsonObject order, String type) {
        String status = Json.str(order, "status");
        switch (type) {
            case "await_pay":
                return "await_pay".equals(status);
            case "trip":
                return "trip".equals(status) || "wait_confirm".equals(status);
            case "await_check":
                return "wait_confirm".equals(status);
            case "finished":
                return "finished".equals(status);
            default:
                return true;
        }
    }

    /**
     * ORDER_LIST_NEW (OrderListModelFetch → ORDER_LIST_INFO_ITEM; TripFragment's GET with json
     * {"session","type":"trip","pagination"} → TripBean): json {"session","type" ("all",
     * "await_pay","trip","await_check"),"pagination"}; a page of the account's orders, newest first.
     */
    private JsonObject orderList(Request r) {
        Account a = server.requireAccount(r);
        JsonArray items = new JsonArray();
        for (JsonObject o : ordersOf(r)) {
            if (a.uid.equals(Json.str(o, "uid")) && ofType(o, r.value("type"))) {
                items.add(listItem(o));
            }
        }
        return Json.ok(items, Page.of(r, 10));
    }

    /**
     * ORDER_LIST_NEW_V2 (OrderListNoPayModelFetch → ORDER_LIST_INFO_ITEM_GROUP): as ORDER_LIST_NEW,
     * grouped by payment group: [{"gid","order_amount" (still to pay),"is_paid","children":[…]}].
     */
    private JsonObject orderGroupList(Request r) {
        Account a = server.requireAccount(r);
        List<String> gids = new ArrayList<>();
        for (JsonObject o : ordersOf(r)) {
            if (a.uid.equals(Json.str(o, "uid")) && ofType(o, r.value("type")) && !gids.contains(Json.str(o, "gid"))) {
                gids.add(Json.str(o, "gid"));
            }
        }
        JsonArray groups = new JsonArray();
        for (String gid : gids) {
            JsonArray children = new JsonArray();
            double dueSum = 0;
            for (JsonObject o : ordersOf(r)) {
                if (gid.equals(Json.str(o, "gid")) && ofType(o, r.value("type"))) {
                    children.add(listItem(o));
                    dueSum += "canceled".equals(Json.str(o, "status")) ? 0 : due(o);
                }
            }
            groups.add(Json.obj("gid", gid, "order_amount", Json.money(dueSum), "is_paid", dueSum > 0 ? "0" : "1",
                    "children", children));
        }
        JsonObject answer = Json.ok(groups, Page.of(r, 10));
        answer.add("medals", new JsonArray());
        return answer;
    }

    /** ORDER_COUNT (UserInfoModelFetch.getOrderNumNew → ORDER_NUM): data {"wait_confirm","await_pay","trip","finished"}. */
    private JsonObject orderCount(Request r) {
        Account a = server.requireAccount(r);
        int[] n = new int[4];
        for (JsonObject o : ordersOf(r)) {
            if (a.uid.equals(Json.str(o, "uid"))) {
                String s = Json.str(o, "status");
                n[0] += "wait_confirm".equals(s) ? 1 : 0;
                n[1] += "await_pay".equals(s) ? 1 : 0;
                n[2] += "trip".equals(s) ? 1 : 0;
                n[3] += "finished".equals(s) ? 1 : 0;
            }
        }
        return Json.ok(Json.obj("wait_confirm", String.valueOf(n[0]), "await_pay", String.valueOf(n[1]),
                "trip", String.valueOf(n[2]), "finished", String.valueOf(n[3])));
    }

    private JsonObject contactJson(JsonObject c) {
        String[] p = splitPhone(Json.str(c, "phone"));
        return Json.obj("id", "", "cnName", Json.str(c, "cnName"), "phoneArea", p[0], "phone", p[1],
                "email", Json.str(c, "email"), "wechat", Json.str(c, "wechat"), "isDefault", "0");
    }

    /** An order line as GOOD_SERVICE reads it, with its booking_info. */
    private JsonObject serviceJson(JsonObject line) {
        JsonObject item = lineJson(line);
        JsonObject booking = Json.child(line, "booking");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"hotel_info", "flight_info", "passport_info"}) {
            info.add(key, Json.array(booking, key).deepCopy());
        }
        item.add("booking_info", info);
        item.addProperty("goods_attr", attrLines(item));
        item.addProperty("recid_give_fund", "0");
        item.addProperty("format_t_fund", "");
        item.addProperty("handler", "");
        return item;
    }

    /** A line's options, each ending with a space and a line break: the two characters the after-sales screens cut. */
    private static String attrLines(JsonObject item) {
        return Json.str(item, "goods_attr_text").replaceAll("(.+)\n?", "$1 \n");
    }

    private JsonArray messages(JsonObject order) {
        JsonArray a = new JsonArray();
        for (JsonObject f : store.rows("feedback", "order_id", Json.str(order, "order_id"))) {
            a.add(f.deepCopy());
        }
        return a;
    }

    /** The arrangement of each confirmed service (TRAVEL_PROOF_LIST). */
    private JsonArray vouchers(JsonObject order) {
        JsonArray a = new JsonArray();
        if (code(order) < 5) {
            return a;
        }
        for (JsonElement e : Json.array(order, "goods")) {
            JsonObject item = lineJson(e.getAsJsonObject());
            a.add(Json.obj("order_rec_id", Json.str(item, "rec_id"), "goods_name", Json.str(item, "goods_name"),
                    "goods_en_name", "", "goods_attr", Json.str(item, "goods_attr_text"),
                    "number", Json.str(item, "goods_number"), "traveldate", Json.str(item, "svr_date"),
                    "flight", "", "hotel", "", "remind_a", "", "remind_b", "",
                    "voucher", server.baseUrl() + "web/voucher/" + Json.str(order, "order_id") + "/" + Json.str(item, "rec_id"),
                    "costinclude", "", "localcontact", "", "contact7zhou", "", "localcontact_app", "",
                    "contact7zhou_app", ""));
        }
        return a;
    }

    /**
     * ORDER_DETAIL (OrderDetailModelFetch.getOrderDetail → ORDER_DETAIL_INFO): json {"session",
     * "order_id","phone"}; data {"order_id","order_sn","status" (number),"order_status_int",
     * "status_title","status_str","guest_info_is_input" (number),"formated_add_time","pay_status",
     * "isLocal","needInvoice", the amounts, "allow_edit_surplus" and "max_surplus" (the session's
     * balance that may pay it), "contact","visitor","invoice","order_notice",
     * "goods_list":[GOOD_SERVICE with booking_info],"message_list","voucher_list"}.
     */
    private JsonObject orderDetail(Request r) {
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        JsonObject data = detailJson(o);
        Account a = server.account(r);
        double balance = a == null ? 0 : balance(a.uid);
        data.addProperty("allow_edit_surplus", balance > 0 && due(o) > 0 ? "1" : "0");
        data.addProperty("max_surplus", Json.money(Math.min(balance, due(o))));
        return Json.ok(data);
    }

    private JsonObject detailJson(JsonObject o) {
        int code = code(o);
        JsonArray goods = new JsonArray();
        for (JsonElement e : Json.array(o, "goods")) {
            goods.add(serviceJson(e.getAsJsonObject()));
        }
        JsonObject visitor = Json.child(o, "visitor");
        JsonObject contact = Json.child(o, "contact");
        JsonObject invoice = Json.child(o, "invoice");
        double paid = Json.number(o, "surplus", 0);
        JsonObject g = firstGoods(o);
        JsonObject data = Json.obj(
                "order_id", Json.str(o, "order_id"), "order_sn", Json.str(o, "order_sn"),
                "status", code, "order_status_int", String.valueOf(code),
                "status_title", title(o), "status_str", text(o), "to_buyer", "",
                "guest_info_is_input", bookingMissing(o) ? 0 : 1,
                "formated_add_time", Json.str(o, "add_time"),
                "pay_status", due(o) > 0 ? "0" : "2",
                "isLocal", Json.str(o, "uid").isEmpty() ? "1" : "0",
                "needInvoice", Json.str(o, "needInvoice"),
                "order_amount", Json.money(due(o)), "formated_order_amount", yuan(due(o)),
                "original_goods_price_formated", yuan(Json.number(o, "goods_amount", 0)),
                "shipping_fee", Json.str(o, "shipping_fee"), "formated_shipping_fee", yuan(Json.number(o, "shipping_fee", 0)),
                "discount", Json.money(Json.number(o, "discount", 0)), "formated_discount", yuan(Json.number(o, "discount", 0)),
                "money_paid", Json.money(paid), "formated_money_paid", yuan(paid),
                "other_money_paid", "0.00", "formated_other_money_paid", yuan(0),
                "surplus", Json.money(paid), "formated_surplus", yuan(paid),
                "integral_money", Json.str(o, "integral"), "formated_integral_money", yuan(Json.number(o, "integral", 0)),
                "bonus", Json.money(Json.number(o, "bonus", 0)), "formated_bonus", yuan(Json.number(o, "bonus", 0)),
                "give_fund_total", "0",
                "total_fee", yuan(amount(o)),
                "allow_edit_surplus", "0", "max_surplus", "0",
                "postscript", Json.str(o, "postscript"),
                "cn_name", Json.str(visitor, "cnName"), "en_name", Json.str(visitor, "enName"),
                "passport_no", Json.str(visitor, "passportNo"), "email", Json.str(contact, "email"),
                "mobile", Json.str(contact, "phone"), "tel", "", "qq", "",
                "contact", contactJson(contact),
                "visitor", Json.obj("id", "", "cnName", Json.str(visitor, "cnName"), "enName", Json.str(visitor, "enName"),
                        "passportNo", Json.str(visitor, "passportNo"), "birthday", Json.str(visitor, "birthday"),
                        "sex", Json.str(visitor, "sex"), "isDefault", "0", "shoeSize", "", "weight", "", "height", "",
                        "phoneArea", "", "phone", ""),
                "invoice", !"1".equals(Json.str(o, "needInvoice")) ? null : Json.obj("invoiceTitle", Json.str(invoice, "invoiceTitle"),
                        "name", Json.str(invoice, "name"), "phoneArea", splitPhone(Json.str(invoice, "phone"))[0],
                        "phone", splitPhone(Json.str(invoice, "phone"))[1], "address", Json.str(invoice, "address")),
                "order_notice", Json.obj("order_id", Json.str(o, "order_id"), "has_notice", "1",
                        "user_name", Json.str(contact, "cnName"), "goods_name", Json.str(g, "name"),
                        "svr_date_str", minDate(o), "share_url", "", "dest_name", destName(g)),
                "goods_list", goods,
                "message_list", messages(o),
                "voucher_list", vouchers(o));
        return data;
    }

    /**
     * ORDER_GROUP_DETAIL (OrderDetailModelFetch.getOrderGroupDetail → ORDER_GROUP_DETAIL): json
     * {"session","gid","phone"}; data {"order_amount" (still to pay),"formated_order_amount",
     * "pay_status" ("0" unpaid, "1" paid),"allow_edit_surplus" ("1" with a balance),"max_surplus"}.
     */
    private JsonObject orderGroupDetail(Request r) {
        List<JsonObject> group = group(r, r.value("gid"));
        if (group.isEmpty()) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        double dueSum = 0;
        for (JsonObject o : group) {
            dueSum += due(o);
        }
        Account a = server.account(r);
        double balance = a == null ? 0 : balance(a.uid);
        return Json.ok(Json.obj("order_amount", Json.money(dueSum), "formated_order_amount", yuan(dueSum),
                "pay_status", dueSum > 0 ? "0" : "1", "allow_edit_surplus", balance > 0 && dueSum > 0 ? "1" : "0",
                "max_surplus", Json.money(Math.min(balance, dueSum))));
    }

    private List<JsonObject> group(Request r, String gid) {
        List<JsonObject> group = new ArrayList<>();
        String uid = uidOf(r);
        for (JsonObject o : store.table("orders")) {
            if (Json.str(o, "gid").equals(gid) && !"canceled".equals(Json.str(o, "status"))
                    && (Json.str(o, "uid").isEmpty() || Json.str(o, "uid").equals(uid))) {
                group.add(refresh(o));
            }
        }
        return group;
    }

    /** The orders a payment call names: its group ("gid") or its one order ("order_id"). */
    private List<JsonObject> payable(Request r) {
        if (!r.value("gid").isEmpty()) {
            return group(r, r.value("gid"));
        }
        List<JsonObject> one = new ArrayList<>();
        JsonObject o = order(r, r.value("order_id"));
        if (o != null && !"canceled".equals(Json.str(o, "status"))) {
            one.add(o);
        }
        return one;
    }

    /** ORDER_CANCLE (OrderListModelFetch / OrderListNoPayModelFetch.orderCancle): json {"session","order_id"}. */
    private JsonObject orderCancel(Request r) {
        server.requireAccount(r);
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        if (!"await_pay".equals(Json.str(o, "status")) || Json.number(o, "surplus", 0) > 0) {
            return Json.error(NOT_ALLOWED, "该订单不能取消");
        }
        o.addProperty("status", "canceled");
        log(o, "取消订单");
        return Json.ok(new JsonObject());
    }

    // ---- payment ----

    private double balance(String uid) {
        double sum = 0;
        for (JsonObject row : store.rows("balance", "uid", uid)) {
            sum += Json.number(row, "user_money", 0);
        }
        return sum;
    }

    /**
     * SURPLUS_PAY (OrderDetailModelFetch.useBalance): json {"session","gid" or "order_id","surplus"};
     * pays that much from the account's balance (a "balance" row of MyEndpoints' shape), spread over
     * the group's orders; an order paid in full goes on to its confirmation. data {"succeed_msg"}.
     */
    private JsonObject surplusPay(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> orders = payable(r);
        if (orders.isEmpty()) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        double money = Json.number(r.json, "surplus", 0);
        double dueSum = 0;
        for (JsonObject o : orders) {
            dueSum += due(o);
        }
        if (!(money > 0)) {
            return Json.error(BAD_VALUE, "请输入使用的余额");
        }
        if (money > balance(a.uid) + 1e-9) {
            return Json.error(MyEndpoints.NOT_ENOUGH_BALANCE, "余额不足");
        }
        if (money > dueSum + 1e-9) {
            return Json.error(BAD_VALUE, "使用的余额超过应付金额");
        }
        double left = money;
        for (JsonObject o : orders) {
            double part = Math.min(left, due(o));
            if (part <= 0) {
                continue;
            }
            left -= part;
            o.addProperty("surplus", Json.money(Json.number(o, "surplus", 0) + part));
            log(o, "余额支付" + yuan(part));
            if (due(o) <= 0) {
                o.addProperty("status", "wait_confirm");
                log(o, "订单已付款");
                refresh(o);
            }
        }
        store.table("balance").add(Json.obj("uid", a.uid, "log_id", String.valueOf(store.nextId("balance", 0)),
                "user_money", Json.money(-money), "change_time", now(),
                "change_desc", "支付订单 " + Json.str(orders.get(0), "order_sn"), "change_type", "99", "type", "支出"));
        return Json.ok(Json.obj("succeed_msg", "余额支付成功"));
    }

    /** The amount check shared by the pay stand-ins: the orders exist and are still to pay. */
    private JsonObject payProblem(List<JsonObject> orders) {
        if (orders.isEmpty()) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        double dueSum = 0;
        for (JsonObject o : orders) {
            dueSum += due(o);
        }
        return dueSum > 0 ? null : Json.error(NOT_ALLOWED, "订单已支付");
    }

    private static double dueOf(List<JsonObject> orders) {
        double dueSum = 0;
        for (JsonObject o : orders) {
            dueSum += due(o);
        }
        return dueSum;
    }

    /** The amount a payment call sends ("order_amount"): part of what is due for a split payment, else all of it. */
    private static double payAmount(JsonObject json, double dueSum) {
        double sent = Json.number(json, "order_amount", 0);
        return sent > 0 && sent <= dueSum + 1e-9 ? sent : dueSum;
    }

    /**
     * ORDER_PAY_NO_UID (OrderDetailModelFetch.orderPay): json {"session","gid" or "order_id",
     * "order_amount","area_code","mobile"}; data {"tn"}: the UnionPay trade number of the order and
     * the amount paid. The order stays unpaid (the UnionPay control's stand-in never pays).
     */
    private JsonObject unionPay(Request r) {
        List<JsonObject> orders = payable(r);
        JsonObject problem = payProblem(orders);
        if (problem != null) {
            return problem;
        }
        return Json.ok(Json.obj("tn", String.format(Locale.US, "1%011d%010d",
                Integer.parseInt(Json.str(orders.get(0), "order_id")),
                Math.round(payAmount(r.json, dueOf(orders)) * 100))));
    }

    /**
     * ALIPAYMENT_NO_UID (PayModelFetch.getSignInfo, AliPayActivity): json {"session","order_amount",
     * "post_data":{"type","gid" or "order_id","area_code","mobile"}}; data {"rsa" (the signature),
     * "order_info":{"partner","seller_id","out_trade_no","subject","body","total_fee" (the amount
     * sent, see payAmount),"notify_url"}}. The order stays unpaid (Alipay's stand-in never pays).
     */
    private JsonObject alipay(Request r) {
        JsonObject post = Json.child(r.json, "post_data");
        List<JsonObject> orders = new ArrayList<>();
        if (!Json.str(post, "gid").isEmpty()) {
            orders = group(r, Json.str(post, "gid"));
        } else {
            JsonObject o = order(r, Json.str(post, "order_id"));
            if (o != null && !"canceled".equals(Json.str(o, "status"))) {
                orders.add(o);
            }
        }
        JsonObject problem = payProblem(orders);
        if (problem != null) {
            return problem;
        }
        double dueSum = payAmount(r.json, dueOf(orders));
        String tradeNo = "O" + Json.str(orders.get(0), "order_sn");
        JsonObject orderInfo = Json.obj("partner", "2088000000000000", "seller_id", "pay@travel.example",
                "out_trade_no", tradeNo, "subject", goodsNames(orders.get(0)),
                "body", "订单 " + Json.str(orders.get(0), "order_sn"), "total_fee", Json.money(dueSum),
                "notify_url", server.baseUrl() + "web/notify/alipay");
        return Json.ok(Json.obj("rsa", AccountEndpoints.md5(tradeNo + "|" + Json.money(dueSum)),
                "order_info", orderInfo));
    }

    /**
     * APP_WXPAY (OrderDetailModelFetch.orderPayByWeChat → WECHAT_ORDER_INFO): json {"session",
     * "gid" or "order_id","type","order_amount","phone"}; data {"appid","partnerid","prepayid",
     * "package","noncestr","timestamp","sign"}. The order stays unpaid until a payment arrives,
     * which here never happens.
     */
    private JsonObject wechatPay(Request r) {
        List<JsonObject> orders = payable(r);
        JsonObject problem = payProblem(orders);
        if (problem != null) {
            return problem;
        }
        String prepay = "wx" + Json.str(orders.get(0), "order_sn");
        String nonce = store.hex(8);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return Json.ok(Json.obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                "sign", AccountEndpoints.md5(prepay + nonce + time)));
    }

    // ---- changes to an order ----

    private JsonObject editable(Request r) {
        server.requireAccount(r);
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return null;
        }
        return o;
    }

    /**
     * UPDATE_CONTACT_INFORMATION: json {"session","order_id","contact":{"cnName","phone","email",
     * "wechat"}}; the order's contact while it is not yet confirmed.
     */
    private JsonObject updateContact(Request r) {
        JsonObject o = editable(r);
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        JsonObject c = Json.child(r.json, "contact");
        if (Json.str(c, "cnName").trim().isEmpty() || splitPhone(Json.str(c, "phone"))[1].isEmpty()) {
            return Json.error(MISSING_VALUE, "联系人信息不完整");
        }
        if (code(o) == 0 || code(o) >= 4) {
            return Json.error(NOT_ALLOWED, "该订单不能修改");
        }
        o.add("contact", Json.pick(c, "cnName", "phone", "email", "wechat"));
        log(o, "修改联系人");
        return Json.ok(new JsonObject());
    }

    /** UPDATE_VISITOR_INFORMATION: json {"session","order_id","visitor":{…}}; the order's passport data. */
    private JsonObject updateVisitor(Request r) {
        JsonObject o = editable(r);
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        if (code(o) == 0 || code(o) >= 4) {
            return Json.error(NOT_ALLOWED, "该订单不能修改");
        }
        o.add("visitor", Json.pick(Json.child(r.json, "visitor"), "cnName", "enName", "passportNo", "birthday", "sex"));
        log(o, "修改护照信息");
        return Json.ok(new JsonObject());
    }

    /** UPDATE_INVOICE_INFORMATION: json {"session","order_id","invoice":{"invoiceTitle","name","phone","address"}}. */
    private JsonObject updateInvoice(Request r) {
        JsonObject o = editable(r);
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        JsonObject i = Json.child(r.json, "invoice");
        if (Json.str(i, "invoiceTitle").trim().isEmpty() || Json.str(i, "address").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "发票信息不完整");
        }
        o.add("invoice", Json.pick(i, "invoiceTitle", "name", "phone", "address"));
        o.addProperty("needInvoice", "1");
        log(o, "修改发票信息");
        return Json.ok(new JsonObject());
    }

    /** ORDER_INFO act "edit_player" (OrderDetailModelFetch.modifyVisitorInfo): the old booker fields. */
    private JsonObject editPlayer(Request r) {
        JsonObject o = editable(r);
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        JsonObject v = Json.child(o, "visitor");
        v.addProperty("cnName", r.value("cn_name"));
        v.addProperty("enName", r.value("en_name"));
        v.addProperty("passportNo", r.value("passport_no"));
        o.add("visitor", v);
        return Json.ok(detailJson(o));
    }

    /**
     * ORDER_INFO act "add_message" without a type (OrderDetailModelFetch.saveMsg): json {"session",
     * "order_id","msg_content"}; kept as a feedback row of the order (MyEndpoints' shape).
     */
    private JsonObject orderMessage(Request r) {
        Account a = server.requireAccount(r);
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        String content = r.value("msg_content").trim();
        if (content.isEmpty()) {
            return Json.error(MISSING_VALUE, "留言内容不能为空");
        }
        store.table("feedback").add(Json.obj("uid", a.uid, "msg_id", String.valueOf(store.nextId("feedback", 0)),
                "msg_title", "留言", "msg_content", content, "msg_time", now(), "msg_type", "留言", "msg_type_int", 0,
                "order_id", Json.str(o, "order_id"), "message_img", "", "re_msg_content", "", "re_msg_time", ""));
        return Json.ok(new JsonObject());
    }

    /** order/order_action_list (CommodityLogActivity → CommodityLogBean): json {"session","order_sn" or "order_id"}; data {"log_list":[…]}. */
    private JsonObject actionList(Request r) {
        String sn = r.value("order_sn");
        String uid = uidOf(r);
        for (JsonObject o : store.table("orders")) {
            if ((Json.str(o, "order_sn").equals(sn) || Json.str(o, "order_id").equals(r.value("order_id")))
                    && (Json.str(o, "uid").isEmpty() || Json.str(o, "uid").equals(uid))) {
                return Json.ok(Json.obj("log_list", Json.array(refresh(o), "log").deepCopy()));
            }
        }
        return Json.error(NOT_FOUND, "订单不存在");
    }

    // ---- booking information ----

    /**
     * ORDER_INFO act "goods_list_for_bookinginfo_v2" (ImproveBookInformModelFetch →
     * GOODS_BOOKING_INFO_V2): json {"session","order_id"}; data {"is_need_hotel","is_need_flight",
     * "is_need_passport", the passport fields wanted, "passport":[one per traveller],
     * "goods_list":[the order's lines, each as GOODS_BOOK_INFORM reads it, "goods_attr" as text]}.
     */
    private JsonObject bookingNeeds(Request r) {
        server.requireAccount(r);
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        boolean hotel = false;
        boolean flight = false;
        boolean passport = false;
        int travellers = 0;
        JsonArray passports = new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonElement e : Json.array(o, "goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = lineJson(line);
            item.addProperty("goods_attr", Json.str(item, "goods_attr_text"));
            lines.add(item);
            JsonObject needs = needs(Json.str(line, "goods_id"));
            hotel |= !Json.str(needs, "hotel").isEmpty();
            flight |= !Json.str(needs, "flight").isEmpty();
            passport |= !Json.str(needs, "passport").isEmpty();
            travellers = Math.max(travellers, Json.integer(line, "number", 1));
            for (JsonElement p : Json.array(Json.child(line, "booking"), "passport_info")) {
                passports.add(p.deepCopy());
            }
        }
        while (passports.size() < travellers) {
            passports.add(Json.obj("obi_id", "", "cn_name", "", "en_name", "", "passport_no", "", "brith_date", "",
                    "sex", ""));
        }
        String p = passport ? "1" : "0";
        return Json.ok(Json.obj("is_need_hotel", hotel ? "1" : "0", "is_need_flight", flight ? "1" : "0",
                "is_need_passport", p, "is_need_cn_name", p, "is_need_en_name", p, "is_need_passport_no", p,
                "is_need_sex", p, "is_need_birthday", p, "is_need_height", "0", "is_need_weight", "0",
                "is_need_shoe_size", "0", "passport", passports, "goods_list", lines));
    }

    /**
     * ORDER_INFO act "save_bookinginfo" (ImproveBookInformModelFetch.uploadBookInform): json
     * {"session","order_id","booking_info":[{"rec_id","hotel","hotel_add","hotel_tel","flight",
     * "start_time","arrival_time","passport":[{"cn_name","en_name","passport_no","brith_date",
     * "sex",…}]}]}; kept on the order's lines (all of them when rec_id names none).
     */
    private JsonObject saveBooking(Request r) {
        server.requireAccount(r);
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        JsonArray infos = Json.array(r.json, "booking_info");
        if (infos.size() == 0) {
            return Json.error(MISSING_VALUE, "请填写预订信息");
        }
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            for (JsonElement l : Json.array(o, "goods")) {
                JsonObject line = l.getAsJsonObject();
                String rec = Json.str(info, "rec_id");
                if (!rec.isEmpty() && !rec.equals(Json.str(line, "rec_id")) && infos.size() > 1) {
                    continue;
                }
                JsonObject booking = Json.child(line, "booking");
                if (!Json.str(info, "hotel").trim().isEmpty()) {
                    JsonArray h = new JsonArray();
                    h.add(Json.pick(info, "hotel", "hotel_add", "hotel_tel"));
                    booking.add("hotel_info", h);
                }
                if (!Json.str(info, "flight").trim().isEmpty()) {
                    JsonObject f = Json.pick(info, "flight", "start_time", "arrival_time");
                    f.addProperty("formated_start_time", Json.str(info, "start_time"));
                    f.addProperty("formated_arrival_time", Json.str(info, "arrival_time"));
                    JsonArray fa = new JsonArray();
                    fa.add(f);
                    booking.add("flight_info", fa);
                }
                JsonArray passports = new JsonArray();
                for (JsonElement p : Json.array(info, "passport")) {
                    JsonObject pp = Json.pick(p.getAsJsonObject(), "obi_id", "cn_name", "en_name", "passport_no",
                            "brith_date", "sex", "shoe_size", "weight", "height", "phone", "phone_area");
                    if (!Json.str(pp, "cn_name").trim().isEmpty() || !Json.str(pp, "passport_no").trim().isEmpty()) {
                        pp.addProperty("formated_brith_date", Json.str(pp, "brith_date"));
                        passports.add(pp);
                    }
                }
                if (passports.size() > 0) {
                    booking.add("passport_info", passports);
                }
                line.add("booking", booking);
            }
        }
        log(o, "完善预订信息");
        refresh(o);
        return Json.ok(new JsonObject());
    }

    // ---- voucher ----

    /**
     * ORDER_GET_ORDER_VOUCHER (TravelProveModelFetch → TravelProve; TraveiProveFragment): json
     * {"session","order_id"}; data the arrangement of a confirmed order {"order_sn",
     * "confirmation_code","voucher" (HTML),"travel_voucher","costinclude","localcontact",
     * "hot_line","emergency_line","email","attation","cn_name","en_name","sex","passportNo",
     * "birthday","goods_name","bookingInfo":{…},"orderGoods":[…]} and the fields the order
     * detail's inline voucher (TraveiProveFragment, TransferOrederSFragmentBean) reads: "driver_name",
     * "driver_tel","tela","telb","telc","imageList":[{"url"}].
     */
    private JsonObject voucher(Request r) {
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        if (code(o) < 5) {
            return Json.error(NOT_ALLOWED, "订单确认后才能查看安排详情");
        }
        JsonObject visitor = Json.child(o, "visitor");
        JsonArray goods = new JsonArray();
        JsonArray hotels = new JsonArray();
        JsonArray flights = new JsonArray();
        JsonArray passports = new JsonArray();
        for (JsonElement e : Json.array(o, "goods")) {
            JsonObject item = lineJson(e.getAsJsonObject());
            goods.add(Json.obj("goods_name", Json.str(item, "goods_name"), "goods_number", Json.str(item, "goods_number"),
                    "svr_date", Json.str(item, "svr_date"), "goods_attr", Json.str(item, "goods_attr_text")));
            JsonObject booking = Json.child(e.getAsJsonObject(), "booking");
            hotels.addAll(Json.array(booking, "hotel_info").deepCopy());
            flights.addAll(Json.array(booking, "flight_info").deepCopy());
            passports.addAll(Json.array(booking, "passport_info").deepCopy());
        }
        String sn = Json.str(o, "order_sn");
        return Json.ok(Json.obj("order_sn", sn, "confirmation_code", "C" + sn.substring(Math.max(0, sn.length() - 6)),
                "voucher", "<p>" + goodsNames(o) + "</p><p>" + minDate(o) + "</p>",
                "travel_voucher", server.baseUrl() + "web/voucher/" + Json.str(o, "order_id"),
                "costinclude", "", "localcontact", "", "hot_line", "400-000-0000", "emergency_line", "+60-88-000000",
                "email", "service@travel.example", "attation", "",
                "cn_name", Json.str(visitor, "cnName"), "en_name", Json.str(visitor, "enName"),
                "sex", Json.str(visitor, "sex"), "passportNo", Json.str(visitor, "passportNo"),
                "birthday", Json.str(visitor, "birthday"), "goods_name", goodsNames(o),
                "bookingInfo", Json.obj("hotel_info", hotels, "flight_info", flights, "passport_info", passports),
                "orderGoods", goods, "driver_name", "", "driver_tel", "", "tela", "400-000-0000",
                "telb", "+60-88-000000", "telc", "", "imageList", new JsonArray()));
    }

    // ---- the phone's own orders ----

    private JsonObject localItem(JsonObject o) {
        JsonObject g = firstGoods(o);
        return Json.obj("orderId", Json.str(o, "order_id"), "orderSn", Json.str(o, "order_sn"),
                "destName", destName(g), "orderStatus", title(o), "svrDate", minDate(o),
                "price", yuan(amount(o)), "isBind", Json.str(o, "uid").isEmpty() ? "0" : "1");
    }

    /**
     * LOCAL_ORDER_LIST (LocalOrderModelFetch.getLocalOrderList → LOCAL_ORDER_LIST_ITEM): json
     * {"app_id","session"}; data the orders made on this phone (app_id) without an account and not
     * yet bound to one, each {"orderId","orderSn","destName","orderStatus","svrDate","price","isBind"}.
     */
    private JsonObject localOrders(Request r) {
        String appId = r.value("app_id");
        JsonArray a = new JsonArray();
        for (int i = store.table("orders").size() - 1; i >= 0; i--) {
            JsonObject o = refresh(store.table("orders").get(i));
            if (!appId.isEmpty() && appId.equals(Json.str(o, "app_id")) && Json.str(o, "uid").isEmpty()) {
                a.add(localItem(o));
            }
        }
        return Json.ok(a);
    }

    /**
     * ONLINE_ORDER_LIST (LocalOrderModelFetch.getOnLineOrderList): json {"phone","code"}; with the
     * live "order" code of the phone, the orders whose contact has that phone.
     */
    private JsonObject onlineOrders(Request r) {
        String phone = r.value("phone");
        if (!store.codeMatches(phone, "order", r.value("code"))) {
            return Json.error(WRONG_CODE, "验证码错误");
        }
        JsonArray a = new JsonArray();
        for (int i = store.table("orders").size() - 1; i >= 0; i--) {
            JsonObject o = refresh(store.table("orders").get(i));
            if (samePhone(Json.str(Json.child(o, "contact"), "phone")).equals(samePhone(phone))) {
                a.add(localItem(o));
            }
        }
        return Json.ok(a);
    }

    /**
     * ORDER_BIND (LocalOrderModelFetch.bindingOrder): json {"session","phone","app_id","order_id",
     * "type"}; an order with no account, made on this phone or for this phone, joins the session's
     * account; type "all" binds every such order.
     */
    private JsonObject bindOrder(Request r) {
        Account a = server.requireAccount(r);
        if ("all".equals(r.value("type"))) {
            int bound = 0;
            for (JsonObject o : store.table("orders")) {
                boolean sameDevice = !r.value("app_id").isEmpty() && r.value("app_id").equals(Json.str(o, "app_id"));
                boolean samePhone = !r.value("phone").isEmpty()
                        && samePhone(r.value("phone")).equals(samePhone(Json.str(Json.child(o, "contact"), "phone")));
                if (Json.str(o, "uid").isEmpty() && (sameDevice || samePhone)) {
                    o.addProperty("uid", a.uid);
                    log(o, "订单绑定到会员账户");
                    bound++;
                }
            }
            return bound > 0 ? Json.ok(new JsonObject()) : Json.error(NOT_FOUND, "没有可绑定的订单");
        }
        for (JsonObject o : store.table("orders")) {
            if (Json.str(o, "order_id").equals(r.value("order_id"))) {
                if (!Json.str(o, "uid").isEmpty()) {
                    return Json.error(NOT_ALLOWED, "该订单已绑定");
                }
                boolean sameDevice = !r.value("app_id").isEmpty() && r.value("app_id").equals(Json.str(o, "app_id"));
                boolean samePhone = !r.value("phone").isEmpty()
                        && samePhone(r.value("phone")).equals(samePhone(Json.str(Json.child(o, "contact"), "phone")));
                if (!sameDevice && !samePhone) {
                    return Json.error(NOT_ALLOWED, "不能绑定该订单");
                }
                o.addProperty("uid", a.uid);
                log(o, "订单绑定到会员账户");
                return Json.ok(new JsonObject());
            }
        }
        return Json.error(NOT_FOUND, "订单不存在");
    }

    // ---- share activity of an order ----

    /**
     * GET_ACTIVITY_INFO (ActivityInfoModelFetch → ACTIVITY_INFO): json {"session","order_id"}; data
     * {"type","url","icon","order_id","status" ("0": the order has no share activity, "1" one to
     * share before the service is confirmed, "2" after),"title","shareContent"}: the catalogue's
     * running "activities" tied to a goods of the order.
     */
    private JsonObject activityInfo(Request r) {
        JsonObject o = order(r, r.value("order_id"));
        String id = o == null ? r.value("order_id") : Json.str(o, "order_id");
        JsonObject share = o == null ? null : shareActivity(o);
        return Json.ok(share != null ? share : Json.obj("type", "0", "url", "", "icon", "", "order_id", id,
                "status", "0", "title", "", "shareContent", ""));
    }

    /** The ACTIVITY_INFO of the running activity tied to a goods of the order, or null (also the lists' "share_activity"). */
    private JsonObject shareActivity(JsonObject o) {
        for (JsonElement e : Json.array(o, "goods")) {
            String goodsId = Json.str(e.getAsJsonObject(), "goods_id");
            for (JsonElement act : catalogue.list("activities")) {
                JsonObject a = act.getAsJsonObject();
                if (goodsId.equals(Json.str(a, "goods_id")) && "1".equals(Json.str(a, "activityStatus"))) {
                    return Json.obj("type", Json.str(a, "type"), "url", server.baseUrl() + "web/activity/" + Json.str(a, "id"),
                            "icon", Json.str(a, "thumb"), "order_id", Json.str(o, "order_id"),
                            "status", code(o) >= 3 ? "2" : "1", "title", Json.str(a, "title"),
                            "shareContent", "我预订了" + Json.str(goods(goodsId), "name") + "，一起参加" + Json.str(a, "title"));
                }
            }
        }
        return null;
    }

    /** ORDER_SETSHARED (ActivityInfoModelFetch.orderSetShared): json {"session","order_id"}. */
    private JsonObject setShared(Request r) {
        JsonObject o = order(r, r.value("order_id"));
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        o.addProperty("shared", "1");
        return Json.ok(new JsonObject());
    }

    // ---- after-sales ----

    private JsonObject afterSalesOrder(Request r) {
        server.requireAccount(r);
        return order(r, r.value("order_id"));
    }

    /**
     * OPI_ORDER act "edit" (OrderDetailModelFetch.updataComplain): json {"session","order_id",
     * "opi_type","guest_opinion"}; keeps the complaint ("opinions"). Act "add_opinion"
     * (ComplainOrderModelFetch.updataSupplyReason): json {"session","opi_order_id","guest_opinion"};
     * keeps the added opinion in that complaint's action log.
     */
    private JsonObject opinion(Request r) {
        Account a = server.requireAccount(r);
        if ("add_opinion".equals(r.value("act"))) {
            JsonObject row = afterSalesRow(a, "opinions", r.value("opi_order_id"));
            if (row == null) {
                return Json.error(NOT_FOUND, "记录不存在");
            }
            if (r.value("guest_opinion").trim().isEmpty()) {
                return Json.error(MISSING_VALUE, "请填写补充意见");
            }
            act(row, "补充意见", r.value("guest_opinion").trim());
            return Json.ok(new JsonObject());
        }
        if (!"edit".equals(r.value("act"))) {
            return listOf(r, a, "opinions");
        }
        JsonObject o = afterSalesOrder(r);
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        String text = r.value("guest_opinion").trim();
        if (text.isEmpty()) {
            return Json.error(MISSING_VALUE, "请填写投诉内容");
        }
        store.table("opinions").add(Json.obj("uid", a.uid, "opi_id", String.valueOf(store.nextId("opinion", 0)),
                "order_id", Json.str(o, "order_id"), "order_sn", Json.str(o, "order_sn"),
                "opi_type", r.value("opi_type"), "guest_opinion", text, "add_time", now(), "status", "0"));
        log(o, "提交投诉");
        return Json.ok(new JsonObject());
    }

    /**
     * T_ORDER / REFUND_ORDER act "edit" (OrderDetailModelFetch.updataUnsubscribe): json {"session",
     * "order_id","refund_cause","refund_recid":{"select_rec_id":[rec ids]}}; keeps the
     * unsubscription of those services ("unsubscribes"). Act "stop_refund"
     * (UnsubscribeOrderModelFetch.stopEdit): json {"session","t_id"}; stops the unsubscription.
     */
    private JsonObject unsubscribe(Request r) {
        Account a = server.requireAccount(r);
        if ("stop_refund".equals(r.value("act"))) {
            return stop(afterSalesRow(a, "unsubscribes", r.value("t_id")), "终止退订");
        }
        if (!"edit".equals(r.value("act"))) {
            return listOf(r, a, "unsubscribes");
        }
        JsonObject o = afterSalesOrder(r);
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        JsonArray recs = Json.array(Json.child(r.json, "refund_recid"), "select_rec_id");
        if (recs.size() == 0) {
            return Json.error(MISSING_VALUE, "请选择退订的服务");
        }
        if (r.value("refund_cause").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请填写退订原因");
        }
        if (code(o) < 3 || code(o) == 7) {
            return Json.error(NOT_ALLOWED, "该订单不能退订");
        }
        store.table("unsubscribes").add(Json.obj("uid", a.uid, "refund_id", String.valueOf(store.nextId("refund", 0)),
                "order_id", Json.str(o, "order_id"), "order_sn", Json.str(o, "order_sn"),
                "refund_cause", r.value("refund_cause").trim(), "select_rec_id", recs.deepCopy(), "add_time", now(),
                "status", "0"));
        log(o, "申请退订");
        return Json.ok(new JsonObject());
    }

    /**
     * REVISE_ORDER (my7zhou/g_order): act "edit" (OrderDetailModelFetch.updataReviseOrder) json
     * {"session","order_id","modify_data":NEW_REVISE} keeps the revision ("revisions"); act "price"
     * (GoodDetailModelFetch.check_order_goods_price → GOODS_PRICE) json {"rec_id","spec","number",
     * "svr_date"} prices the revised service; act "stop_modidy" (ReviseOrderModelFetch.stopEdit) json
     * {"session","g_id"} stops the revision.
     */
    private JsonObject revise(Request r) {
        Account a = server.requireAccount(r);
        String act = r.value("act");
        if ("price".equals(act)) {
            for (JsonObject o : ordersOf(r)) {
                for (JsonElement e : Json.array(o, "goods")) {
                    JsonObject line = e.getAsJsonObject();
                    if (Json.str(line, "rec_id").equals(r.value("rec_id"))) {
                        JsonObject g = goods(Json.str(line, "goods_id"));
                        JsonArray spec = specOf(r);
                        int number = Math.max(0, Json.integer(r.json, "number", 0));
                        double u = unit(g, spec);
                        return Json.ok(Json.obj("price", Json.money(u), "qty", String.valueOf(number),
                                "result", yuan(u * number), "shop_price", yuan(u), "spec_price", "0",
                                "svr_date", r.value("svr_date"), "format_svr_date", r.value("svr_date"),
                                "app_cut_price", Json.str(g, "app_cut_price"),
                                "app_cut_price_desc", Json.str(g, "app_cut_price_desc"),
                                "market_price", yuan(Json.number(g, "market_price", 0)), "give_fund", "0"));
                    }
                }
            }
            return Json.error(NOT_FOUND, "订单中没有该服务");
        }
        if ("stop_modidy".equals(act)) {
            return stop(afterSalesRow(a, "revisions", r.value("g_id")), "终止修改");
        }
        if (!"edit".equals(act)) {
            return listOf(r, a, "revisions");
        }
        JsonObject o = afterSalesOrder(r);
        if (o == null) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        JsonObject data = Json.child(r.json, "modify_data");
        if (Json.array(data, "goods_list").size() == 0) {
            return Json.error(MISSING_VALUE, "请修改服务信息");
        }
        store.table("revisions").add(Json.obj("uid", a.uid, "revise_id", String.valueOf(store.nextId("revise", 0)),
                "order_id", Json.str(o, "order_id"), "order_sn", Json.str(o, "order_sn"),
                "modify_data", data.deepCopy(), "add_time", now(), "status", "0"));
        log(o, "申请修改订单");
        return Json.ok(new JsonObject());
    }

    /**
     * The kept requests of a kind, newest first, each in the fields of its list model (OPT_ORDER,
     * UNSUBSCRIBE_ORDER, REFUND_ORDER for my7zhou/refund, REVISEORDER); act "detail" answers the one
     * named by "opi_id", "t_id", "refund_id" or "g_id" (COMPLAIN_ORDER_DETAIL, UNSUBSCRIBE_DETAIL,
     * REFUND_ORDER_DETAIL, REVISEORDER_DETAIL).
     */
    private JsonObject listOf(Request r, Account a, String table) {
        boolean refund = "my7zhou/refund".equals(r.route);
        if ("detail".equals(r.value("act"))) {
            String id = r.value("opinions".equals(table) ? "opi_id" : "revisions".equals(table) ? "g_id"
                    : refund ? "refund_id" : "t_id");
            JsonObject row = afterSalesRow(a, table, id);
            return row == null ? Json.error(NOT_FOUND, "记录不存在") : Json.ok(afterSalesDetail(table, refund, row));
        }
        List<JsonObject> rows = store.rows(table, "uid", a.uid);
        Collections.reverse(rows);
        JsonArray arr = new JsonArray();
        for (JsonObject row : rows) {
            arr.add(afterSalesItem(table, refund, row));
        }
        return Json.ok(arr, new Page(1, Math.max(10, arr.size())));
    }

    /** The order an after-sales row names. */
    private JsonObject orderOf(JsonObject row) {
        List<JsonObject> orders = store.rows("orders", "order_id", Json.str(row, "order_id"));
        return orders.isEmpty() ? new JsonObject() : orders.get(0);
    }

    /** The order lines a row names: the unsubscribed or revised ones, else every line. */
    private List<JsonObject> linesOf(JsonObject row) {
        Set<String> recs = new LinkedHashSet<>();
        for (JsonElement e : Json.array(row, "select_rec_id")) {
            recs.add(e.getAsString());
        }
        for (JsonElement e : Json.array(Json.child(row, "modify_data"), "goods_list")) {
            recs.add(Json.str(e.getAsJsonObject(), "rec_id"));
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : Json.array(orderOf(row), "goods")) {
            if (recs.isEmpty() || recs.contains(Json.str(e.getAsJsonObject(), "rec_id"))) {
                lines.add(e.getAsJsonObject());
            }
        }
        return lines;
    }

    /** The names of a row's services, each followed by "、" as the list adapter trims them. */
    private String namesOf(JsonObject row) {
        StringBuilder s = new StringBuilder();
        for (JsonObject line : linesOf(row)) {
            s.append(Json.str(goods(Json.str(line, "goods_id")), "name")).append("、");
        }
        return s.length() == 0 ? Json.str(orderOf(row), "goods_name") + "、" : s.toString();
    }

    private static String afterSalesSn(String table, boolean refund, JsonObject row) {
        String prefix = "opinions".equals(table) ? "TS" : "revisions".equals(table) ? "XG" : refund ? "TK" : "TD";
        return prefix + Json.str(row, "order_sn") + "-" + Json.str(row, idKey(table));
    }

    /** The field that holds an after-sales request's id in its table. */
    private static String idKey(String table) {
        return "opinions".equals(table) ? "opi_id" : "revisions".equals(table) ? "revise_id" : "refund_id";
    }

    /** The account's after-sales request of a table with that id, or null. */
    private JsonObject afterSalesRow(Account a, String table, String id) {
        for (JsonObject row : store.rows(table, "uid", a.uid)) {
            if (Json.str(row, idKey(table)).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Keeps a step in a request's action log ("acts"), with the request's status at that time. */
    private static void act(JsonObject row, String note, String toGuest) {
        if (!row.has("acts")) {
            row.add("acts", new JsonArray());
        }
        row.getAsJsonArray("acts").add(Json.obj("note", note, "to_guest", toGuest, "status", Json.str(row, "status"),
                "time", now()));
    }

    /** Stops an unsubscription or revision still in hand (status "0" → "1"). */
    private static JsonObject stop(JsonObject row, String note) {
        if (row == null) {
            return Json.error(NOT_FOUND, "记录不存在");
        }
        if (!"0".equals(Json.str(row, "status"))) {
            return Json.error(NOT_ALLOWED, "该申请已不能终止");
        }
        row.addProperty("status", "1");
        act(row, note, "已终止");
        return Json.ok(new JsonObject());
    }

    /** The status text of a request's status ("1": an unsubscription or revision stopped). */
    private static String afterSalesStatus(String table, boolean refund, String status) {
        if (!"opinions".equals(table) && "1".equals(status)) {
            return "revisions".equals(table) ? "修改已终止" : refund ? "退款已终止" : "退订已终止";
        }
        return "opinions".equals(table) ? "待处理" : "revisions".equals(table) ? "修改处理中" : refund ? "退款处理中" : "退订处理中";
    }

    private JsonObject afterSalesItem(String table, boolean refund, JsonObject row) {
        String sn = afterSalesSn(table, refund, row);
        String status = afterSalesStatus(table, refund, Json.str(row, "status"));
        switch (table) {
            case "opinions":
                return Json.obj("opi_order_id", Json.str(row, "opi_id"), "opi_order_sn", sn,
                        "guest_opinion", Json.str(row, "guest_opinion"), "submit_time", Json.str(row, "add_time"),
                        "t_order_status", status);
            case "revisions":
                return Json.obj("g_order_id", Json.str(row, "revise_id"), "g_order_sn", sn, "goods_name", namesOf(row),
                        "submit_time", Json.str(row, "add_time"), "g_order_status", status);
            default:
                return refund
                        ? Json.obj("refund_id", Json.str(row, "refund_id"), "refund_order_sn", sn,
                                "refund_note", Json.str(row, "refund_cause"), "goods_name", namesOf(row) + "<br>",
                                "add_time", Json.str(row, "add_time"), "t_order_status", status)
                        : Json.obj("t_order_id", Json.str(row, "refund_id"), "t_order_sn", sn, "goods_name", namesOf(row),
                                "submit_time", Json.str(row, "add_time"), "t_order_status", status);
        }
    }

    /**
     * The booking entries of an order line beside those of its revision, as BOOKING_INFO reads them:
     * one object each, the revised values under "g_" keys ("formated_g_" for "formated_" ones).
     */
    private static JsonArray paired(JsonArray original, JsonArray revised) {
        JsonArray pairs = new JsonArray();
        for (int i = 0; i < Math.max(original.size(), revised.size()); i++) {
            JsonObject was = (i < original.size() ? original : revised).get(i).getAsJsonObject();
            JsonObject now = i < revised.size() ? revised.get(i).getAsJsonObject() : was;
            JsonObject pair = was.deepCopy();
            for (Map.Entry<String, JsonElement> en : now.entrySet()) {
                String key = en.getKey();
                pair.add(key.startsWith("formated_") ? "formated_g_" + key.substring(9) : "g_" + key, en.getValue());
            }
            pairs.add(pair);
        }
        return pairs;
    }

    private JsonObject afterSalesDetail(String table, boolean refund, JsonObject row) {
        JsonObject o = orderOf(row);
        String sn = afterSalesSn(table, refund, row);
        String status = afterSalesStatus(table, refund, Json.str(row, "status"));
        JsonArray steps = new JsonArray();
        steps.add(Json.obj("note", "提交申请", "to_guest", "已提交，等待客服处理", "status", "0", "time", Json.str(row, "add_time")));
        steps.addAll(Json.array(row, "acts"));
        JsonArray acts = new JsonArray();
        for (JsonElement e : steps) {
            JsonObject step = e.getAsJsonObject();
            String then = afterSalesStatus(table, refund, Json.str(step, "status"));
            acts.add(Json.obj("action_id", String.valueOf(acts.size() + 1), "order_id", Json.str(row, "order_id"),
                    "action_user", "", "t_order_id", Json.str(row, "refund_id"), "g_order_id", Json.str(row, "revise_id"),
                    "t_opinion_status", then, "t_refund_status", then, "modify_status", then,
                    "action_note", Json.str(step, "note"), "action_note_to_guest", Json.str(step, "to_guest"),
                    "log_time", Json.str(step, "time"), "action_time", Json.str(step, "time")));
        }
        JsonArray goodsList = new JsonArray();
        for (JsonObject line : linesOf(row)) {
            JsonObject item = lineJson(line);
            goodsList.add(Json.obj("rec_id", Json.str(item, "rec_id"), "goods_id", Json.str(item, "goods_id"),
                    "goods_sn", Json.str(item, "goods_sn"), "goods_name", Json.str(item, "goods_name"),
                    "goods_attr", attrLines(item), "goods_attr_id", Json.str(item, "goods_attr_id"),
                    "goods_number", Json.str(item, "goods_number"), "svr_date", Json.str(item, "svr_date"),
                    "format_svr_date", Json.str(item, "svr_date"), "refund_cause", Json.str(row, "refund_cause")));
        }
        // Only the balance pays here (the online payments never do): it and the fund go back.
        double paid = Json.number(o, "surplus", 0);
        switch (table) {
            case "opinions":
                return Json.obj("opinion_status", Json.str(row, "status"), "guest_opinion", Json.str(row, "guest_opinion"),
                        "opi_order_sn", sn, "opi_order_id", Json.str(row, "opi_id"), "order_sn", Json.str(row, "order_sn"),
                        "order_id", Json.str(row, "order_id"), "opi_order_status", status,
                        "act_list", acts, "goods_list", goodsList);
            case "revisions": {
                JsonArray revised = new JsonArray();
                for (JsonElement e : Json.array(Json.child(row, "modify_data"), "goods_list")) {
                    JsonObject m = e.getAsJsonObject();
                    for (JsonObject line : linesOf(row)) {
                        JsonObject was = lineJson(line);
                        if (Json.str(was, "rec_id").equals(Json.str(m, "rec_id"))) {
                            JsonObject booking = new JsonObject();
                            for (String key : new String[]{"hotel_info", "flight_info", "passport_info"}) {
                                booking.add(key, paired(Json.array(Json.child(line, "booking"), key),
                                        Json.array(Json.child(m, "booking_info"), key)));
                            }
                            revised.add(Json.obj("goods_name", Json.str(was, "goods_name"),
                                    "goods_attr", Json.str(was, "goods_attr_text"), "goods_attr_id", Json.str(was, "goods_attr_id"),
                                    "goods_number", Json.str(was, "goods_number"), "svr_date", Json.str(was, "svr_date"),
                                    "g_goods_attr", Json.str(m, "goods_attr"), "g_goods_attr_id", Json.str(m, "goods_attr_id"),
                                    "g_goods_number", Json.str(m, "goods_number"), "g_svr_date", Json.str(m, "svr_date"),
                                    "booking_info", booking));
                        }
                    }
                }
                return Json.obj("modify_status", Json.str(row, "status"), "g_order_id", Json.str(row, "revise_id"),
                        "order_id", Json.str(row, "order_id"), "g_order_sn", sn, "order_sn", Json.str(row, "order_sn"),
                        "g_order_status", status, "diff_total_bak", "0", "pay_status", due(o) > 0 ? "0" : "2",
                        "act_list", acts, "goods_list", revised);
            }
            default:
                return refund
                        ? Json.obj("refund_id", Json.str(row, "refund_id"), "refund_order_sn", sn,
                                "user_id", Json.str(row, "uid"), "order_id", Json.str(row, "order_id"),
                                "order_sn", Json.str(row, "order_sn"), "rec_order_id", Json.str(row, "refund_id"),
                                "rec_order_sn", afterSalesSn(table, false, row), "add_time", Json.str(row, "add_time"),
                                "guest", Json.str(Json.child(o, "contact"), "cnName"),
                                "guest_mobile", Json.str(Json.child(o, "contact"), "phone"), "update_admin", "",
                                "refund_note", Json.str(row, "refund_cause"), "refund_money", Json.money(0),
                                "refund_fund", Json.money(Json.number(o, "integral", 0)), "refund_status", Json.str(row, "status"),
                                "refund_surplus", Json.money(paid), "refund_other_money", "0.00", "refund_order_status", status,
                                "refund_money_formated", yuan(0), "refund_fund_formated", yuan(Json.number(o, "integral", 0)),
                                "refund_surplus_formated", yuan(paid), "refund_other_money_formated", yuan(0),
                                "total_formated", yuan(paid + Json.number(o, "integral", 0)))
                        : Json.obj("t_order_id", Json.str(row, "refund_id"), "refund_status", Json.str(row, "status"),
                                "order_id", Json.str(row, "order_id"), "refund_cause", Json.str(row, "refund_cause"),
                                "t_order_sn", sn, "order_sn", Json.str(row, "order_sn"), "t_order_status", status,
                                "other_fee_total", "0.00", "pay_status", due(o) > 0 ? "0" : "2",
                                "formated_total_fee", yuan(amount(o)), "formated_money_paid", yuan(paid),
                                "formated_other_money_paid", yuan(0), "formated_bonus", yuan(Json.number(o, "bonus", 0)),
                                "formated_integral_money", yuan(Json.number(o, "integral", 0)), "formated_surplus", yuan(paid),
                                "refund_id", Json.str(row, "refund_id"), "act_list", acts, "goods_list", goodsList);
        }
    }

    // ---- reviews ----

    private boolean commented(String uid, String orderId, String goodsId) {
        for (JsonObject c : store.rows("comments", "uid", uid)) {
            if (Json.str(c, "order_id").equals(orderId) && Json.str(c, "goods_id").equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * COMMENTS_REMIND (MyCommentModelFetch.getWaitingCommentLists → MY_COMMENTS_WAIT_FILL_INFO):
     * json {"session"}; data {"goods_list":[the services of paid orders not yet reviewed]}.
     */
    private JsonObject waitingComments(Request r) {
        Account a = server.requireAccount(r);
        JsonArray items = new JsonArray();
        for (JsonObject o : ordersOf(r)) {
            int code = code(o);
            if (!a.uid.equals(Json.str(o, "uid")) || code < 3) {
                continue;
            }
            for (JsonElement e : Json.array(o, "goods")) {
                JsonObject item = lineJson(e.getAsJsonObject());
                if (!commented(a.uid, Json.str(o, "order_id"), Json.str(item, "goods_id"))) {
                    items.add(Json.obj("rec_id", Json.str(item, "rec_id"), "order_id", Json.str(o, "order_id"),
                            "goods_id", Json.str(item, "goods_id"), "goods_name", Json.str(item, "goods_name"),
                            "svr_date", Json.str(item, "svr_date"), "goods_thumb", Json.str(item, "goods_thumb"),
                            "goods_img", Json.str(item, "goods_img"), "goods_attr", Json.str(item, "goods_attr_text"),
                            "goods_number", Json.str(item, "goods_number"), "goods_price", Json.str(item, "goods_price"),
                            "subtotal", Json.str(item, "subtotal"), "book_date", Json.str(o, "add_time")));
                }
            }
        }
        JsonObject answer = Json.ok(Json.obj("goods_list", items));
        answer.add("paginated", Json.obj("total", items.size(), "count", items.size(), "more", 0));
        return answer;
    }

    /**
     * MY_COMMENTS / MY7ZHOU_COMMENTS (MyCommentModelFetch → MY_COMMENTS, MY_COMMENTS_DID_FILL_INFO):
     * json {"session","pagination"}; a page of the account's reviews, newest first.
     */
    private JsonObject myComments(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> rows = store.rows("comments", "uid", a.uid);
        Collections.reverse(rows);
        JsonArray items = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject g = goods(Json.str(c, "goods_id"));
            JsonObject o = order(r, Json.str(c, "order_id"));
            items.add(Json.obj("comment_id", Json.str(c, "comment_id"), "comment_type", "0",
                    "id_value", Json.str(c, "goods_id"), "email", a.email, "user_name", a.name,
                    "content", Json.str(c, "content"), "comment_rank", Json.str(c, "rank"),
                    "add_time", Json.str(c, "create"), "formated_add_time", Json.str(c, "create"),
                    "ip_address", "", "status", "1", "parent_id", "0", "user_id", a.uid,
                    "order_id", Json.str(c, "order_id"), "is_top", "0", "cmt_name", Json.str(g, "name"),
                    "reply_content", Json.str(c, "re_content"), "reply_time", "", "giveFundContent", "",
                    "book_date", o == null ? "" : Json.str(o, "add_time"), "svr_date", o == null ? "" : minDate(o),
                    "commentStatus", "1", "goods_img", Json.str(g, "goods_img"),
                    "pic_path", Json.array(c, "pic_path").deepCopy(), "can_upload_imgs", "0"));
        }
        return Json.ok(items, Page.of(r, 10));
    }

    /**
     * ADD_MY_COMMENT (MyCommentModelFetch.addComment): multipart, json {"session","comment":
     * {"uid","goods_id","order_id","comment_rank","content","comment_ranka","comment_rankb"},
     * "img":[part names]} and the file parts; keeps the review (ProductEndpoints shows it with the
     * goods); data {"succeed_msg"}.
     */
    private JsonObject addComment(Request r) {
        Account a = server.requireAccount(r);
        JsonObject c = Json.child(r.json, "comment");
        String orderId = Json.str(c, "order_id");
        String goodsId = Json.str(c, "goods_id");
        JsonObject o = order(r, orderId);
        if (o == null || !a.uid.equals(Json.str(o, "uid"))) {
            return Json.error(NOT_FOUND, "订单不存在");
        }
        boolean inOrder = false;
        for (JsonElement e : Json.array(o, "goods")) {
            inOrder |= Json.str(e.getAsJsonObject(), "goods_id").equals(goodsId);
        }
        if (!inOrder) {
            return Json.error(NOT_FOUND, "订单中没有该服务");
        }
        if (code(o) < 3) {
            return Json.error(NOT_ALLOWED, "付款后才能评价");
        }
        String content = Json.str(c, "content").trim();
        int rank = Json.integer(c, "comment_rank", 0);
        if (content.isEmpty()) {
            return Json.error(MISSING_VALUE, "请填写评价内容");
        }
        if (rank < 1 || rank > 5) {
            return Json.error(BAD_VALUE, "请选择评分");
        }
        String id = String.valueOf(store.nextId("comment", 0));
        JsonArray pics = new JsonArray();
        for (JsonElement e : Json.array(r.json, "img")) {
            if (r.files.containsKey(e.getAsString())) {
                pics.add(server.baseUrl() + "img/comment/" + id + "-" + e.getAsString() + ".png");
            }
        }
        // one review per service of an order: a second one replaces the first
        store.table("comments").removeIf(x -> Json.str(x, "uid").equals(a.uid)
                && Json.str(x, "order_id").equals(orderId) && Json.str(x, "goods_id").equals(goodsId));
        store.table("comments").add(Json.obj("uid", a.uid, "comment_id", id, "order_id", orderId, "goods_id", goodsId,
                "author", a.name, "username", a.name, "content", content, "rank", String.valueOf(rank),
                "rank_a", Json.str(c, "comment_ranka"), "rank_b", Json.str(c, "comment_rankb"),
                "create", now(), "re_content", "", "head_pic", a.headPic, "pic_path", pics));
        return Json.ok(Json.obj("succeed_msg", "评价成功，感谢您的分享"));
    }

    // ---- frequent information ----

    private static JsonObject frequentJson(JsonObject row) {
        JsonObject j = row.deepCopy();
        j.remove("uid");
        j.remove("type");
        return j;
    }

    /**
     * CONTACT_INFORMATION / VISITOR_INFORMATION / EXPRESS_ADDRESS (CommonMessageMedolFetch,
     * ContactInformationInShoppingModelFetch, VisitorInformationModelFetch,
     * InvoiceAddressModelFetch): json {"session"}; data the account's records of that kind, the
     * default first: contacts {"id","cnName","phoneArea","phone","email","wechat","isDefault"},
     * travellers {"id","cnName","enName","passportNo","birthday","sex","isDefault","shoeSize",
     * "weight","height","phoneArea","phone"}, addresses {"id","cnName","phoneArea","phone",
     * "address","isDefault"}.
     */
    private JsonObject frequentList(Request r, String type) {
        Account a = server.requireAccount(r);
        JsonArray list = new JsonArray();
        for (String pass : new String[]{"1", "0"}) {
            for (JsonObject row : store.rows("frequent", "uid", a.uid)) {
                if (type.equals(Json.str(row, "type")) && pass.equals(Json.str(row, "isDefault").equals("1") ? "1" : "0")) {
                    list.add(frequentJson(row));
                }
            }
        }
        return Json.ok(list);
    }

    /**
     * The _ADD and _UPDATE calls of the three kinds: json {"session",("id"),"cnName","phone"
     * ("86-138…", travellers send "phoneArea" apart),"email","wechat" / "enName","passportNo",
     * "birthday","sex","shoe_size","weight","height" / "address","isDefault" (the add calls send
     * it as "idDefault")}. A default record makes the others of its kind plain.
     */
    private JsonObject frequentSave(Request r, String type, boolean update) {
        Account a = server.requireAccount(r);
        JsonObject row;
        if (update) {
            row = frequentRow(a, r.value("id"));
            if (row == null || !type.equals(Json.str(row, "type"))) {
                return Json.error(NOT_FOUND, "该信息不存在");
            }
        } else {
            row = Json.obj("uid", a.uid, "id", String.valueOf(store.nextId("frequent", 0)), "type", type);
        }
        String name = r.value("cnName").trim();
        if (name.isEmpty()) {
            return Json.error(MISSING_VALUE, "姓名不能为空");
        }
        String[] phone = splitPhone(r.value("phone"));
        if ("visitor".equals(type)) {
            phone = new String[]{r.value("phoneArea"), r.value("phone")};
        } else if (phone[1].isEmpty()) {
            return Json.error(MISSING_VALUE, "手机号不能为空");
        }
        String isDefault = r.json.has("isDefault") ? r.value("isDefault") : r.value("idDefault");
        row.addProperty("cnName", name);
        row.addProperty("phoneArea", phone[0]);
        row.addProperty("phone", phone[1]);
        row.addProperty("isDefault", "1".equals(isDefault) ? "1" : "0");
        switch (type) {
            case "contact":
                row.addProperty("email", r.value("email").trim());
                row.addProperty("wechat", r.value("wechat").trim());
                break;
            case "visitor":
                row.addProperty("enName", r.value("enName").trim());
                row.addProperty("passportNo", r.value("passportNo").trim());
                row.addProperty("birthday", r.value("birthday").trim());
                row.addProperty("sex", r.value("sex"));
                row.addProperty("shoeSize", r.value("shoe_size"));
                row.addProperty("weight", r.value("weight"));
                row.addProperty("height", r.value("height"));
                break;
            default:
                if (r.value("address").trim().isEmpty()) {
                    return Json.error(MISSING_VALUE, "地址不能为空");
                }
                row.addProperty("address", r.value("address").trim());
                break;
        }
        if ("1".equals(Json.str(row, "isDefault"))) {
            for (JsonObject other : store.rows("frequent", "uid", a.uid)) {
                if (type.equals(Json.str(other, "type"))) {
                    other.addProperty("isDefault", "0");
                }
            }
            row.addProperty("isDefault", "1");
        }
        if (!update) {
            store.table("frequent").add(row);
        }
        return Json.ok(Json.obj("id", Json.str(row, "id")));
    }

    private JsonObject frequentRow(Account a, String id) {
        for (JsonObject row : store.rows("frequent", "uid", a.uid)) {
            if (Json.str(row, "id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** GENERAL_INFORMATION_DELETE (CommonMessageMedolFetch.delCommonMessage): json {"session","id"}. */
    private JsonObject frequentDelete(Request r) {
        Account a = server.requireAccount(r);
        JsonObject row = frequentRow(a, r.value("id"));
        if (row == null) {
            return Json.error(NOT_FOUND, "该信息不存在");
        }
        store.table("frequent").remove(row);
        return Json.ok(new JsonObject());
    }

    /**
     * ADDRESS_ADD / ADDRESS_UPDATE (UserInfoModelFetch.addUserInfos / addressUpdate: the booker of
     * NewUserInfoActivity, EditAddressActivity): json {"session","address":{("add_id"),"cn_name",
     * "mobile","email","tel","country","province","city","district","address","zipcode"}}; kept in
     * "addresses" (the checkout's consignee).
     */
    private JsonObject bookerSave(Request r, boolean update) {
        Account a = server.requireAccount(r);
        JsonObject sent = Json.child(r.json, "address");
        if (Json.str(sent, "cn_name").trim().isEmpty() || Json.str(sent, "mobile").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请填写姓名和手机号");
        }
        JsonObject row = null;
        if (update) {
            for (JsonObject x : store.rows("addresses", "uid", a.uid)) {
                if (Json.str(x, "add_id").equals(Json.str(sent, "add_id"))) {
                    row = x;
                }
            }
            if (row == null) {
                return Json.error(NOT_FOUND, "该地址不存在");
            }
        } else {
            row = Json.obj("uid", a.uid, "add_id", String.valueOf(store.nextId("address", 0)));
            store.table("addresses").add(row);
        }
        for (String key : new String[]{"cn_name", "mobile", "email", "tel", "country", "province", "city",
                "district", "address", "zipcode"}) {
            row.addProperty(key, Json.str(sent, key).trim());
        }
        return Json.ok(Json.obj("add_id", Json.str(row, "add_id")));
    }

    // ---- WeChat share ----

    /**
     * USER_SAVE_SHARE_COUNT (WXEntryActivity after a WeChat share): form or json {"session" /
     * "uid","sid","share_url",…}; counts the share ("shares").
     */
    private JsonObject saveShareCount(Request r) {
        Account a = server.requireAccount(r);
        store.table("shares").add(Json.obj("uid", a.uid, "share_url", r.value("share_url"), "time", now()));
        return Json.ok(Json.obj("share_count", String.valueOf(store.rows("shares", "uid", a.uid).size())));
    }
}
