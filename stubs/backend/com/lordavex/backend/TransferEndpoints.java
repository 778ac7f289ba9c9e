package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Locale;

/**
 * Airport transfer and custom trips: flights by number or by cities, the cities
 * and airports of the transfer service, places near an airport, the distance of a route, cars
 * and their prices, the discounts of a car order, car orders (kept unpaid) with their detail and
 * voucher, and custom-trip requests with their SMS code, list and detail.
 * <p>
 * Data: the catalogue's "airports", "flights", "cars" and "dests", and this area's "transfer"
 * (service cities with their codes, the airport → city-code map, hot airports, places, car texts,
 * voucher contacts). A place id is "apt-" + an airport code or a "transfer.places" id.
 * <p>
 * Kept: car orders in the shared "orders" table (rows {"uid","status" await_pay / wait_confirm /
 * trip / finished, "car":true, "use_type" "1" pickup / "2" drop-off, …}, also in the fields the
 * trip list reads), custom requests in "custom_orders". Bonuses offered to a car order come from
 * the "bonus" table (rows {"uid","bonus_id","type_name","type_money","min_goods_amount",
 * "status_id" "3" = unused, "4" once an order spent it}); the order keeps its "discount" and
 * "bonus" money, so OrderEndpoints' amounts and payments see what is left to pay. "order/order_detail/v2" and "order/getOrderVoucher" answer car
 * orders and hand every other order on to the handler registered before this class.
 */
final class TransferEndpoints {

    private static final String ORDER_DETAIL = "order/order_detail/v2";
    private static final String ORDER_VOUCHER = "order/getOrderVoucher";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;
    private final JsonObject transfer;

    TransferEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
        this.transfer = catalogue.object("transfer");
    }

    void register() {
        server.route("flights/findFlightsByFfltnoAndDays", this::flightsByNumber);
        server.route("flights/findFlightsByCityCode", this::flightsByCities);
        server.route("flights/getCitys", this::cities);
        server.route("flights/getAirports", this::airports);
        server.route("google/findDest", this::findPlaces);
        server.route("google/distancematrix", this::distance);
        server.route("car/findCarByParams", this::cars);
        server.route("car/getOrderDiscounts", this::orderDiscounts);
        server.route("car/doneOrderCar", this::placeCarOrder);
        final BackendServer.Handler otherDetail = server.handler(ORDER_DETAIL);
        server.route(ORDER_DETAIL, r -> {
            JsonObject order = carOrder(r);
            return order != null ? orderDetail(r, order) : handOn(otherDetail, r);
        });
        final BackendServer.Handler otherVoucher = server.handler(ORDER_VOUCHER);
        server.route(ORDER_VOUCHER, r -> {
            JsonObject order = carOrder(r);
            return order != null ? voucher(r, order) : handOn(otherVoucher, r);
        });
        server.route("customerorder/send_sms_reg/v2", this::customSms);
        server.route("customerorder/save", this::saveCustom);
        server.route("customerorder/getCustomOrders", this::customOrders);
        server.route("customerorder/getCustomerOrderDetail", this::customOrderDetail);
    }

    private static JsonObject handOn(BackendServer.Handler other, Request r) throws Exception {
        return other != null ? other.answer(r) : Json.error(1, "订单不存在");
    }

    // ---- cities, airports, places ----

    /** The service city of a city code, or null. */
    private JsonObject serviceCity(String cityCode) {
        for (JsonElement e : Json.array(transfer, "cities")) {
            if (Json.str(e.getAsJsonObject(), "cityCode").equalsIgnoreCase(cityCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The city code of an airport ("LHR" → "LON"). */
    private String cityCodeOf(String airportCode) {
        return Json.str(Json.child(transfer, "airport_cities"), airportCode);
    }

    /** FragmentMeetSetListBean's city {cid,cityCode,cityCnname,cityEnname,destId,ctryCode,isHost}. */
    private JsonObject cityItem(JsonObject c) {
        JsonObject dest = catalogue.city(Json.str(c, "destId"));
        return Json.obj("cid", Json.str(c, "cid"), "cityCode", Json.str(c, "cityCode"),
                "cityCnname", dest == null ? "" : Json.str(dest, "name"),
                "cityEnname", dest == null ? "" : Json.str(dest, "en_name"),
                "destId", Json.str(c, "destId"), "ctryCode", Json.str(c, "ctryCode"),
                "isHost", Json.str(c, "isHost"));
    }

    /** FragmentMeetSetList02Bean's airport {apt_code,apt_cnname,apt_enname,place_id,city_*,ctry_code}. */
    private JsonObject airportItem(JsonObject a) {
        String code = Json.str(a, "code");
        JsonObject city = serviceCity(cityCodeOf(code));
        JsonObject dest = catalogue.city(Json.str(a, "dest_id"));
        return Json.obj("apt_code", code, "apt_cnname", Json.str(a, "name"), "apt_enname", Json.str(a, "en_name"),
                "place_id", "apt-" + code, "city_code", cityCodeOf(code),
                "city_cnname", dest == null ? "" : Json.str(dest, "name"),
                "city_enname", dest == null ? "" : Json.str(dest, "en_name"),
                "ctry_code", city == null ? "" : Json.str(city, "ctryCode"));
    }

    /** flights/getCitys: data {"host_city":[…],"all_city":[…]}. */
    private JsonObject cities(Request r) {
        JsonArray host = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement e : Json.array(transfer, "cities")) {
            JsonObject item = cityItem(e.getAsJsonObject());
            all.add(item);
            if ("1".equals(Json.str(item, "isHost"))) {
                host.add(item);
            }
        }
        return Json.ok(Json.obj("host_city", host, "all_city", all));
    }

    /** flights/getAirports: data {"host_airports":[…],"all_airports":[…]}. */
    private JsonObject airports(Request r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : catalogue.list("airports")) {
            all.add(airportItem(e.getAsJsonObject()));
        }
        JsonArray host = new JsonArray();
        for (JsonElement code : Json.array(transfer, "host_airports")) {
            JsonObject a = catalogue.find("airports", "code", code.getAsString());
            if (a != null) {
                host.add(airportItem(a));
            }
        }
        return Json.ok(Json.obj("host_airports", host, "all_airports", all));
    }

    /** A place ("apt-CODE" or a places id) as {"name","formatted_address","longitude","latitude","city_code"}, or null. */
    private JsonObject place(String placeId) {
        if (placeId.startsWith("apt-")) {
            JsonObject a = catalogue.find("airports", "code", placeId.substring(4));
            return a == null ? null : Json.obj("name", Json.str(a, "name"), "formatted_address", Json.str(a, "en_name"),
                    "longitude", Json.str(a, "longitude"), "latitude", Json.str(a, "latitude"),
                    "city_code", cityCodeOf(Json.str(a, "code")));
        }
        for (JsonElement e : Json.array(transfer, "places")) {
            if (Json.str(e.getAsJsonObject(), "place_id").equals(placeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * google/findDest {dest_name, country_code, city_code}: the places of the city whose name or
     * address holds dest_name (the city's own name gives all of them), data {"results":[{"name",
     * "formatted_address","place_id"}]}.
     */
    private JsonObject findPlaces(Request r) {
        String cityCode = r.value("city_code");
        String text = r.value("dest_name").trim().toLowerCase(Locale.ROOT);
        JsonObject city = serviceCity(cityCode);
        JsonObject dest = city == null ? null : catalogue.city(Json.str(city, "destId"));
        boolean whole = text.isEmpty() || (dest != null && text.equals(Json.str(dest, "name").toLowerCase(Locale.ROOT)));
        JsonArray results = new JsonArray();
        for (JsonElement e : Json.array(transfer, "places")) {
            JsonObject p = e.getAsJsonObject();
            if (!Json.str(p, "city_code").equalsIgnoreCase(cityCode)) {
                continue;
            }
            String hay = (Json.str(p, "name") + " " + Json.str(p, "formatted_address")).toLowerCase(Locale.ROOT);
            if (whole || hay.contains(text)) {
                results.add(Json.pick(p, "name", "formatted_address", "place_id"));
            }
        }
        return Json.ok(Json.obj("results", results));
    }

    /** Road distance in metres: the great-circle distance of the two places, times 1.3. */
    private static long metres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(Json.number(a, "latitude", 0));
        double lat2 = Math.toRadians(Json.number(b, "latitude", 0));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Json.number(b, "longitude", 0) - Json.number(a, "longitude", 0));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.asin(Math.sqrt(h)) * 1.3);
    }

    /**
     * google/distancematrix {start_placeid, end_placeid}: data {"rows":[{"elements":[{"distance":
     * {"text","value" metres},"duration":{"text"}}]}]} at 40 km/h; an unknown place answers
     * succeed 0.
     */
    private JsonObject distance(Request r) {
        JsonObject a = place(r.value("start_placeid"));
        JsonObject b = place(r.value("end_placeid"));
        if (a == null || b == null) {
            return Json.error(1, "无法计算该路线");
        }
        long m = metres(a, b);
        long minutes = Math.max(1, Math.round(m / 1000.0 / 40 * 60));
        String km = String.format(Locale.US, "%.1f公里", m / 1000.0);
        String duration = minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
        JsonObject element = Json.obj("distance", Json.obj("text", km, "value", String.valueOf(m)),
                "duration", Json.obj("text", duration));
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonArray rows = new JsonArray();
        rows.add(Json.obj("elements", elements));
        return Json.ok(Json.obj("rows", rows));
    }

    // ---- flights ----

    private ZoneId zoneOfAirport(JsonObject airport) {
        JsonObject dest = catalogue.city(Json.str(airport, "dest_id"));
        String tz = dest == null ? "" : Json.str(dest, "timezone");
        return tz.isEmpty() ? ZoneId.of("UTC") : ZoneId.of(tz);
    }

    /**
     * One flight on a day, in MeeSuperfragmentQueryBean's shape: departure and arrival in the
     * local times of their airports; arrday 1 when it lands on the next local day.
     */
    private JsonObject flightItem(JsonObject f, LocalDate day) {
        JsonObject from = catalogue.find("airports", "code", Json.str(f, "from"));
        JsonObject to = catalogue.find("airports", "code", Json.str(f, "to"));
        ZonedDateTime dep = ZonedDateTime.of(day, LocalTime.parse(Json.str(f, "depart_time")), zoneOfAirport(from));
        ZonedDateTime arr = ZonedDateTime.of(day, LocalTime.parse(Json.str(f, "arrive_time")), zoneOfAirport(to));
        while (arr.isBefore(dep)) {
            arr = arr.plusDays(1);
        }
        JsonObject depCity = serviceCity(cityCodeOf(Json.str(from, "code")));
        JsonObject arrCity = serviceCity(cityCodeOf(Json.str(to, "code")));
        JsonObject depDest = catalogue.city(Json.str(from, "dest_id"));
        JsonObject arrDest = catalogue.city(Json.str(to, "dest_id"));
        String number = Json.str(f, "flight_no");
        return Json.obj(
                "fid", number + "-" + day,
                "carrier", number.substring(0, 2),
                "carrier_cnname", Json.str(f, "airline"),
                "ffltno", number,
                "depctry", depCity == null ? "" : Json.str(depCity, "ctryCode"),
                "depctry_name", depDest == null ? "" : Json.str(depDest, "parent_name"),
                "depcity", cityCodeOf(Json.str(from, "code")),
                "start_city_cnname", depDest == null ? "" : Json.str(depDest, "name"),
                "depapt", Json.str(from, "code"),
                "start_apt_cnname", Json.str(from, "name"),
                "depterm", "",
                "deptim", Json.str(f, "depart_time"),
                "start_dest_id", Json.str(from, "dest_id"),
                "start_place_id", "apt-" + Json.str(from, "code"),
                "arrctry", arrCity == null ? "" : Json.str(arrCity, "ctryCode"),
                "arrctry_name", arrDest == null ? "" : Json.str(arrDest, "parent_name"),
                "arrcity", cityCodeOf(Json.str(to, "code")),
                "end_city_cnname", arrDest == null ? "" : Json.str(arrDest, "name"),
                "arrapt", Json.str(to, "code"),
                "end_apt_cnname", Json.str(to, "name"),
                "arrterm", "",
                "arrtim", Json.str(f, "arrive_time"),
                "end_dest_id", Json.str(to, "dest_id"),
                "end_place_id", "apt-" + Json.str(to, "code"),
                "arrday", String.valueOf(arr.toLocalDate().toEpochDay() - day.toEpochDay()),
                "deptime_from", dep.format(MINUTE),
                "deptime_unix", String.valueOf(dep.toEpochSecond()),
                "arrtime_from", arr.format(MINUTE),
                "arrtime_unix", String.valueOf(arr.toEpochSecond()));
    }

    private static LocalDate day(Request r) {
        try {
            return LocalDate.parse(r.value("daytime").trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** flights/findFlightsByFfltnoAndDays {ffltno_str, daytime, pagination}: that flight on that day. */
    private JsonObject flightsByNumber(Request r) {
        LocalDate day = day(r);
        if (day == null) {
            return Json.error(1, "请选择起飞日期");
        }
        String number = r.value("ffltno_str").trim().replace(" ", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : catalogue.list("flights")) {
            if (Json.str(e.getAsJsonObject(), "flight_no").equalsIgnoreCase(number)) {
                found.add(flightItem(e.getAsJsonObject(), day));
            }
        }
        return Json.ok(found, Page.of(r, 10));
    }

    /** flights/findFlightsByCityCode {depcity, arrcity, daytime, pagination}: the flights between two cities. */
    private JsonObject flightsByCities(Request r) {
        LocalDate day = day(r);
        if (day == null) {
            return Json.error(1, "请选择起飞日期");
        }
        String depcity = r.value("depcity");
        String arrcity = r.value("arrcity");
        JsonArray found = new JsonArray();
        for (JsonElement e : catalogue.list("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (cityCodeOf(Json.str(f, "from")).equalsIgnoreCase(depcity)
                    && cityCodeOf(Json.str(f, "to")).equalsIgnoreCase(arrcity)) {
                found.add(flightItem(f, day));
            }
        }
        return Json.ok(found, Page.of(r, 10));
    }

    // ---- cars ----

    /** The price of a car over a distance in metres: base plus the price per km, two decimals. */
    private static double price(JsonObject car, double metres) {
        double p = Json.number(car, "base_price", 0) + Json.number(car, "price_per_km", 0) * metres / 1000;
        return Math.round(p * 100) / 100.0;
    }

    /**
     * car/findCarByParams {svr_date, distance (metres), apt_code}: every car of the catalogue
     * priced for the distance, in CarModelBean's shape; none for an unknown airport or distance.
     */
    private JsonObject cars(Request r) {
        JsonArray list = new JsonArray();
        double metres = Json.number(r.json, "distance", -1);
        if (catalogue.find("airports", "code", r.value("apt_code")) == null || metres < 0) {
            return Json.ok(list);
        }
        JsonObject texts = Json.child(transfer, "car");
        for (JsonElement e : catalogue.list("cars")) {
            JsonObject car = e.getAsJsonObject();
            double p = price(car, metres);
            list.add(Json.obj("car_sku_id", Json.str(car, "car_id"), "car_type_name", Json.str(car, "name"),
                    "limit_sitting", Json.str(car, "seats"), "luggage_count", Json.str(car, "luggage"),
                    "reference", Json.str(texts, "reference"), "goods_price", p,
                    "goods_price_format", "¥" + Json.money(p), "imagea", Json.str(car, "img"),
                    "imageb", Json.str(car, "img"), "cost_include", Json.str(texts, "cost_include"),
                    "cost_without", Json.str(texts, "cost_without"), "refund_text", Json.str(texts, "refund_text")));
        }
        return Json.ok(list);
    }

    /** The account's unused bonuses that a price of amount may use. */
    private JsonArray bonuses(Account account, double amount) {
        JsonArray list = new JsonArray();
        for (JsonObject b : store.rows("bonus", "uid", account.uid)) {
            if ("3".equals(Json.str(b, "status_id")) && Json.number(b, "min_goods_amount", 0) <= amount) {
                list.add(Json.obj("bonus_id", Json.str(b, "bonus_id"), "type_name", Json.str(b, "type_name"),
                        "type_money", Json.integer(b, "type_money", 0),
                        "bonus_money_formated", "¥" + Json.money(Json.number(b, "type_money", 0))));
            }
        }
        return list;
    }

    private double vipDiscount() {
        return Json.number(Json.child(transfer, "car"), "vip_discount", 1);
    }

    /** The most points an order of this price may use: a share of the price, at most the account's points. */
    private int allowedPoints(Account account, double price) {
        int share = (int) Math.floor(price * Json.number(Json.child(transfer, "car"), "integral_share", 0));
        return Math.min(account.points, share);
    }

    /**
     * car/getOrderDiscounts {session, goods_price}: data {"total":{"amount","original_goods_price_formated",
     * "vip_discount"},"bonus":[…],"allow_use_integral","your_integral"}.
     */
    private JsonObject orderDiscounts(Request r) {
        Account account = server.requireAccount(r);
        double price = Json.number(r.json, "goods_price", 0);
        double amount = Math.round(price * vipDiscount() * 100) / 100.0;
        return Json.ok(Json.obj(
                "total", Json.obj("amount", amount, "original_goods_price_formated", "¥" + Json.money(price),
                        "vip_discount", vipDiscount()),
                "bonus", bonuses(account, amount),
                "allow_use_integral", allowedPoints(account, price),
                "your_integral", account.points));
    }

    /**
     * car/doneOrderCar {session, svr_date, car_sku_id, use_type, apt_place_id, address, place_id,
     * ffltno, distance, goods_price, integral, bonus_id, travel_text, consignee, phone_area, phone,
     * wechat, tel_area, tel}: checks the car, the route, the passenger and the points and bonus
     * used, prices the car itself and keeps an unpaid order; data {"order_id"}.
     */
    private JsonObject placeCarOrder(Request r) {
        Account account = server.requireAccount(r);
        JsonObject car = catalogue.find("cars", "car_id", r.value("car_sku_id"));
        if (car == null) {
            return Json.error(1, "请选择车型");
        }
        JsonObject airport = place(r.value("apt_place_id"));
        if (airport == null || place(r.value("place_id")) == null) {
            return Json.error(1, "请选择用车地点");
        }
        if (r.value("consignee").trim().isEmpty()) {
            return Json.error(1, "请输入乘车人姓名");
        }
        if (r.value("phone").trim().isEmpty()) {
            return Json.error(1, "请输入手机号");
        }
        double goodsAmount = price(car, Json.number(r.json, "distance", 0));
        double amount = goodsAmount * vipDiscount();
        int points = Json.integer(r.json, "integral", 0);
        if (points < 0 || points > allowedPoints(account, goodsAmount)) {
            return Json.error(1, "最多只能使用" + allowedPoints(account, goodsAmount) + "积分");
        }
        amount -= points;
        double bonusMoney = 0;
        String bonusId = r.value("bonus_id");
        if (!bonusId.isEmpty() && !"0".equals(bonusId)) {
            JsonObject bonus = null;
            for (JsonElement e : bonuses(account, amount + points)) {
                if (Json.str(e.getAsJsonObject(), "bonus_id").equals(bonusId)) {
                    bonus = e.getAsJsonObject();
                }
            }
            if (bonus == null) {
                return Json.error(1, "该红包不可用");
            }
            bonusMoney = Json.number(bonus, "type_money", 0);
            amount -= bonusMoney;
        }
        amount = Math.max(0, Math.round(amount * 100) / 100.0);

        JsonObject airportRow = catalogue.find("airports", "code", r.value("apt_place_id").substring(4));
        JsonObject dest = airportRow == null ? null : catalogue.city(Json.str(airportRow, "dest_id"));
        String svrDate = r.value("svr_date");
        String orderId = String.valueOf(store.nextId("order", 70000));
        JsonObject order = Json.obj(
                "order_id", orderId,
                "order_sn", "C" + LocalDate.now(ZoneId.of("Asia/Shanghai")).format(DateTimeFormatter.BASIC_ISO_DATE) + orderId,
                "uid", account.uid,
                "gid", String.valueOf(store.nextId("order_group", 9000)),
                "status", "await_pay",
                "car", true,
                "use_type", "1".equals(r.value("use_type")) ? "1" : "2",
                "car_sku_id", Json.str(car, "car_id"),
                "goods_name", Json.str(car, "name"),
                "goods_attr", Json.str(car, "seats") + "座",
                "svr_date", svrDate,
                "format_min_svr_date", formatTime(svrDate, airportRow),
                "ffltno", r.value("ffltno"),
                "apt_place_id", r.value("apt_place_id"),
                "place_id", r.value("place_id"),
                "address", r.value("address"),
                "airport_name", Json.str(airport, "name"),
                "distance", r.value("distance"),
                "travel_text", r.value("travel_text"),
                "consignee", r.value("consignee"),
                "phone_area", r.value("phone_area"),
                "mobile", r.value("phone"),
                "tel_area", r.value("tel_area"),
                "tel", r.value("tel"),
                "wechat", r.value("wechat"),
                "integral", points,
                "bonus_id", bonusId,
                "goods_amount", Json.money(goodsAmount),
                "discount", Json.money(goodsAmount - goodsAmount * vipDiscount()),
                "bonus", Json.money(bonusMoney),
                "surplus", "0.00",
                "order_amount", Json.money(amount),
                "dest_id", dest == null ? "" : Json.str(dest, "id"),
                "dest_name", dest == null ? "" : Json.str(dest, "name"),
                "add_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.table("orders").add(order);
        if (bonusMoney > 0) {
            // The bonus is spent on this order.
            for (JsonObject b : store.rows("bonus", "bonus_id", bonusId)) {
                b.addProperty("status_id", "4");
            }
        }
        return Json.ok(Json.obj("order_id", orderId));
    }

    /** Unix seconds as "yyyy-MM-dd HH:mm" in the airport's local time; the text itself when not a number. */
    private String formatTime(String unix, JsonObject airport) {
        try {
            ZoneId zone = airport == null ? ZoneId.of("UTC") : zoneOfAirport(airport);
            return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(unix.trim())), zone).format(MINUTE);
        } catch (RuntimeException e) {
            return unix;
        }
    }

    /** The car order of the request's order_id, or null when the id names no car order. */
    private JsonObject carOrder(Request r) {
        for (JsonObject o : store.rows("orders", "order_id", r.value("order_id"))) {
            if ("true".equals(Json.str(o, "car"))) {
                return o;
            }
        }
        return null;
    }

    /** The order's status in the detail screen's numbers: 2 to pay, 4 confirming, 6 to travel, 7 finished. */
    private static String statusNumber(String status) {
        switch (status) {
            case "wait_confirm":
                return "4";
            case "trip":
                return "6";
            case "finished":
                return "7";
            default:
                return "2";
        }
    }

    private static JsonObject statusText(String number) {
        switch (number) {
            case "4":
                return Json.obj("status", number, "status_title", "等待确认", "status_str", "订单已付款，正在为您安排车辆");
            case "6":
                return Json.obj("status", number, "status_title", "等待出行", "status_str", "车辆已安排，可查看用车凭证");
            case "7":
                return Json.obj("status", number, "status_title", "已完成", "status_str", "感谢您的使用");
            default:
                return Json.obj("status", number, "status_title", "等待付款", "status_str", "请尽快完成付款，以免影响用车");
        }
    }

    /** order/order_detail/v2 of a car order: TransferOrderBean's and TransferPaymentBean's fields. */
    private JsonObject orderDetail(Request r, JsonObject o) {
        Account account = server.requireAccount(r);
        if (!account.uid.equals(Json.str(o, "uid"))) {
            return Json.error(1, "订单不存在");
        }
        boolean pickup = "1".equals(Json.str(o, "use_type"));
        String airport = Json.str(o, "airport_name");
        String address = Json.str(o, "address");
        JsonObject texts = Json.child(transfer, "car");
        JsonArray goods = new JsonArray();
        goods.add(Json.obj("svr_date", Json.str(o, "format_min_svr_date"), "goods_name", Json.str(o, "goods_name")));
        // What is still to pay and the balance that may pay it, as the pay screen reads them.
        double paid = Json.number(o, "surplus", 0);
        double due = Math.max(0, Json.number(o, "order_amount", 0) - paid);
        double balance = 0;
        for (JsonObject row : store.rows("balance", "uid", account.uid)) {
            balance += Json.number(row, "user_money", 0);
        }
        return Json.ok(Json.obj(
                "order_id", Json.str(o, "order_id"),
                "order_sn", Json.str(o, "order_sn"),
                "ffltno", Json.str(o, "ffltno"),
                "fromaddress", pickup ? airport : address,
                "toaddress", pickup ? address : airport,
                "members", Json.str(o, "travel_text"),
                "consignee", Json.str(o, "consignee"),
                "phone_area", Json.str(o, "phone_area"),
                "mobile", Json.str(o, "mobile"),
                "tel_area", Json.str(o, "tel_area"),
                "tel", Json.str(o, "tel"),
                "wechat", Json.str(o, "wechat"),
                "formated_goods_amount", "￥" + Json.str(o, "goods_amount"),
                "order_amount", Json.money(due),
                "formated_order_amount", "￥" + Json.money(due),
                "pay_status", due > 0 ? "0" : "2",
                "money_paid", Json.money(paid),
                "allow_edit_surplus", balance > 0 && due > 0 ? "1" : "0",
                "max_surplus", Json.money(Math.min(balance, due)),
                "give_fund_total", "0",
                "cur_status_str", statusText(statusNumber(Json.str(o, "status"))),
                "order_car_dto", Json.obj("costInclude", Json.str(texts, "cost_include"),
                        "costWithout", Json.str(texts, "cost_without"), "refundText", Json.str(texts, "refund_text")),
                "contact", Json.obj("phoneArea", Json.str(o, "phone_area"), "phone", Json.str(o, "mobile")),
                "goods_list", goods));
    }

    /** order/getOrderVoucher of a car order: the driver and contacts, once the order is ready to travel. */
    private JsonObject voucher(Request r, JsonObject o) {
        Account account = server.requireAccount(r);
        if (!account.uid.equals(Json.str(o, "uid"))) {
            return Json.error(1, "订单不存在");
        }
        String status = Json.str(o, "status");
        if (!"trip".equals(status) && !"finished".equals(status)) {
            return Json.error(1, "凭证尚未生成");
        }
        JsonObject v = Json.child(transfer, "voucher");
        String html = "<html><body><h3>" + Json.str(o, "goods_name") + "</h3><p>" + Json.str(o, "format_min_svr_date")
                + "</p><p>" + Json.str(o, "airport_name") + " — " + Json.str(o, "address") + "</p><p>"
                + Json.str(o, "travel_text") + "</p></body></html>";
        JsonArray images = new JsonArray();
        images.add(Json.obj("url", Json.str(v, "image")));
        return Json.ok(Json.obj(
                "order_sn", Json.str(o, "order_sn"),
                "confirmation_code", "CF" + Json.str(o, "order_id"),
                "driver_name", Json.str(v, "driver_name"),
                "driver_tel", Json.str(v, "driver_tel"),
                "localcontact", Json.str(v, "localcontact"),
                "tela", Json.str(v, "tela"),
                "telb", Json.str(v, "telb"),
                "telc", Json.str(v, "telc"),
                "attation", Json.str(v, "attation"),
                "voucher", html,
                "imageList", images));
    }

    // ---- custom trips ----

    /** customerorder/send_sms_reg/v2 {act:"order", phone "+86-138…"}: "sends" a code to the phone. */
    private JsonObject customSms(Request r) {
        String phone = r.value("phone").trim();
        if (phone.isEmpty() || phone.endsWith("-")) {
            return Json.error(1, "手机号码不能为空");
        }
        store.sendCode(phone, "order");
        return Json.ok(null);
    }

    /**
     * customerorder/save {session, dest_id, detail, mobile, name, code, sex}: keeps a custom
     * request; without a session the SMS code sent to +86 and the mobile must match. data: the
     * custom_id.
     */
    private JsonObject saveCustom(Request r) {
        Account account = server.account(r);
        String name = r.value("name").trim();
        String mobile = r.value("mobile").trim();
        if (name.isEmpty()) {
            return Json.error(1, "请填写你的称呼");
        }
        if (mobile.isEmpty()) {
            return Json.error(1, "请填写联系手机号");
        }
        if (account == null) {
            if (!store.codeMatches("86-" + mobile, "order", r.value("code"))) {
                return Json.error(1, "验证码错误");
            }
            store.takeCode("86-" + mobile, "order");
        }
        JsonObject dest = catalogue.dest(r.value("dest_id"));
        String customId = String.valueOf(store.nextId("custom_order", 500));
        LocalDate today = LocalDate.now(ZoneId.of("Asia/Shanghai"));
        store.table("custom_orders").add(Json.obj(
                "custom_id", customId,
                "order_sn", "D" + today.format(DateTimeFormatter.BASIC_ISO_DATE) + customId,
                "uid", account == null ? "" : account.uid,
                "name", name,
                "mobile", mobile,
                "sex", r.value("sex"),
                "dest_id", r.value("dest_id"),
                "dest_name", dest == null ? "" : Json.str(dest, "name"),
                "detail", r.value("detail"),
                "time", today.format(DAY),
                "goods_id", ""));
        return Json.ok(customId);
    }

    /** customerorder/getCustomOrders {session}: the account's requests, newest first (CUSTOM_ORDER). */
    private JsonObject customOrders(Request r) {
        Account account = server.requireAccount(r);
        List<JsonObject> rows = store.rows("custom_orders", "uid", account.uid);
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            list.add(Json.pick(rows.get(i), "custom_id", "order_sn", "name", "dest_name", "time"));
        }
        return Json.ok(list);
    }

    /**
     * customerorder/getCustomerOrderDetail {session, custom_id}: CUSTOM_ORDER_DETAIL; no counselor
     * is assigned yet, and no medals.
     */
    private JsonObject customOrderDetail(Request r) {
        Account account = server.requireAccount(r);
        for (JsonObject o : store.rows("custom_orders", "custom_id", r.value("custom_id"))) {
            if (account.uid.equals(Json.str(o, "uid"))) {
                JsonObject d = Json.pick(o, "custom_id", "order_sn", "name", "dest_name", "time", "goods_id");
                d.add("medals", new JsonArray());
                return Json.ok(d);
            }
        }
        return Json.error(1, "定制单不存在");
    }
}
