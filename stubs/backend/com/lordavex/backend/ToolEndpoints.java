package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The travel tools and rewards: world clock, currency conversion, weather,
 * translation, the account book with its statistics, the notepad, trips with their days (cities,
 * hotels, diaries, preview), medals and honours, daily check-in with phone verification, the
 * travel fund (log, fund goods and their exchange orders, redeem codes), bonuses and the
 * invitation rewards. Shapes from the app's models (named at each handler).
 * <p>
 * Data: the catalogue's "dests" (cities with "timezone"), "currencies" (cur_id, code, name,
 * symbol, rate = yuan per unit, icon), "weather" (one city each, with a five-day "forecast"),
 * "languages" and "phrases" (the translation word table: one phrase per row, one column per
 * language code), "medals" (condition order/share/check/comment and the count it needs),
 * "honors" (levels by points), "check_in" (points and fund of one check-in), "redeem_codes",
 * "bonus_codes", "fund_goods" and "invite_reward_rate".
 * <p>
 * Store tables of this area: "charges" {uid, charge_id, charge_group, charge_type, amount,
 * currency_type, remark, charge_date_str (yyyy-MM-dd), dest_id, dest_name, imgs}; "notepads"
 * {uid, notepad_id, title, content, note_date, need_caution, caution_time, imgs}; "trips" {uid,
 * trip_id, title, cover, is_private, show_today_charge, route [{dest_name, start_date,
 * end_date}]}; "trip_days" {uid, trip_id, day_id, date}; "trip_dests" {day_id, trip_dest_id,
 * dest_name}; "trip_hotels" {day_id, hotel_id, hotel_name}; "trip_diaries" {uid, day_id,
 * diary_id, title, content, img, thumb_img, msg_id}; "checks" {uid, date}; "fund_log" {uid,
 * log_id, user_money (signed), change_time, change_desc, change_type}; "ex_orders" {uid,
 * order_id, order_sn, goods_id, goods_name, goods_img, number, fund, cn_name, mobile, email,
 * address, postscript, svr_date, submit_time}; "redeemed_codes" {uid, code}; "redeem_tries"
 * {uid, date, code}; "invites" {uid (the inviter), invitee, time}. Read from other areas: "orders" (uid, status,
 * goods_amount), "shares", "comments" (uid), "bonus" (TransferEndpoints' shape), "bonus4"
 * {uid, opened, type_id, type_name, type_money, min_goods_amount}, "profiles" (MyEndpoints'
 * mobile_validated) and "notes" (CommunityEndpoints' posts, for diaries published to the
 * circle).
 */
final class ToolEndpoints {

    static final int MISSING_VALUE = 70080;
    static final int NOT_FOUND = 70081;
    static final int BAD_VALUE = 70082;
    static final int NO_TRANSLATION = 70083;
    /** updateTrip: days that hold records would go; the app asks and sends force_update 1. */
    static final int DAYS_WITH_RECORDS = 70084;
    /** Check-in: the account has no verified phone (the app opens phone verification). */
    static final int PHONE_NOT_VERIFIED = 70000;
    /** Check-in: already checked in today (the app reloads its calendar). */
    static final int CHECKED_TODAY = 70044;
    /** Redeem code: the third wrong code of the day; no more tries today. */
    static final int TOO_MANY_TRIES = 70050;
    static final int WRONG_CODE = 70051;
    static final int CODE_USED = 70052;
    static final int NOT_ENOUGH_FUND = 70053;
    /** Phone verification, as MobilePhoneVerifyActivity names them. */
    static final int WRONG_PASSWORD = 70020;
    static final int PHONE_EMPTY = 70027;
    static final int PHONE_FORMAT = 70028;
    static final int PASSWORD_OR_CODE_EMPTY = 70029;
    static final int WRONG_VERIFY_CODE = 70031;
    static final int NO_VERIFY_CODE = 70032;
    static final int PHONE_TAKEN = 70033;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    private static final DateTimeFormatter DOT_DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd", Locale.US);
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("MM月dd日 HH:mm", Locale.CHINA);
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;

    ToolEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
    }

    void register() {
        // world clock, currency, weather, translation
        server.route("tools/clock/getWorldClockByDestIds", this::worldClock);
        server.route("tools/currency/getCurrencys", this::currencies);
        server.route("tools/currency/getCurrencyByName", this::currenciesByName);
        server.route("tools/currency/transferCurrency", this::transferCurrency);
        server.route("tools/weather/getWeathers", this::weathers);
        server.route("tools/translate/getbls", this::languages);
        server.route("tools/translate/getLanguage", this::languagesByName);
        server.route("tools/translate/translate", this::translate);
        // account book
        server.route("tools/charge/saveCharge", this::saveCharge);
        server.route("tools/charge/getChargeList", this::chargeList);
        server.route("tools/charge/getCharge", this::charge);
        server.route("tools/charge/delCharge", this::delCharge);
        server.route("tools/charge/mergeCharge", this::mergeCharge);
        server.route("tools/charge/getChargeDests", this::chargeDests);
        server.route("tools/charge/getChargeAnalysis", this::chargeAnalysis);
        // notepad
        server.route("tools/notepad/saveNotepad", this::saveNotepad);
        server.route("tools/notepad/getNotepadList", this::notepadList);
        server.route("tools/notepad/getNotepad", this::notepad);
        server.route("tools/notepad/delNotepad", this::delNotepad);
        // trips
        server.route("tools/trip/saveTrip", this::saveTrip);
        server.route("tools/trip/updateTrip", this::updateTrip);
        server.route("tools/trip/getTempTrips", this::tempTrips);
        server.route("tools/trip/getTripList", this::tripList);
        server.route("tools/trip/updateTripTitle", this::updateTripTitle);
        server.route("tools/trip/updateTripCover", this::updateTripCover);
        server.route("tools/trip/delTrip", this::delTrip);
        server.route("tools/trip/setPrivate", this::setPrivate);
        server.route("tools/trip/getTripDayList", this::tripDayList);
        server.route("tools/trip/getTripDests", this::tripDests);
        server.route("tools/trip/saveDest", this::saveDest);
        server.route("tools/trip/delTripDest", this::delTripDest);
        server.route("tools/trip/updateTripDestName", this::updateTripDestName);
        server.route("tools/trip/getTripHotels", this::tripHotels);
        server.route("tools/trip/saveHotel", this::saveHotel);
        server.route("tools/trip/delTripHotel", this::delTripHotel);
        server.route("tools/trip/saveTripDiary", this::saveTripDiary);
        server.route("tools/trip/getTripDiary", this::tripDiary);
        server.route("tools/trip/getTodayMsg", this::todayMsg);
        server.route("tools/trip/pubMsg", this::pubMsg);
        server.route("tools/trip/viewTrip", this::viewTrip);
        server.route("tools/trip/getTripShareUrl", this::tripShareUrl);
        server.route("tools/trip/showTodayCharge", this::showTodayCharge);
        // medals and honours
        server.route("msg/getMedals", this::medals);
        server.route("msg/get_medals_rank", this::medalsRank);
        server.route("user/get_user_share", this::userShare);
        server.route("user/my_honor", this::honors);
        // check-in and phone verification
        server.route("user/getUserChecks", this::userChecks);
        server.route("user/check_here", this::checkHere);
        server.route("user/getUserMonthCheck", this::monthChecks);
        server.route("user/validate_mobile/v2", this::validateMobile);
        server.route("user/validate_mobile_ok", this::validateMobileOk);
        // travel fund
        server.route("my7zhou/fund", this::fund);
        server.route("exchange_goods/list", this::fundGoods);
        server.route("exchange_goods/exchange", this::exchangeGoods);
        server.route("exchange_goods/has_exchanege", this::exchangesLeft);
        server.route("my7zhou/ex_order", this::exchangeOrders);
        server.route("user/exchange_code", this::exchangeCode);
        // bonuses and invitations
        server.route("user/bonus", this::bonusList);
        server.route("user/get_bonus", this::redeemBonus);
        server.route("user/bonus4", this::bonus4);
        // GET_UNREAD_BONUS (MainActivity's BonusModelFetch): the unopened red envelopes, as bonus4; none without a session.
        server.route("user/getUnreadBonus", r -> server.account(r) == null ? Json.ok(new JsonArray()) : bonus4(r));
        server.route("user/get_bonus_by_type", this::bonusByType);
        server.route("user/invote_order", this::inviteOrders);
    }

    // ---- helpers ----

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String week(LocalDate d) {
        return WEEK[d.getDayOfWeek().getValue() - 1];
    }

    /** A date as the app writes it: "2024-06-05", "2024-6-5", "2024.06.05" or "2024.6.5"; null when it is none. */
    static LocalDate day(String text) {
        String t = text == null ? "" : text.trim();
        if (t.contains(" ")) {
            t = t.substring(0, t.indexOf(' '));
        }
        String[] p = t.split("[-.]");
        if (p.length != 3) {
            return null;
        }
        try {
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<String> strings(JsonArray a) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : a) {
            if (!e.isJsonNull()) {
                r.add(e.getAsString());
            }
        }
        return r;
    }

    /** The first row of a table whose field is value and whose "uid" is the account's, or null. */
    private JsonObject own(String table, String field, String value, Account a) {
        for (JsonObject o : store.rows(table, field, value)) {
            if (Json.str(o, "uid").equals(a.uid)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject city(String id) {
        return catalogue.city(id);
    }

    private JsonObject cityByName(String name) {
        for (JsonObject c : catalogue.cities()) {
            if (Json.str(c, "name").equals(name) || Json.str(c, "en_name").equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    /** Uploaded pictures named in the json's "img" list, as the stand-in's picture addresses. */
    private List<String> uploads(Request r, String kind, String id) {
        List<String> urls = new ArrayList<>();
        int i = 0;
        for (JsonElement part : Json.array(r.json, "img")) {
            Request.Upload upload = r.files.get(part.getAsString());
            if (upload != null && upload.bytes.length > 0) {
                urls.add(server.baseUrl() + "img/" + kind + "/" + id + "-" + (++i) + ".png");
            }
        }
        return urls;
    }

    private static JsonObject list(JsonArray all, Request r, int count) {
        return Json.ok(all, Page.of(r, count));
    }

    // ---- world clock ----

    /**
     * TOOLS_CLOCK_GET_WORLD_CLOCK {dest_ids [ids]}: per city InstrumentClockBean {destName,
     * is_in_china ("1" for a Chinese city), time_zone (hours from UTC, "8", "-7"), timeStamp (the
     * city's wall-clock time written as a UTC instant, seconds), time ("MM月dd日 HH:mm")}.
     */
    private JsonObject worldClock(Request r) {
        JsonArray data = new JsonArray();
        Instant now = Instant.now();
        for (String id : strings(Json.array(r.json, "dest_ids"))) {
            JsonObject c = city(id);
            if (c == null || Json.str(c, "timezone").isEmpty()) {
                return Json.error(NOT_FOUND, "没有该目的地的时区");
            }
            ZonedDateTime local = now.atZone(ZoneId.of(Json.str(c, "timezone")));
            int offsetSeconds = local.getOffset().getTotalSeconds();
            String zone = offsetSeconds % 3600 == 0 ? String.valueOf(offsetSeconds / 3600)
                    : String.valueOf(offsetSeconds / 3600.0);
            data.add(Json.obj("destName", Json.str(c, "name"),
                    "is_in_china", "9".equals(Json.str(c, "parent_id")) ? "1" : "0",
                    "time_zone", zone,
                    "timeStamp", String.valueOf(now.getEpochSecond() + offsetSeconds),
                    "time", local.format(CLOCK)));
        }
        return Json.ok(data);
    }

    // ---- currency ----

    private JsonObject currencyById(String curId) {
        return catalogue.find("currencies", "cur_id", curId);
    }

    private static JsonObject currencyBean(JsonObject c) {
        return Json.obj("curId", Json.str(c, "cur_id"), "curName", Json.str(c, "name"),
                "curEnName", Json.str(c, "code"), "icon", Json.str(c, "icon"));
    }

    /** TOOLS_CURRENCY_GET_CURRENCYS: every currency as CurrencyBean {curId, curName, curEnName, icon}. */
    private JsonObject currencies(Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.list("currencies")) {
            data.add(currencyBean(e.getAsJsonObject()));
        }
        return Json.ok(data);
    }

    /** TOOLS_CURRENCY_GET_CURRENCYS_BY_NAME {name}: the currencies whose name or code holds it. */
    private JsonObject currenciesByName(Request r) {
        String name = r.value("name").trim().toLowerCase(Locale.ROOT);
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.list("currencies")) {
            JsonObject c = e.getAsJsonObject();
            if (!name.isEmpty() && (Json.str(c, "name").toLowerCase(Locale.ROOT).contains(name)
                    || Json.str(c, "code").toLowerCase(Locale.ROOT).contains(name))) {
                data.add(currencyBean(c));
            }
        }
        return Json.ok(data);
    }

    /**
     * TOOLS_CURRENCY_TRANSFER_CURRENCY {sid (the source currency's id), amount, tids [ids]}: data
     * [amount of sid in each tid], from the rates (yuan per unit), in the order of tids.
     */
    private JsonObject transferCurrency(Request r) {
        JsonObject source = currencyById(r.value("sid"));
        if (source == null) {
            return Json.error(NOT_FOUND, "未知币种");
        }
        double amount = Json.number(r.json, "amount", 1);
        double yuan = amount * Json.number(source, "rate", 0);
        JsonArray data = new JsonArray();
        for (String tid : strings(Json.array(r.json, "tids"))) {
            JsonObject target = currencyById(tid);
            if (target == null) {
                return Json.error(NOT_FOUND, "未知币种");
            }
            double rate = yuan / Json.number(target, "rate", 1);
            data.add(Math.round(rate * 1000000d) / 1000000d);
        }
        return Json.ok(data);
    }

    /** Yuan of an amount in the currency with that id (an unknown id counts as yuan). */
    private double yuan(double amount, String curId) {
        JsonObject c = currencyById(curId);
        return c == null ? amount : amount * Json.number(c, "rate", 1);
    }

    // ---- weather ----

    /**
     * TOOLS_WEATHER_GET_WEATHER {dest_id}: WeatherBean pages, the given city first, then the cities
     * of the signed-in account's trips; a city without weather data has status "700001".
     */
    private JsonObject weathers(Request r) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(r.value("dest_id"));
        Account a = server.account(r);
        if (a != null) {
            for (JsonObject trip : store.rows("trips", "uid", a.uid)) {
                for (JsonElement e : Json.array(trip, "route")) {
                    JsonObject c = cityByName(Json.str(e.getAsJsonObject(), "dest_name"));
                    if (c != null) {
                        ids.add(Json.str(c, "id"));
                    }
                }
            }
        }
        JsonArray data = new JsonArray();
        for (String id : ids) {
            JsonObject c = city(id);
            if (c == null) {
                continue;
            }
            JsonObject w = catalogue.find("weather", "dest_id", id);
            if (w == null) {
                data.add(Json.obj("dest_name", Json.str(c, "name"), "dest_en_name", Json.str(c, "en_name"),
                        "status", "700001"));
                continue;
            }
            JsonArray daily = new JsonArray();
            LocalDate d = LocalDate.now();
            for (JsonElement f : Json.array(w, "forecast")) {
                daily.add(Json.obj("date", d.format(DAY), "condition_day", f.getAsString(),
                        "condition_day_icon", server.baseUrl() + "img/weather/" + f.getAsString() + ".png",
                        "condition_night", f.getAsString(),
                        "condition_night_icon", server.baseUrl() + "img/weather/" + f.getAsString() + ".png",
                        "temp_min", Json.str(w, "temp_min"), "temp_max", Json.str(w, "temp_max")));
                d = d.plusDays(1);
            }
            data.add(Json.obj("weather_id", id, "dest_name", Json.str(c, "name"),
                    "dest_en_name", Json.str(c, "en_name"), "temperature", Json.str(w, "temperature"),
                    "temp_min", Json.str(w, "temp_min"), "temp_max", Json.str(w, "temp_max"),
                    "visibility", Json.str(w, "visibility"), "fl", Json.str(w, "fl"),
                    "humidity", Json.str(w, "humidity"), "pcpn", Json.str(w, "pcpn"), "pressure", "1010",
                    "condition", Json.str(w, "weather"),
                    "condition_icon", server.baseUrl() + "img/weather/" + Json.str(w, "weather") + ".png",
                    "sunrise", Json.str(w, "sunrise"), "sunset", Json.str(w, "sunset"),
                    "update_time", LocalDateTime.now().format(MINUTE), "status", "ok", "daily", daily));
        }
        return Json.ok(data);
    }

    // ---- translation ----

    /** TOOLS_TRANSLATE_GETBLS: the languages LanguageBean {name, short_name, icon} (Chinese is the app's own row). */
    private JsonObject languages(Request r) {
        return Json.ok(catalogue.list("languages").deepCopy());
    }

    /** TOOLS_TRANSLATE_GET_LANGUAGE {name}: the languages whose name holds it. */
    private JsonObject languagesByName(Request r) {
        String name = r.value("name").trim();
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.list("languages")) {
            if (!name.isEmpty() && Json.str(e.getAsJsonObject(), "name").contains(name)) {
                data.add(e.deepCopy());
            }
        }
        return Json.ok(data);
    }

    private static String bare(String text) {
        return text.trim().replaceAll("[\\s?!.,。？！，]+$", "").toLowerCase(Locale.ROOT);
    }

    /**
     * TOOLS_TRANSLATE_TRANSLATE {sl, tl, q}: TranslateBean {sl, tl, results [{src, dst}]}, one
     * result per line of q, from the phrase table; a line the table lacks is refused.
     */
    private JsonObject translate(Request r) {
        String sl = r.value("sl");
        String tl = r.value("tl");
        JsonArray phrases = catalogue.list("phrases");
        JsonObject first = phrases.size() > 0 ? phrases.get(0).getAsJsonObject() : null;
        if (first == null || !first.has(sl) || !first.has(tl)) {
            return Json.error(BAD_VALUE, "暂不支持该语言");
        }
        JsonArray results = new JsonArray();
        for (String line : r.value("q").split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String dst = null;
            for (JsonElement e : catalogue.list("phrases")) {
                JsonObject p = e.getAsJsonObject();
                if (bare(Json.str(p, sl)).equals(bare(line))) {
                    dst = Json.str(p, tl);
                    break;
                }
            }
            if (dst == null) {
                return Json.error(NO_TRANSLATION, "暂时无法翻译：" + line.trim());
            }
            results.add(Json.obj("src", line.trim(), "dst", dst));
        }
        if (results.size() == 0) {
            return Json.error(MISSING_VALUE, "请输入要翻译的内容");
        }
        return Json.ok(Json.obj("sl", sl, "tl", tl, "results", results));
    }

    // ---- account book ----

    private static final String[] CHARGE_TYPES = {"其他", "交通", "门票", "餐饮", "娱乐", "购物", "住宿", "医疗"};

    /**
     * TOOLS_CHARGE_SAVE_CHARGE {charge_id (edit), amount, charge_type "0".."7", currency_type (a
     * currency id), remark, charge_date_str, dest_id, img ["file1"…]} with the pictures as parts:
     * data {charge_id, charge_count: the other records of that day (the app offers to add to one)}.
     */
    private JsonObject saveCharge(Request r) {
        Account a = server.requireAccount(r);
        LocalDate date = day(r.value("charge_date_str"));
        if (date == null) {
            return Json.error(MISSING_VALUE, "请选择日期");
        }
        double amount = Json.number(r.json, "amount", 0);
        if (amount <= 0) {
            return Json.error(BAD_VALUE, "请输入正确的金额");
        }
        int type = Json.integer(r.json, "charge_type", -1);
        if (type < 0 || type >= CHARGE_TYPES.length) {
            return Json.error(BAD_VALUE, "请选择消费类型");
        }
        if (currencyById(r.value("currency_type")) == null) {
            return Json.error(NOT_FOUND, "未知币种");
        }
        JsonObject c;
        String chargeId = r.value("charge_id");
        if (!chargeId.isEmpty()) {
            c = own("charges", "charge_id", chargeId, a);
            if (c == null) {
                return Json.error(NOT_FOUND, "账单不存在");
            }
        } else {
            chargeId = String.valueOf(store.nextId("charge", 100));
            c = Json.obj("uid", a.uid, "charge_id", chargeId,
                    "charge_group", String.valueOf(store.nextId("charge_group", 100)));
            store.table("charges").add(c);
        }
        JsonObject dest = city(r.value("dest_id"));
        c.addProperty("amount", amount);
        c.addProperty("charge_type", String.valueOf(type));
        c.addProperty("currency_type", r.value("currency_type"));
        c.addProperty("remark", r.value("remark"));
        c.addProperty("charge_date_str", date.format(DAY));
        c.addProperty("dest_id", dest == null ? "" : Json.str(dest, "id"));
        c.addProperty("dest_name", dest == null ? "" : Json.str(dest, "name"));
        List<String> imgs = uploads(r, "charge", chargeId);
        if (!imgs.isEmpty() || Json.array(r.json, "img").size() > 0 || !c.has("imgs")) {
            c.addProperty("imgs", String.join(";", imgs));
        }
        Set<String> groups = new LinkedHashSet<>();
        for (JsonObject o : store.rows("charges", "uid", a.uid)) {
            if (o != c && Json.str(o, "charge_date_str").equals(date.format(DAY))) {
                groups.add(Json.str(o, "charge_group"));
            }
        }
        return Json.ok(Json.obj("charge_id", chargeId, "charge_count", String.valueOf(groups.size())));
    }

    /** The account's charges that a request's filters keep: start/end time, dest_ids, one day. */
    private List<JsonObject> filteredCharges(Account a, Request r) {
        LocalDate start = day(r.value("start_time"));
        LocalDate end = day(r.value("end_time"));
        LocalDate only = day(r.value("charge_date_str"));
        List<String> dests = strings(Json.array(r.json, "dest_ids"));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject c : store.rows("charges", "uid", a.uid)) {
            LocalDate d = day(Json.str(c, "charge_date_str"));
            if ((start != null && d.isBefore(start)) || (end != null && d.isAfter(end))
                    || (only != null && !d.equals(only))
                    || (!dests.isEmpty() && !dests.contains(Json.str(c, "dest_id")))) {
                continue;
            }
            kept.add(c);
        }
        return kept;
    }

    private JsonObject chargeItem(JsonObject c) {
        JsonObject cur = currencyById(Json.str(c, "currency_type"));
        String symbol = cur == null ? "¥" : Json.str(cur, "symbol");
        double amount = Json.number(c, "amount", 0);
        return Json.obj("charge_id", Json.str(c, "charge_id"), "charge_type", Json.str(c, "charge_type"),
                "dest_name", Json.str(c, "dest_name"), "amount", amount, "remark", Json.str(c, "remark"),
                "imgs", Json.str(c, "imgs"), "charge_group", Json.str(c, "charge_group"),
                "formated_amount", symbol + Json.money(amount));
    }

    /**
     * TOOLS_CHARGE_GET_CHARGE_LIST {pagination, start_time, end_time, dest_ids, charge_date_str}:
     * the records (charges of one group), latest day first, as ChargeListBean {date, week, dest,
     * total (yuan), charges [{charge_id, charge_type, dest_name, amount, remark, imgs,
     * charge_group, formated_amount}]}.
     */
    private JsonObject chargeList(Request r) {
        Account a = server.requireAccount(r);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject c : filteredCharges(a, r)) {
            String g = Json.str(c, "charge_group");
            if (!groups.containsKey(g)) {
                groups.put(g, new ArrayList<JsonObject>());
            }
            groups.get(g).add(c);
        }
        List<List<JsonObject>> records = new ArrayList<>(groups.values());
        Collections.sort(records, new Comparator<List<JsonObject>>() {
            @Override
            public int compare(List<JsonObject> x, List<JsonObject> y) {
                int byDate = Json.str(y.get(0), "charge_date_str").compareTo(Json.str(x.get(0), "charge_date_str"));
                return byDate != 0 ? byDate
                        : Json.integer(y.get(0), "charge_group", 0) - Json.integer(x.get(0), "charge_group", 0);
            }
        });
        JsonArray data = new JsonArray();
        for (List<JsonObject> record : records) {
            double total = 0;
            Set<String> dests = new LinkedHashSet<>();
            JsonArray charges = new JsonArray();
            for (JsonObject c : record) {
                total += yuan(Json.number(c, "amount", 0), Json.str(c, "currency_type"));
                if (!Json.str(c, "dest_name").isEmpty()) {
                    dests.add(Json.str(c, "dest_name"));
                }
                charges.add(chargeItem(c));
            }
            LocalDate d = day(Json.str(record.get(0), "charge_date_str"));
            data.add(Json.obj("date", d.format(DAY), "week", week(d), "dest", String.join("、", dests),
                    "total", "¥" + Json.money(total), "charges", charges));
        }
        return list(data, r, 10);
    }

    /**
     * TOOLS_CHARGE_GET_CHARGE {charge_id}: AddBiaryBook1Bean {charge_id, dest_id, dest_name,
     * charge_type, currency_type, currency (its code), remark, amount, imgs, thumb_imgs,
     * charge_date_str}.
     */
    private JsonObject charge(Request r) {
        Account a = server.requireAccount(r);
        JsonObject c = own("charges", "charge_id", r.value("charge_id"), a);
        if (c == null) {
            return Json.error(NOT_FOUND, "账单不存在");
        }
        JsonObject cur = currencyById(Json.str(c, "currency_type"));
        JsonObject data = Json.pick(c, "charge_id", "dest_id", "dest_name", "charge_type", "currency_type",
                "remark", "amount", "imgs", "charge_date_str");
        data.addProperty("thumb_imgs", Json.str(c, "imgs"));
        data.addProperty("currency", cur == null ? "" : Json.str(cur, "code"));
        return Json.ok(data);
    }

    /** TOOLS_CHARGE_DEL_CHARGE {charge_id}: status only. */
    private JsonObject delCharge(Request r) {
        Account a = server.requireAccount(r);
        JsonObject c = own("charges", "charge_id", r.value("charge_id"), a);
        if (c == null) {
            return Json.error(NOT_FOUND, "账单不存在");
        }
        store.table("charges").remove(c);
        return Json.ok(null);
    }

    /** TOOLS_CHARGE_MERGE_CHARGE {charge_id, charge_group}: the charge joins that record; status only. */
    private JsonObject mergeCharge(Request r) {
        Account a = server.requireAccount(r);
        JsonObject c = own("charges", "charge_id", r.value("charge_id"), a);
        if (c == null || own("charges", "charge_group", r.value("charge_group"), a) == null) {
            return Json.error(NOT_FOUND, "请选择要添加到的记账");
        }
        c.addProperty("charge_group", r.value("charge_group"));
        return Json.ok(null);
    }

    /** TOOLS_CHARGE_GET_CHARGE_DESTS {start_time, end_time}: ChargeDests {dest_id, dest_name} of the charges. */
    private JsonObject chargeDests(Request r) {
        Account a = server.requireAccount(r);
        Map<String, String> dests = new LinkedHashMap<>();
        for (JsonObject c : filteredCharges(a, r)) {
            if (!Json.str(c, "dest_id").isEmpty()) {
                dests.put(Json.str(c, "dest_id"), Json.str(c, "dest_name"));
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, String> e : dests.entrySet()) {
            data.add(Json.obj("dest_id", e.getKey(), "dest_name", e.getValue()));
        }
        return Json.ok(data);
    }

    /**
     * TOOLS_CHARGE_GET_CHARGE_ANGLYSIS {start_time, end_time, dest_ids}: AnglysisBean {total
     * (yuan), charges [{charge_type, amount (yuan)}]}, one row per type spent on.
     */
    private JsonObject chargeAnalysis(Request r) {
        Account a = server.requireAccount(r);
        Map<Integer, Double> byType = new TreeMap<>();
        double total = 0;
        for (JsonObject c : filteredCharges(a, r)) {
            double y = yuan(Json.number(c, "amount", 0), Json.str(c, "currency_type"));
            int type = Json.integer(c, "charge_type", 0);
            byType.put(type, (byType.containsKey(type) ? byType.get(type) : 0) + y);
            total += y;
        }
        JsonArray charges = new JsonArray();
        for (Map.Entry<Integer, Double> e : byType.entrySet()) {
            charges.add(Json.obj("charge_type", String.valueOf(e.getKey()),
                    "amount", Math.round(e.getValue() * 100) / 100d));
        }
        return Json.ok(Json.obj("total", Math.round(total * 100) / 100d, "charges", charges));
    }

    // ---- notepad ----

    private static JsonObject notepadBean(JsonObject n) {
        return Json.pick(n, "notepad_id", "title", "content", "need_caution", "imgs", "note_date", "caution_time");
    }

    /**
     * TOOLS_NOTEPAD_SAVE_NOTEPAD {notepad_id (edit), title, content (pictures as the app's marker),
     * note_date, need_caution 0|1, caution_time, img ["file1"…]}: data = the note's id.
     */
    private JsonObject saveNotepad(Request r) {
        Account a = server.requireAccount(r);
        String title = r.value("title").trim();
        String content = r.value("content");
        if (title.isEmpty() && content.trim().isEmpty() && Json.array(r.json, "img").size() == 0) {
            return Json.error(MISSING_VALUE, "请输入记事内容");
        }
        if (day(r.value("note_date")) == null) {
            return Json.error(MISSING_VALUE, "请选择日期");
        }
        boolean caution = "1".equals(r.value("need_caution"));
        if (caution && day(r.value("caution_time")) == null) {
            return Json.error(MISSING_VALUE, "请选择提醒时间");
        }
        JsonObject n;
        String id = r.value("notepad_id");
        if (!id.isEmpty()) {
            n = own("notepads", "notepad_id", id, a);
            if (n == null) {
                return Json.error(NOT_FOUND, "记事不存在");
            }
        } else {
            id = String.valueOf(store.nextId("notepad", 100));
            n = Json.obj("uid", a.uid, "notepad_id", id);
            store.table("notepads").add(n);
        }
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("note_date", r.value("note_date"));
        n.addProperty("need_caution", caution ? "1" : "0");
        n.addProperty("caution_time", caution ? r.value("caution_time") : "");
        List<String> imgs = uploads(r, "notepad", id);
        n.addProperty("imgs", String.join(";", imgs));
        return Json.ok(id);
    }

    /**
     * TOOLS_NOTEPAD_GET_NOTEPAD_LIST {pagination, date (one day)}: DiaryBook2Bean {date, week,
     * notepads [NotepadsBean]} per day, latest day first.
     */
    private JsonObject notepadList(Request r) {
        Account a = server.requireAccount(r);
        LocalDate only = day(r.value("date"));
        TreeMap<LocalDate, JsonArray> byDay = new TreeMap<>(Collections.reverseOrder());
        List<JsonObject> notes = new ArrayList<>(store.rows("notepads", "uid", a.uid));
        Collections.reverse(notes);
        for (JsonObject n : notes) {
            LocalDate d = day(Json.str(n, "note_date"));
            if (only != null && !only.equals(d)) {
                continue;
            }
            if (!byDay.containsKey(d)) {
                byDay.put(d, new JsonArray());
            }
            byDay.get(d).add(notepadBean(n));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<LocalDate, JsonArray> e : byDay.entrySet()) {
            data.add(Json.obj("date", e.getKey().format(DOT_DAY), "week", week(e.getKey()), "notepads", e.getValue()));
        }
        return list(data, r, 10);
    }

    /** TOOLS_NOTEPAD_GET_NOTEPAD {notepad_id}: NotepadsBean. */
    private JsonObject notepad(Request r) {
        Account a = server.requireAccount(r);
        JsonObject n = own("notepads", "notepad_id", r.value("notepad_id"), a);
        if (n == null) {
            return Json.error(NOT_FOUND, "记事不存在");
        }
        return Json.ok(notepadBean(n));
    }

    /** TOOLS_NOTEPAD_DEL_NOTEPAD {notepad_id}: status only. */
    private JsonObject delNotepad(Request r) {
        Account a = server.requireAccount(r);
        JsonObject n = own("notepads", "notepad_id", r.value("notepad_id"), a);
        if (n == null) {
            return Json.error(NOT_FOUND, "记事不存在");
        }
        store.table("notepads").remove(n);
        return Json.ok(null);
    }

    // ---- trips ----

    /**
     * The route as sent (dests [{dest_name, start_date, end_date}]: the start point, then the
     * places), checked; null when an entry lacks its city or dates.
     */
    private static List<JsonObject> route(Request r) {
        List<JsonObject> route = new ArrayList<>();
        for (JsonElement e : Json.array(r.json, "dests")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate start = day(Json.str(o, "start_date"));
            LocalDate end = day(Json.str(o, "end_date"));
            if (Json.str(o, "dest_name").trim().isEmpty() || start == null) {
                return null;
            }
            if (end == null || end.isBefore(start)) {
                end = start;
            }
            route.add(Json.obj("dest_name", Json.str(o, "dest_name").trim(), "start_date", start.format(DAY),
                    "end_date", end.format(DAY)));
        }
        return route;
    }

    /** The cities of each day of a route: the start point on its day, each place on each of its days. */
    private static TreeMap<LocalDate, List<String>> routeDays(List<JsonObject> route) {
        TreeMap<LocalDate, List<String>> days = new TreeMap<>();
        for (int i = 0; i < route.size(); i++) {
            JsonObject o = route.get(i);
            LocalDate start = day(Json.str(o, "start_date"));
            LocalDate end = i == 0 ? start : day(Json.str(o, "end_date"));
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                if (!days.containsKey(d)) {
                    days.put(d, new ArrayList<String>());
                }
                if (!days.get(d).contains(Json.str(o, "dest_name"))) {
                    days.get(d).add(Json.str(o, "dest_name"));
                }
            }
        }
        if (!days.isEmpty()) {
            for (LocalDate d = days.firstKey(); d.isBefore(days.lastKey()); d = d.plusDays(1)) {
                if (!days.containsKey(d)) {
                    days.put(d, new ArrayList<String>());
                }
            }
        }
        return days;
    }

    private static String routeNames(List<JsonObject> route, int from) {
        Set<String> names = new LinkedHashSet<>();
        for (int i = from; i < route.size(); i++) {
            names.add(Json.str(route.get(i), "dest_name"));
        }
        return String.join("-", names);
    }

    private void addDay(Account a, String tripId, LocalDate d, List<String> cities) {
        String dayId = String.valueOf(store.nextId("trip_day", 100));
        store.table("trip_days").add(Json.obj("uid", a.uid, "trip_id", tripId, "day_id", dayId, "date", d.format(DAY)));
        for (String c : cities) {
            store.table("trip_dests").add(Json.obj("day_id", dayId,
                    "trip_dest_id", String.valueOf(store.nextId("trip_dest", 100)), "dest_name", c));
        }
    }

    private List<JsonObject> days(String tripId) {
        List<JsonObject> days = new ArrayList<>(store.rows("trip_days", "trip_id", tripId));
        Collections.sort(days, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Json.str(x, "date").compareTo(Json.str(y, "date"));
            }
        });
        return days;
    }

    private void removeDay(JsonObject day) {
        String dayId = Json.str(day, "day_id");
        store.table("trip_days").remove(day);
        store.table("trip_dests").removeAll(store.rows("trip_dests", "day_id", dayId));
        store.table("trip_hotels").removeAll(store.rows("trip_hotels", "day_id", dayId));
        store.table("trip_diaries").removeAll(store.rows("trip_diaries", "day_id", dayId));
    }

    /**
     * TOOLS_TRIP_SAVE_TRIP {dests [SetRouteBean]}: a new trip with one day per date from the start
     * to the last place's end, each day holding the cities of the route on that date; status only.
     */
    private JsonObject saveTrip(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> route = route(r);
        if (route == null || route.size() < 2) {
            return Json.error(MISSING_VALUE, "请选择游玩地点和日期");
        }
        String tripId = String.valueOf(store.nextId("trip", 100));
        String places = routeNames(route, 1);
        JsonArray routeJson = new JsonArray();
        for (JsonObject o : route) {
            routeJson.add(o);
        }
        store.table("trips").add(Json.obj("uid", a.uid, "trip_id", tripId,
                "title", places.replace("-", "、") + "之旅", "cover", "", "is_private", "0",
                "show_today_charge", "0", "route", routeJson));
        for (Map.Entry<LocalDate, List<String>> e : routeDays(route).entrySet()) {
            addDay(a, tripId, e.getKey(), e.getValue());
        }
        return Json.ok(Json.obj("trip_id", tripId));
    }

    /**
     * TOOLS_UPDATE_TRIP {trip_id, dests, force_update}: the new route; days leaving the trip go with
     * their cities, hotels and diaries; when any of them holds a hotel or a diary the change needs
     * force_update 1 (otherwise error 70084, which the app asks about).
     */
    private JsonObject updateTrip(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = own("trips", "trip_id", r.value("trip_id"), a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        List<JsonObject> route = route(r);
        if (route == null || route.size() < 2) {
            return Json.error(MISSING_VALUE, "请选择游玩地点和日期");
        }
        TreeMap<LocalDate, List<String>> newDays = routeDays(route);
        List<JsonObject> leaving = new ArrayList<>();
        Set<LocalDate> kept = new LinkedHashSet<>();
        boolean hasRecords = false;
        for (JsonObject d : days(Json.str(trip, "trip_id"))) {
            LocalDate date = day(Json.str(d, "date"));
            if (newDays.containsKey(date)) {
                kept.add(date);
            } else {
                leaving.add(d);
                hasRecords |= !store.rows("trip_hotels", "day_id", Json.str(d, "day_id")).isEmpty()
                        || !store.rows("trip_diaries", "day_id", Json.str(d, "day_id")).isEmpty();
            }
        }
        if (hasRecords && !"1".equals(r.value("force_update"))) {
            return Json.error(DAYS_WITH_RECORDS, "删除的日期中有已记录的酒店或日志");
        }
        for (JsonObject d : leaving) {
            removeDay(d);
        }
        for (Map.Entry<LocalDate, List<String>> e : newDays.entrySet()) {
            if (!kept.contains(e.getKey())) {
                addDay(a, Json.str(trip, "trip_id"), e.getKey(), e.getValue());
            }
        }
        JsonArray routeJson = new JsonArray();
        for (JsonObject o : route) {
            routeJson.add(o);
        }
        trip.add("route", routeJson);
        return Json.ok(null);
    }

    /** TOOLS_GET_TEMP_TRIPS {trip_id}: the trip's route [SetRouteBean]. */
    private JsonObject tempTrips(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = own("trips", "trip_id", r.value("trip_id"), a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        return Json.ok(Json.array(trip, "route").deepCopy());
    }

    /** TOOLS_TRIP_GET_TRIP_LIST {pagination}: TripListBean {trip_id, title, cover, dest, is_private}, newest first. */
    private JsonObject tripList(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> trips = new ArrayList<>(store.rows("trips", "uid", a.uid));
        Collections.reverse(trips);
        JsonArray data = new JsonArray();
        for (JsonObject t : trips) {
            List<JsonObject> route = new ArrayList<>();
            for (JsonElement e : Json.array(t, "route")) {
                route.add(e.getAsJsonObject());
            }
            JsonObject item = Json.pick(t, "trip_id", "title", "cover", "is_private");
            item.addProperty("dest", routeNames(route, 0));
            data.add(item);
        }
        return list(data, r, 10);
    }

    private JsonObject ownTrip(Request r, Account a) {
        return own("trips", "trip_id", r.value("trip_id"), a);
    }

    /** TOOLS_TRIP_UPDATE_TRIP_TITLE {trip_id, title}: status only. */
    private JsonObject updateTripTitle(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        if (r.value("title").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请输入行程名称");
        }
        trip.addProperty("title", r.value("title").trim());
        return Json.ok(null);
    }

    /** TOOLS_TRIP_UPDATE_TRIP_COVER {trip_id} with the picture as a part: data {cover}. */
    private JsonObject updateTripCover(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        if (r.files.isEmpty()) {
            return Json.error(MISSING_VALUE, "图片上传失败");
        }
        String cover = server.baseUrl() + "img/trip/" + Json.str(trip, "trip_id") + "-"
                + store.nextId("trip_cover", 0) + ".png";
        trip.addProperty("cover", cover);
        return Json.ok(Json.obj("cover", cover));
    }

    /** TOOLS_TRIP_DEL_TRIP {trip_id}: the trip and its days; status only. */
    private JsonObject delTrip(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        for (JsonObject d : days(Json.str(trip, "trip_id"))) {
            removeDay(d);
        }
        store.table("trips").remove(trip);
        return Json.ok(null);
    }

    /** TOOLS_TRIP_SET_PRIVATE {trip_id, is_private 0|1}: status only. */
    private JsonObject setPrivate(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        trip.addProperty("is_private", "1".equals(r.value("is_private")) ? "1" : "0");
        return Json.ok(null);
    }

    private String dayDests(String dayId) {
        List<String> names = new ArrayList<>();
        for (JsonObject d : store.rows("trip_dests", "day_id", dayId)) {
            names.add(Json.str(d, "dest_name"));
        }
        return String.join("、", names);
    }

    private String dayHotels(String dayId) {
        List<String> names = new ArrayList<>();
        for (JsonObject h : store.rows("trip_hotels", "day_id", dayId)) {
            names.add(Json.str(h, "hotel_name"));
        }
        return String.join("、", names);
    }

    private double dayCharges(Account a, String date, int[] count) {
        double total = 0;
        for (JsonObject c : store.rows("charges", "uid", a.uid)) {
            if (Json.str(c, "charge_date_str").equals(date)) {
                total += yuan(Json.number(c, "amount", 0), Json.str(c, "currency_type"));
                count[0]++;
            }
        }
        return total;
    }

    private int dayNotepads(Account a, LocalDate date) {
        int n = 0;
        for (JsonObject o : store.rows("notepads", "uid", a.uid)) {
            if (date.equals(day(Json.str(o, "note_date")))) {
                n++;
            }
        }
        return n;
    }

    /** A day of a trip, the fields TripDayBean and JourneyPreviewBean share. */
    private JsonObject dayItem(Account a, JsonObject d, int index) {
        String dayId = Json.str(d, "day_id");
        LocalDate date = day(Json.str(d, "date"));
        JsonObject diary = store.rows("trip_diaries", "day_id", dayId).isEmpty() ? null
                : store.rows("trip_diaries", "day_id", dayId).get(0);
        int[] count = {0};
        double charges = dayCharges(a, Json.str(d, "date"), count);
        String diaryText = diary == null ? "" : (Json.str(diary, "title").isEmpty() ? Json.str(diary, "content")
                : Json.str(diary, "title"));
        return Json.obj("day_id", dayId, "name", "第" + (index + 1) + "天", "dest", dayDests(dayId),
                "date", date.format(DAY), "week", week(date),
                "dest_count", String.valueOf(store.rows("trip_dests", "day_id", dayId).size()),
                "hotel", dayHotels(dayId), "charge_count", String.valueOf(count[0]),
                "notepad_count", String.valueOf(dayNotepads(a, date)), "diary", diaryText,
                "diary_img", diary == null ? "" : Json.str(diary, "thumb_img"),
                "formated_charge_count", "¥" + Json.money(charges));
    }

    /**
     * TOOLS_TRIP_GET_TRIP_DAY_LIST {trip_id, pagination}: TripDayBean {day_id, name ("第1天"), dest,
     * date, week, dest_count, hotel, charge_count, notepad_count, diary, diary_img,
     * formated_charge_count} per day, in date order.
     */
    private JsonObject tripDayList(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        JsonArray data = new JsonArray();
        List<JsonObject> days = days(Json.str(trip, "trip_id"));
        for (int i = 0; i < days.size(); i++) {
            data.add(dayItem(a, days.get(i), i));
        }
        return list(data, r, 10);
    }

    /** The trip day of the request's day_id when it is the account's, or null. */
    private JsonObject ownDay(String dayId, Account a) {
        return own("trip_days", "day_id", dayId, a);
    }

    /** TOOLS_TRIP_GET_TRIP_DESTS {day_id}: JourneyDestBean {trip_dest_id, dest_name}. */
    private JsonObject tripDests(Request r) {
        Account a = server.requireAccount(r);
        if (ownDay(r.value("day_id"), a) == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject d : store.rows("trip_dests", "day_id", r.value("day_id"))) {
            data.add(Json.pick(d, "trip_dest_id", "dest_name"));
        }
        return Json.ok(data);
    }

    /** TOOLS_TRIP_SAVE_DEST {day_id, dest_name}: a city more on that day; status only. */
    private JsonObject saveDest(Request r) {
        Account a = server.requireAccount(r);
        if (ownDay(r.value("day_id"), a) == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        if (r.value("dest_name").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请输入城市");
        }
        store.table("trip_dests").add(Json.obj("day_id", r.value("day_id"),
                "trip_dest_id", String.valueOf(store.nextId("trip_dest", 100)),
                "dest_name", r.value("dest_name").trim()));
        return Json.ok(null);
    }

    /** The trip city of trip_dest_id when its day is the account's, or null. */
    private JsonObject ownTripDest(Request r, Account a) {
        List<JsonObject> rows = store.rows("trip_dests", "trip_dest_id", r.value("trip_dest_id"));
        return rows.isEmpty() || ownDay(Json.str(rows.get(0), "day_id"), a) == null ? null : rows.get(0);
    }

    /** TOOLS_TRIP_DEL_TRIP_DESTS {trip_dest_id}: status only. */
    private JsonObject delTripDest(Request r) {
        Account a = server.requireAccount(r);
        JsonObject d = ownTripDest(r, a);
        if (d == null) {
            return Json.error(NOT_FOUND, "城市不存在");
        }
        store.table("trip_dests").remove(d);
        return Json.ok(null);
    }

    /** TOOLS_UPDATE_TRIP_DEST_NAME {trip_dest_id, dest_name}: status only. */
    private JsonObject updateTripDestName(Request r) {
        Account a = server.requireAccount(r);
        JsonObject d = ownTripDest(r, a);
        if (d == null) {
            return Json.error(NOT_FOUND, "城市不存在");
        }
        if (r.value("dest_name").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请输入城市");
        }
        d.addProperty("dest_name", r.value("dest_name").trim());
        return Json.ok(null);
    }

    /** TOOLS_TRIP_GET_TRIP_HOTELS {day_id}: JourneyHotelBean {hotel_id, hotel_name}. */
    private JsonObject tripHotels(Request r) {
        Account a = server.requireAccount(r);
        if (ownDay(r.value("day_id"), a) == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject h : store.rows("trip_hotels", "day_id", r.value("day_id"))) {
            data.add(Json.pick(h, "hotel_id", "hotel_name"));
        }
        return Json.ok(data);
    }

    /** TOOLS_TRIP_SAVE_HOTEL {day_id, hotel}: status only. */
    private JsonObject saveHotel(Request r) {
        Account a = server.requireAccount(r);
        if (ownDay(r.value("day_id"), a) == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        if (r.value("hotel").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请输入酒店名称");
        }
        store.table("trip_hotels").add(Json.obj("day_id", r.value("day_id"),
                "hotel_id", String.valueOf(store.nextId("trip_hotel", 100)), "hotel_name", r.value("hotel").trim()));
        return Json.ok(null);
    }

    /** TOOLS_TRIP_DEL_TRIP_HOTEL {hotel_id}: status only. */
    private JsonObject delTripHotel(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> rows = store.rows("trip_hotels", "hotel_id", r.value("hotel_id"));
        if (rows.isEmpty() || ownDay(Json.str(rows.get(0), "day_id"), a) == null) {
            return Json.error(NOT_FOUND, "酒店不存在");
        }
        store.table("trip_hotels").remove(rows.get(0));
        return Json.ok(null);
    }

    /**
     * TOOLS_TRIP_SAVE_TRIP_DIARY {diary_id (edit) or day_id, title, content, img ["file1"…]}: the
     * day's diary (its pictures joined by ","); data = the diary's id.
     */
    private JsonObject saveTripDiary(Request r) {
        Account a = server.requireAccount(r);
        JsonObject diary;
        if (!r.value("diary_id").isEmpty()) {
            diary = own("trip_diaries", "diary_id", r.value("diary_id"), a);
            if (diary == null) {
                return Json.error(NOT_FOUND, "日志不存在");
            }
        } else {
            if (ownDay(r.value("day_id"), a) == null) {
                return Json.error(NOT_FOUND, "行程不存在");
            }
            if (!store.rows("trip_diaries", "day_id", r.value("day_id")).isEmpty()) {
                diary = store.rows("trip_diaries", "day_id", r.value("day_id")).get(0);
            } else {
                diary = Json.obj("uid", a.uid, "day_id", r.value("day_id"),
                        "diary_id", String.valueOf(store.nextId("trip_diary", 100)), "msg_id", "");
                store.table("trip_diaries").add(diary);
            }
        }
        if (r.value("title").trim().isEmpty() && r.value("content").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请输入日志内容");
        }
        diary.addProperty("title", r.value("title").trim());
        diary.addProperty("content", r.value("content"));
        List<String> imgs = uploads(r, "diary", Json.str(diary, "diary_id"));
        if (!imgs.isEmpty()) {
            diary.addProperty("img", String.join(",", imgs));
            diary.addProperty("thumb_img", imgs.get(0));
        } else if (!diary.has("img")) {
            diary.addProperty("img", "");
            diary.addProperty("thumb_img", "");
        }
        return Json.ok(Json.str(diary, "diary_id"));
    }

    /**
     * TOOLS_TRIP_GET_TRIP_DIARY {day_id}: JourneyDiaryBean {diary_id, title, content, img,
     * thumb_img}; no diary yet gives no data.
     */
    private JsonObject tripDiary(Request r) {
        Account a = server.requireAccount(r);
        if (ownDay(r.value("day_id"), a) == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        List<JsonObject> rows = store.rows("trip_diaries", "day_id", r.value("day_id"));
        return Json.ok(rows.isEmpty() ? null
                : Json.pick(rows.get(0), "diary_id", "title", "content", "img", "thumb_img"));
    }

    /**
     * TOOLS_TRIP_GET_TODAY_MSG {date, pagination}: the account's circle posts of that day
     * (CommunityEndpoints' "notes") as JourneyTodayMsgBean {msg_id, content, thumb_imgs, imgs
     * (";"-separated), dest_name, dest_en_name}.
     */
    private JsonObject todayMsg(Request r) {
        Account a = server.requireAccount(r);
        LocalDate date = day(r.value("date"));
        JsonArray data = new JsonArray();
        for (JsonObject n : store.rows("notes", "user_id", a.uid)) {
            LocalDate posted = Instant.ofEpochSecond(Json.integer(n, "create_time", 0))
                    .atZone(ZoneId.systemDefault()).toLocalDate();
            if (date == null || !date.equals(posted)) {
                continue;
            }
            JsonObject c = city(Json.str(n, "dest_id"));
            String imgs = String.join(";", strings(Json.array(n, "imgs")));
            data.add(Json.obj("msg_id", Json.str(n, "msg_id"), "content", Json.str(n, "content"),
                    "thumb_imgs", imgs, "imgs", imgs, "dest_name", c == null ? "" : Json.str(c, "name"),
                    "dest_en_name", c == null ? "" : Json.str(c, "en_name")));
        }
        return list(data, r, 10);
    }

    /** TOOLS_TRIP_PUB_MSG {diary_id}: the diary becomes a post of the travel circle; data {msg_id}. */
    private JsonObject pubMsg(Request r) {
        Account a = server.requireAccount(r);
        JsonObject diary = own("trip_diaries", "diary_id", r.value("diary_id"), a);
        if (diary == null) {
            return Json.error(NOT_FOUND, "日志不存在");
        }
        if (!Json.str(diary, "msg_id").isEmpty()) {
            return Json.error(BAD_VALUE, "该日志已发表");
        }
        String msgId = String.valueOf(store.nextId("note", 100));
        JsonArray imgs = new JsonArray();
        for (String img : Json.str(diary, "img").split(",")) {
            if (!img.isEmpty()) {
                imgs.add(img);
            }
        }
        String text = Json.str(diary, "title").isEmpty() ? Json.str(diary, "content")
                : Json.str(diary, "title") + "\n" + Json.str(diary, "content");
        store.table("notes").add(Json.obj("msg_id", msgId, "user_id", a.uid, "content", text, "imgs", imgs,
                "tags", new JsonArray(), "dest_id", "", "create_time", String.valueOf(Instant.now().getEpochSecond()),
                "is_hot_msg", "0"));
        diary.addProperty("msg_id", msgId);
        return Json.ok(Json.obj("msg_id", msgId));
    }

    /**
     * TOOLS_TRIP_VIEW_TRIP {trip_id, pagination}: JourneyPreviewBean per day (as the day list,
     * plus trip_dest, time and show_today_charge; charge_count numeric).
     */
    private JsonObject viewTrip(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        JsonArray data = new JsonArray();
        List<JsonObject> days = days(Json.str(trip, "trip_id"));
        for (int i = 0; i < days.size(); i++) {
            JsonObject item = dayItem(a, days.get(i), i);
            item.addProperty("trip_dest", Json.str(item, "dest"));
            item.addProperty("time", Json.str(item, "date"));
            item.addProperty("charge_count", Json.integer(item, "charge_count", 0));
            item.addProperty("show_today_charge", Json.str(trip, "show_today_charge"));
            data.add(item);
        }
        return list(data, r, 10);
    }

    /** TOOLS_TRIP_GET_TRIP_SHARE_URL {trip_id}: data {share_url, icon, title, content}. */
    private JsonObject tripShareUrl(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        List<JsonObject> route = new ArrayList<>();
        for (JsonElement e : Json.array(trip, "route")) {
            route.add(e.getAsJsonObject());
        }
        return Json.ok(Json.obj("share_url", server.baseUrl() + "web/trip/" + Json.str(trip, "trip_id"),
                "icon", Json.str(trip, "cover"), "title", Json.str(trip, "title"), "content", routeNames(route, 0)));
    }

    /** TOOLS_TRIP_SHOW_CHARGE {trip_id, show_today_charge 0|1}: status only. */
    private JsonObject showTodayCharge(Request r) {
        Account a = server.requireAccount(r);
        JsonObject trip = ownTrip(r, a);
        if (trip == null) {
            return Json.error(NOT_FOUND, "行程不存在");
        }
        trip.addProperty("show_today_charge", "1".equals(r.value("show_today_charge")) ? "1" : "0");
        return Json.ok(null);
    }

    // ---- medals and honours ----

    /** How far an account got in a medal's condition: orders, shares, check-ins or comments. */
    private int progress(Account a, String condition) {
        if (a == null) {
            return 0;
        }
        switch (condition) {
            case "order":
                int orders = 0;
                for (JsonObject o : store.rows("orders", "uid", a.uid)) {
                    if (!"canceled".equals(Json.str(o, "status")) && !"await_pay".equals(Json.str(o, "status"))) {
                        orders++;
                    }
                }
                return orders;
            case "share":
                return store.rows("shares", "uid", a.uid).size();
            case "check":
                return store.rows("checks", "uid", a.uid).size();
            case "comment":
                return store.rows("comments", "uid", a.uid).size();
            default:
                return 0;
        }
    }

    private boolean hasMedal(Account a, JsonObject medal) {
        return progress(a, Json.str(medal, "condition")) >= Json.integer(medal, "need", 1);
    }

    private String icon(String kind, String id, String state) {
        return server.baseUrl() + "img/" + kind + "/" + id + "-" + state + ".png";
    }

    /** The medals with has_medal for an account (MedalBean of both the list and the rank answer). */
    private JsonArray medalItems(Account a, boolean withIcons) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.list("medals")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = Json.obj("medal_id", Json.str(m, "medal_id"), "medal_name", Json.str(m, "name"),
                    "has_medal", hasMedal(a, m) ? "1" : "0", "tips", Json.str(m, "desc"), "type", "2");
            if (withIcons) {
                item.addProperty("icon_y", icon("medal", Json.str(m, "medal_id"), "y"));
                item.addProperty("icon_n", icon("medal", Json.str(m, "medal_id"), "n"));
                item.addProperty("icon_s", icon("medal", Json.str(m, "medal_id"), "s"));
                item.addProperty("fund_points", Json.str(m, "fund_points"));
            }
            list.add(item);
        }
        return list;
    }

    /**
     * MSG_GET_MEDALS {is_all, target_user}: the medals of target_user (the viewer's own when none)
     * as the model MedalBean {has_medal, medal_id, medal_name, tips, type}; is_all 0 keeps the owned
     * ones. A community user without an account owns none.
     */
    private JsonObject medals(Request r) {
        Account viewer = server.requireAccount(r);
        String target = r.value("target_user").trim();
        Account a = target.isEmpty() || target.equals(viewer.uid) ? viewer : store.account(target);
        JsonArray all = medalItems(a, false);
        if ("0".equals(r.value("is_all"))) {
            JsonArray owned = new JsonArray();
            for (JsonElement e : all) {
                if ("1".equals(Json.str(e.getAsJsonObject(), "has_medal"))) {
                    owned.add(e);
                }
            }
            return Json.ok(owned);
        }
        return Json.ok(all);
    }

    /**
     * MSG_GET_MEDALS_RANK: bean MedalBean {all_count (medals and honours owned), medals [...],
     * ranks [{id, name, status, describe, ext_point, icon_y, icon_n, icon_s, fund_points}]}.
     */
    private JsonObject medalsRank(Request r) {
        Account a = server.requireAccount(r);
        JsonArray medals = medalItems(a, true);
        int owned = 0;
        for (JsonElement e : medals) {
            owned += "1".equals(Json.str(e.getAsJsonObject(), "has_medal")) ? 1 : 0;
        }
        JsonArray ranks = new JsonArray();
        for (JsonElement e : catalogue.list("honors")) {
            JsonObject h = e.getAsJsonObject();
            boolean reached = a.points >= Json.integer(h, "ext_point", 0);
            owned += reached ? 1 : 0;
            ranks.add(Json.obj("id", Json.str(h, "id"), "name", Json.str(h, "name"), "status", reached ? "1" : "0",
                    "describe", Json.str(h, "describe"), "ext_point", Json.str(h, "ext_point"),
                    "icon_y", icon("honor", Json.str(h, "id"), "y"), "icon_n", icon("honor", Json.str(h, "id"), "n"),
                    "icon_s", icon("honor", Json.str(h, "id"), "s"), "fund_points", "0"));
        }
        return Json.ok(Json.obj("all_count", String.valueOf(owned), "medals", medals, "ranks", ranks));
    }

    /**
     * USER_GET_USER_SHARE: bean MedalHDBean {user_share {start_time_show (now,
     * "yyyy-MM-dd HH:mm"), has_bonus ("1" once a share was rewarded), share_count}}.
     */
    private JsonObject userShare(Request r) {
        Account a = server.requireAccount(r);
        int shares = store.rows("shares", "uid", a.uid).size();
        return Json.ok(Json.obj("user_share", Json.obj("start_time_show", LocalDateTime.now().format(MINUTE),
                "has_bonus", shares > 0 ? "1" : "0", "share_count", String.valueOf(shares))));
    }

    /** MY_MEDAL_INFO: the honours as MEDAL {id, name, describe, ext_point, status 1 reached}. */
    private JsonObject honors(Request r) {
        Account a = server.requireAccount(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.list("honors")) {
            JsonObject h = e.getAsJsonObject();
            data.add(Json.obj("id", Json.str(h, "id"), "name", Json.str(h, "name"), "describe", Json.str(h, "describe"),
                    "ext_point", Json.integer(h, "ext_point", 0),
                    "status", a.points >= Json.integer(h, "ext_point", 0) ? 1 : 0));
        }
        return Json.ok(data);
    }

    // ---- check-in and phone verification ----

    private boolean checkedOn(Account a, LocalDate d) {
        for (JsonObject c : store.rows("checks", "uid", a.uid)) {
            if (Json.str(c, "date").equals(d.format(DAY))) {
                return true;
            }
        }
        return false;
    }

    private int daysContinue(Account a) {
        LocalDate d = LocalDate.now();
        if (!checkedOn(a, d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (checkedOn(a, d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /**
     * USER_GET_USER_CHECKS: SignBean {info {user_name, sex, head_pic}, check [{date, has_check}]}
     * for the seven days of this week, Monday first.
     */
    private JsonObject userChecks(Request r) {
        Account a = server.requireAccount(r);
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JsonArray check = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            check.add(Json.obj("date", d.format(DAY), "has_check", checkedOn(a, d) ? "1" : "0"));
        }
        return Json.ok(Json.obj("info", Json.obj("user_name", a.name, "sex", a.sex, "head_pic", a.headPic),
                "check", check));
    }

    /** USER_GET_USER_MONTH_CHECK {months ["yyyy-MM"]}: data ["yyyy-MM-dd"], the check-ins of those months. */
    private JsonObject monthChecks(Request r) {
        Account a = server.requireAccount(r);
        List<String> months = strings(Json.array(r.json, "months"));
        JsonArray data = new JsonArray();
        for (JsonObject c : store.rows("checks", "uid", a.uid)) {
            if (months.contains(Json.str(c, "date").substring(0, 7))) {
                data.add(Json.str(c, "date"));
            }
        }
        return Json.ok(data);
    }

    private boolean phoneVerified(Account a) {
        List<JsonObject> profile = store.rows("profiles", "uid", a.uid);
        if (!profile.isEmpty()) {
            return "1".equals(Json.str(profile.get(0), "mobile_validated"));
        }
        return !a.phone.isEmpty();
    }

    /**
     * USERCHECK {act "info"|"check"}: data {today_has_checked, days_continue, msg}. "check" needs a
     * verified phone (70000) and one a day (70044); it adds the catalogue's points and fund.
     */
    private JsonObject checkHere(Request r) {
        Account a = server.requireAccount(r);
        LocalDate today = LocalDate.now();
        if ("check".equals(r.value("act"))) {
            if (!phoneVerified(a)) {
                return Json.error(PHONE_NOT_VERIFIED, "签到需验证手机号码");
            }
            if (checkedOn(a, today)) {
                return Json.error(CHECKED_TODAY, "今天已经签到过了");
            }
            JsonObject rule = catalogue.object("check_in");
            int fund = Json.integer(rule, "fund", 0);
            store.table("checks").add(Json.obj("uid", a.uid, "date", today.format(DAY)));
            a.points += Json.integer(rule, "points", 0);
            addFund(a, fund, "每日签到", "check");
            return Json.ok(Json.obj("today_has_checked", "1", "days_continue", String.valueOf(daysContinue(a)),
                    "msg", "获得" + fund + "旅游基金"));
        }
        return Json.ok(Json.obj("today_has_checked", checkedOn(a, today) ? "1" : "0",
                "days_continue", String.valueOf(daysContinue(a)), "msg", ""));
    }

    private static String phoneOf(String typed) {
        String p = typed.trim();
        return p.contains("-") ? p : "86-" + p;
    }

    /** VALID_MOBILE_V2 {phone}: "sends" a code to the phone; status only. */
    private JsonObject validateMobile(Request r) {
        Account a = server.requireAccount(r);
        String phone = r.value("phone").trim();
        if (phone.isEmpty()) {
            return Json.error(PHONE_EMPTY, "手机号为空");
        }
        if (!phone.replace("-", "").matches("\\d{6,15}")) {
            return Json.error(PHONE_FORMAT, "手机格式不正确");
        }
        Account owner = store.accountByPhone(phoneOf(phone));
        if (owner != null && owner != a) {
            return Json.error(PHONE_TAKEN, "该手机号已绑定其它帐号");
        }
        store.sendCode(phoneOf(phone), "validate");
        return Json.ok(null);
    }

    /**
     * VALID_MOBILE_IS_OK {phone, password, verify_code}: with the account's password and the code
     * sent, the phone becomes the account's verified phone; status only.
     */
    private JsonObject validateMobileOk(Request r) {
        Account a = server.requireAccount(r);
        String phone = r.value("phone").trim();
        if (phone.isEmpty()) {
            return Json.error(PHONE_EMPTY, "手机号为空");
        }
        if (r.value("password").isEmpty() || r.value("verify_code").isEmpty()) {
            return Json.error(PASSWORD_OR_CODE_EMPTY, "密码或验证码为空");
        }
        if (!a.password.equals(r.value("password"))) {
            return Json.error(WRONG_PASSWORD, "用户密码不正确");
        }
        if (store.liveCode(phoneOf(phone), "validate") == null) {
            return Json.error(NO_VERIFY_CODE, "验证码信息不存在");
        }
        if (!store.codeMatches(phoneOf(phone), "validate", r.value("verify_code"))) {
            return Json.error(WRONG_VERIFY_CODE, "验证码不正确");
        }
        store.takeCode(phoneOf(phone), "validate");
        a.phone = Store.normalisePhone(phoneOf(phone));
        for (JsonObject p : store.rows("profiles", "uid", a.uid)) {
            p.addProperty("mobile_validated", "1");
        }
        return Json.ok(null);
    }

    // ---- travel fund ----

    /** Changes an account's fund and logs it (a negative amount spends). */
    private void addFund(Account a, int amount, String desc, String type) {
        a.fund += amount;
        store.table("fund_log").add(Json.obj("uid", a.uid, "log_id", String.valueOf(store.nextId("fund_log", 100)),
                "user_money", amount, "change_time", now(), "change_desc", desc, "change_type", type));
    }

    /**
     * TRAVEL_FUND {act "default"}: TRAVEL_FUND_DEFAULT {user_id, user_name, pay_points,
     * rank_points, total_fund, enble_fund, disble_fund, total_fund_income}; {act "list", type
     * "all"|"in"|"out", pagination}: TRAVEL_FUND_LIST_CELL rows, newest first (the lists show
     * pay_points, the signed change of the fund).
     */
    private JsonObject fund(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> log = new ArrayList<>(store.rows("fund_log", "uid", a.uid));
        Collections.reverse(log);
        if ("list".equals(r.value("act"))) {
            String type = r.value("type");
            JsonArray data = new JsonArray();
            for (JsonObject l : log) {
                int money = Json.integer(l, "user_money", 0);
                if (("in".equals(type) && money < 0) || ("out".equals(type) && money >= 0)) {
                    continue;
                }
                JsonObject cell = Json.pick(l, "log_id", "user_money", "change_time", "change_desc", "change_type");
                cell.addProperty("user_id", a.uid);
                cell.addProperty("frozen_money", "0");
                cell.addProperty("rank_points", "0");
                cell.addProperty("pay_points", String.valueOf(money));
                cell.addProperty("order_id", "");
                cell.addProperty("goods_id", "");
                cell.addProperty("fund_status", "1");
                cell.addProperty("fund_status_txt", "已到账");
                cell.addProperty("account_date", Json.str(l, "change_time").substring(0, 10));
                data.add(cell);
            }
            return list(data, r, 10);
        }
        int income = 0;
        for (JsonObject l : log) {
            income += Math.max(0, Json.integer(l, "user_money", 0));
        }
        return Json.ok(Json.obj("user_id", a.uid, "user_name", a.name, "pay_points", String.valueOf(a.points),
                "rank_points", String.valueOf(a.points), "total_fund", String.valueOf(a.fund),
                "enble_fund", String.valueOf(a.fund), "disble_fund", "0", "total_fund_income", String.valueOf(income)));
    }

    /** EXCHANGE_GOODS_LIST {type, pagination}: the fund goods as TRAVEL_FUND_GOODS_LIST. */
    private JsonObject fundGoods(Request r) {
        Account a = server.account(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.list("fund_goods")) {
            JsonObject g = e.getAsJsonObject();
            data.add(Json.obj("goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "name"), "cat_id", "0",
                    "goods_type", "0", "goods_brief", Json.str(g, "name"), "goods_img", Json.str(g, "img"),
                    "exchange_integral", Json.str(g, "fund_price"), "goods_price", Json.str(g, "market_price"),
                    "is_exchange", a != null && a.fund >= Json.integer(g, "fund_price", 0) ? "1" : "0",
                    "is_hot", "0", "limit_count", Json.str(g, "stock"), "limit_rank", "0", "limit_rank_name", ""));
        }
        return list(data, r, 10);
    }

    /**
     * EXCHANGE_GOODS_EXCHANGE {exchange_goods {goods_id, number, spec, svr_date}, booking_info
     * {cn_name, mobile, email}, address, postscript}: the fund pays the goods; data {order_id}.
     */
    private JsonObject exchangeGoods(Request r) {
        Account a = server.requireAccount(r);
        JsonObject wanted = Json.child(r.json, "exchange_goods");
        JsonObject goods = catalogue.find("fund_goods", "goods_id", Json.str(wanted, "goods_id"));
        if (goods == null) {
            return Json.error(NOT_FOUND, "该商品不能兑换");
        }
        JsonObject booking = Json.child(r.json, "booking_info");
        if (Json.str(booking, "cn_name").isEmpty() || Json.str(booking, "mobile").isEmpty()
                || r.value("address").trim().isEmpty()) {
            return Json.error(MISSING_VALUE, "请填写收货信息");
        }
        int number = Math.max(1, Json.integer(wanted, "number", 1));
        int price = number * Json.integer(goods, "fund_price", 0);
        if (a.fund < price) {
            return Json.error(NOT_ENOUGH_FUND, "旅游基金不足");
        }
        String orderId = String.valueOf(store.nextId("ex_order", 100));
        addFund(a, -price, "兑换" + Json.str(goods, "name"), "exchange");
        store.table("ex_orders").add(Json.obj("uid", a.uid, "order_id", orderId,
                "order_sn", "EX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + orderId,
                "goods_id", Json.str(goods, "goods_id"), "goods_name", Json.str(goods, "name"),
                "goods_img", Json.str(goods, "img"), "number", number, "fund", price,
                "cn_name", Json.str(booking, "cn_name"), "mobile", Json.str(booking, "mobile"),
                "email", Json.str(booking, "email"), "address", r.value("address").trim(),
                "svr_date", Json.str(wanted, "svr_date"),
                "postscript", r.value("postscript"), "submit_time", now()));
        return Json.ok(Json.obj("order_id", orderId));
    }

    /**
     * EXCHANG_GOODS_HAS_EXCHANEGE {exchange_goods {goods_id}} (ProductDetailActivity, Gson
     * PrizeExchangeBean): data how many more of that fund goods this account may exchange, its
     * limit_count (the list's) less what it exchanged already; "0" for none.
     */
    private JsonObject exchangesLeft(Request r) {
        Account a = server.requireAccount(r);
        JsonObject goods = catalogue.find("fund_goods", "goods_id",
                Json.str(Json.child(r.json, "exchange_goods"), "goods_id"));
        if (goods == null) {
            return Json.error(NOT_FOUND, "该商品不能兑换");
        }
        int left = Json.integer(goods, "stock", 0);
        for (JsonObject o : store.rows("ex_orders", "uid", a.uid)) {
            if (Json.str(o, "goods_id").equals(Json.str(goods, "goods_id"))) {
                left -= Json.integer(o, "number", 1);
            }
        }
        return Json.ok(String.valueOf(Math.max(0, left)));
    }

    /**
     * EXCHANGE_ORDER {act "list", pagination}: EXCHANGE_ORDER_LIST_ITEM rows; {act "detail",
     * ex_order_id}: EXCHANGE_ORDER_DETAIL with goods_list [GOOD_SERVICE] (the fund paid as subtotal) and the
     * typed address as postscript, which the screen shows as the address row.
     */
    private JsonObject exchangeOrders(Request r) {
        Account a = server.requireAccount(r);
        if ("detail".equals(r.value("act"))) {
            JsonObject o = own("ex_orders", "order_id", r.value("ex_order_id"), a);
            if (o == null) {
                return Json.error(NOT_FOUND, "订单不存在");
            }
            JsonObject data = Json.pick(o, "order_id", "order_sn", "cn_name", "mobile", "email");
            data.addProperty("postscript", Json.str(o, "address"));
            data.addProperty("ex_order_step_state", "1");
            data.addProperty("ex_order_step_txt", "待发货");
            data.addProperty("integral_money", Json.str(o, "fund"));
            JsonArray goods = new JsonArray();
            goods.add(Json.obj("goods_id", Json.str(o, "goods_id"), "goods_name", Json.str(o, "goods_name"),
                    "goods_thumb", Json.str(o, "goods_img"), "goods_img", Json.str(o, "goods_img"),
                    "goods_number", Json.str(o, "number"), "goods_price", Json.str(o, "fund"),
                    "svr_date", Json.str(o, "svr_date"), "subtotal", Json.str(o, "fund") + "基金", "opt_status", "0",
                    "goods_attr", "", "age_attrs", new JsonArray()));
            data.add("goods_list", goods);
            return Json.ok(data);
        }
        List<JsonObject> orders = new ArrayList<>(store.rows("ex_orders", "uid", a.uid));
        Collections.reverse(orders);
        JsonArray data = new JsonArray();
        for (JsonObject o : orders) {
            data.add(Json.obj("order_id", Json.str(o, "order_id"), "order_sn", Json.str(o, "order_sn"),
                    "format_goods_name", Json.str(o, "goods_name") + " x" + Json.str(o, "number"),
                    "submit_time", Json.str(o, "submit_time"), "ex_order_step_state", "1",
                    "ex_order_step_txt", "待发货", "formated_goods_amount", Json.str(o, "fund") + "基金"));
        }
        return list(data, r, 10);
    }

    /**
     * EXCHANGE_CODE {code}: a catalogue redeem code adds its fund once per account, data {msg};
     * a wrong code is refused (70051), the third wrong one of a day ends the day's tries (70050).
     */
    private JsonObject exchangeCode(Request r) {
        Account a = server.requireAccount(r);
        String today = LocalDate.now().format(DAY);
        int wrong = 0;
        for (JsonObject t : store.rows("redeem_tries", "uid", a.uid)) {
            wrong += today.equals(Json.str(t, "date")) ? 1 : 0;
        }
        if (wrong >= 3) {
            return Json.error(TOO_MANY_TRIES, "今天的兑换次数已用完");
        }
        String code = r.value("code").trim();
        JsonObject c = null;
        for (JsonElement e : catalogue.list("redeem_codes")) {
            if (Json.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                c = e.getAsJsonObject();
            }
        }
        if (c == null) {
            store.table("redeem_tries").add(Json.obj("uid", a.uid, "date", today, "code", code));
            return wrong + 1 >= 3 ? Json.error(TOO_MANY_TRIES, "兑换码无效")
                    : Json.error(WRONG_CODE, "兑换码无效");
        }
        if (own("redeemed_codes", "code", Json.str(c, "code"), a) != null) {
            return Json.error(CODE_USED, "该兑换码已使用");
        }
        store.table("redeemed_codes").add(Json.obj("uid", a.uid, "code", Json.str(c, "code")));
        addFund(a, Json.integer(c, "fund", 0), "兑换码兑换", "code");
        return Json.ok(Json.obj("msg", Json.str(c, "msg")));
    }

    // ---- bonuses and invitations ----

    /** The bonus's state now: "1" not started, "2" expired, "3" unused, "4" used. */
    private static String bonusStatus(JsonObject b) {
        if ("4".equals(Json.str(b, "status_id"))) {
            return "4";
        }
        LocalDate today = LocalDate.now();
        LocalDate start = day(Json.str(b, "use_startdate"));
        LocalDate end = day(Json.str(b, "use_enddate"));
        if (start != null && today.isBefore(start)) {
            return "1";
        }
        if (end != null && today.isAfter(end)) {
            return "2";
        }
        return "3";
    }

    /** MY_BONUS {type "unused"|"used"|"all", pagination}: the account's bonuses as BONUS. */
    private JsonObject bonusList(Request r) {
        Account a = server.requireAccount(r);
        String type = r.value("type");
        JsonArray data = new JsonArray();
        List<JsonObject> rows = new ArrayList<>(store.rows("bonus", "uid", a.uid));
        Collections.reverse(rows);
        for (JsonObject b : rows) {
            String status = bonusStatus(b);
            if (("unused".equals(type) && !"3".equals(status)) || ("used".equals(type) && !"4".equals(status))) {
                continue;
            }
            double money = Json.number(b, "type_money", 0);
            data.add(Json.obj("bonus_id", Json.str(b, "bonus_id"), "type_name", Json.str(b, "type_name"),
                    "type_money", Json.str(b, "type_money"), "bonus_money_formated", "¥" + Json.money(money),
                    "min_goods_amount", Json.str(b, "min_goods_amount"), "use_startdate", Json.str(b, "use_startdate"),
                    "use_enddate", Json.str(b, "use_enddate"), "status_id", status));
        }
        return list(data, r, 10);
    }

    /** Gives an account a bonus of a kind {type_name, type_money, min_goods_amount, days}. */
    private void giveBonus(Account a, JsonObject kind) {
        LocalDate today = LocalDate.now();
        store.table("bonus").add(Json.obj("uid", a.uid, "bonus_id", String.valueOf(store.nextId("bonus", 1000)),
                "type_name", Json.str(kind, "type_name"), "type_money", Json.str(kind, "type_money"),
                "min_goods_amount", Json.str(kind, "min_goods_amount"), "use_startdate", today.format(DAY),
                "use_enddate", today.plusDays(Json.integer(kind, "days", 30)).format(DAY), "status_id", "3"));
    }

    /** REDEEM_BONUS {bonus_code}: a catalogue bonus code gives its bonus once per account; data {msg}. */
    private JsonObject redeemBonus(Request r) {
        Account a = server.requireAccount(r);
        String code = r.value("bonus_code").trim();
        JsonObject kind = null;
        for (JsonElement e : catalogue.list("bonus_codes")) {
            if (Json.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                kind = e.getAsJsonObject();
            }
        }
        if (kind == null) {
            return Json.error(WRONG_CODE, "红包兑换码无效");
        }
        if (own("redeemed_codes", "code", Json.str(kind, "code"), a) != null) {
            return Json.error(CODE_USED, "该兑换码已使用");
        }
        store.table("redeemed_codes").add(Json.obj("uid", a.uid, "code", Json.str(kind, "code")));
        giveBonus(a, kind);
        return Json.ok(Json.obj("msg", "兑换成功，获得" + Json.str(kind, "type_name")));
    }

    /**
     * BONUS4: the account's red envelopes still to open ("bonus4" rows) as MyBonusBean {type_id,
     * type_name, bonus_money_formated, min_goods_amount, send_startdate, send_enddate}.
     */
    private JsonObject bonus4(Request r) {
        Account a = server.requireAccount(r);
        JsonArray data = new JsonArray();
        for (JsonObject b : store.rows("bonus4", "uid", a.uid)) {
            if ("1".equals(Json.str(b, "opened"))) {
                continue;
            }
            LocalDate today = LocalDate.now();
            data.add(Json.obj("type_id", Json.str(b, "type_id"), "type_name", Json.str(b, "type_name"),
                    "bonus_money_formated", "¥" + Json.money(Json.number(b, "type_money", 0)),
                    "min_goods_amount", Json.str(b, "min_goods_amount"), "send_startdate", today.format(DAY),
                    "send_enddate", today.plusDays(Json.integer(b, "days", 30)).format(DAY)));
        }
        return Json.ok(data);
    }

    /** GETBONUSBYTYPE {type_id}: opens that red envelope into a bonus of the account; status only. */
    private JsonObject bonusByType(Request r) {
        Account a = server.requireAccount(r);
        for (JsonObject b : store.rows("bonus4", "uid", a.uid)) {
            if (Json.str(b, "type_id").equals(r.value("type_id")) && !"1".equals(Json.str(b, "opened"))) {
                b.addProperty("opened", "1");
                giveBonus(a, b);
                return Json.ok(null);
            }
        }
        return Json.error(NOT_FOUND, "红包已领取");
    }

    /**
     * USER_INVOTE_ORDER: bean MaidBean {order_list [{order_user_name, invite_time_show, amount,
     * amount_time_show, amount_status_show}]}: the paid orders of the users the account invited
     * ("invites" rows), each rewarding the catalogue's share of its goods amount.
     */
    private JsonObject inviteOrders(Request r) {
        Account a = server.requireAccount(r);
        double rate = Json.number(catalogue.root(), "invite_reward_rate", 0);
        JsonArray list = new JsonArray();
        for (JsonObject inv : store.rows("invites", "uid", a.uid)) {
            Account invitee = store.account(Json.str(inv, "invitee"));
            if (invitee == null) {
                continue;
            }
            for (JsonObject o : store.rows("orders", "uid", invitee.uid)) {
                String status = Json.str(o, "status");
                if (!"trip".equals(status) && !"finished".equals(status) && !"wait_confirm".equals(status)) {
                    continue;
                }
                double amount = Math.round(Json.number(o, "goods_amount", 0) * rate * 100) / 100d;
                list.add(Json.obj("order_user_name", invitee.name, "invite_time_show", Json.str(inv, "time"),
                        "amount", amount, "amount_time_show", Json.str(o, "add_time"),
                        "amount_status_show", "finished".equals(status) ? "已到账" : "待到账"));
            }
        }
        return Json.ok(Json.obj("order_list", list));
    }
}
