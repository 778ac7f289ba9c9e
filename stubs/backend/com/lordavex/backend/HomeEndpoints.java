package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

/**
 * The start and the home tabs: the app config, categories, destinations,
 * city list, area codes, banners, goods search, local recommendations, time-limited discounts, guide
 * search, newest articles, the home guide grid, location (and the geocoding service the location
 * service asks), the booked trips by day, and the red-envelope check. All read
 * the catalogue; shapes from the app's callers (named at each handler).
 */
final class HomeEndpoints {

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;
    /** Time-limited discounts run from this server's start for the goods' "discount_hours". */
    private final long startSeconds = System.currentTimeMillis() / 1000;

    HomeEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
    }

    void register() {
        server.route("config", this::config);
        server.route("get_ntalker_group", this::ntalkerGroup);
        server.route("category", this::category);
        server.route("dest", this::dest);
        server.route("city_list", this::cityList);
        server.route("country_code", this::areaCodes);
        server.route("get_local_city", this::localCity);
        server.route("location_trace", this::locationTrace);
        server.route("maps/api/geocode/json", this::geocode);
        server.route("my_travel_daily", this::myTravelDaily);
        server.route("goods/getActivityAd", this::activityAds);
        server.route("search", this::search);
        server.route("local_recommend_main", this::localRecommendMain);
        server.route("my7zhou/companion_user_count", this::companionUserCount);
        server.route("user/hasBonus4", this::hasBonus4);
        server.route("getXQArticles", this::newestArticles);
        server.route("strategy/getStrategyGoods", this::strategyGoods);
        server.route("searchGoodsDiscount", this::goodsDiscount);
        server.route("strategy/search_strategy", this::searchStrategy);
    }

    // ---- goods, as the lists read them ----

    /** The price paid in the app: shop_price less the app's cut. */
    static double sellingPrice(JsonObject goods) {
        return Json.number(goods, "shop_price", 0) - Json.number(goods, "app_cut_price", 0);
    }

    /** Seconds left of a goods' time-limited discount; 0 when it has none or it ended. */
    long discountSecondsLeft(JsonObject goods) {
        int hours = Json.integer(goods, "discount_hours", 0);
        long left = startSeconds + hours * 3600L - System.currentTimeMillis() / 1000;
        return Math.max(0, left);
    }

    /**
     * One goods of a list, with the fields of SIMPLEGOODS (img as a PHOTO object), of the
     * destination tab's BookingHomePageNOTOFragmentBean (goods_img, dest_imag_url) and of
     * LOCAL_SUGGESTIONS_GOODS.
     */
    JsonObject listItem(JsonObject g) {
        String img = Json.str(g, "goods_img");
        JsonObject city = catalogue.city(Json.str(g, "dest_id"));
        return Json.obj(
                "goods_id", Json.str(g, "goods_id"),
                "name", Json.str(g, "name"),
                "goods_type", Json.str(g, "goods_type"),
                "dest_id", Json.str(g, "dest_id"),
                "category_id", Json.str(g, "category_id"),
                "market_price", Json.str(g, "market_price"),
                "shop_price", Json.str(g, "shop_price"),
                "selling_price", Json.money(sellingPrice(g)),
                "app_cut_price", Json.str(g, "app_cut_price"),
                "app_cut_price_desc", Json.str(g, "app_cut_price_desc"),
                "sales", Json.str(g, "sales"),
                "goods_img", img,
                "img", Json.obj("thumb", img, "small", img, "url", img, "img_url", img, "thumb_url", img,
                        "img_original", img),
                "dest_imag_url", city == null ? "" : Json.str(city, "img_url"));
    }

    /**
     * The goods a search filter names: dest_id (a country includes its cities; blank or "0"
     * any), category_id (blank or "0" any), keywords (in the name, keywords, destination or
     * category name), price_range {price_min, price_max} on the selling price (0 max = none);
     * sorted by sort_by: top_sale, is_hot, price_asc, price_desc, or catalogue order.
     */
    List<JsonObject> findGoods(JsonObject filter) {
        String destId = Json.str(filter, "dest_id").trim();
        String categoryId = Json.str(filter, "category_id").trim();
        String keywords = Json.str(filter, "keywords").trim().toLowerCase(Locale.ROOT);
        JsonObject range = Json.child(filter, "price_range");
        double min = Json.number(range, "price_min", 0);
        double max = Json.number(range, "price_max", 0);
        Set<String> dests = destId.isEmpty() || "0".equals(destId) ? null : catalogue.destAndBelow(destId);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : catalogue.goods()) {
            if (dests != null && !dests.contains(Json.str(g, "dest_id"))) {
                continue;
            }
            if (!categoryId.isEmpty() && !"0".equals(categoryId) && !categoryId.equals(Json.str(g, "category_id"))) {
                continue;
            }
            if (!keywords.isEmpty() && !searchText(g).contains(keywords)) {
                continue;
            }
            double price = sellingPrice(g);
            if (price < min || (max > 0 && price > max)) {
                continue;
            }
            r.add(g);
        }
        String sortBy = Json.str(filter, "sort_by");
        Comparator<JsonObject> order = null;
        if ("top_sale".equals(sortBy)) {
            order = Comparator.comparingInt((JsonObject g) -> Json.integer(g, "sales", 0)).reversed();
        } else if ("is_hot".equals(sortBy)) {
            order = Comparator.comparingInt((JsonObject g) -> Json.integer(g, "hot", 0)).reversed();
        } else if ("price_asc".equals(sortBy)) {
            order = Comparator.comparingDouble(HomeEndpoints::sellingPrice);
        } else if ("price_desc".equals(sortBy)) {
            order = Comparator.comparingDouble(HomeEndpoints::sellingPrice).reversed();
        }
        if (order != null) {
            r.sort(order);
        }
        return r;
    }

    private String searchText(JsonObject g) {
        StringBuilder s = new StringBuilder(Json.str(g, "name")).append(' ').append(Json.str(g, "keywords"));
        JsonObject dest = catalogue.dest(Json.str(g, "dest_id"));
        if (dest != null) {
            s.append(' ').append(Json.str(dest, "name")).append(' ').append(Json.str(dest, "en_name"));
        }
        JsonObject category = catalogue.category(Json.str(g, "category_id"));
        if (category != null) {
            s.append(' ').append(Json.str(category, "name"));
        }
        return s.toString().toLowerCase(Locale.ROOT);
    }

    private JsonArray items(List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) {
            a.add(listItem(g));
        }
        return a;
    }

    /** The city as LOCAL_RECOMMEND_MAIN_CITY reads it. */
    private static JsonObject localCityJson(JsonObject city) {
        return Json.obj(
                "cid", Json.str(city, "id"),
                "cn_name", Json.str(city, "name"),
                "en_name", Json.str(city, "en_name"),
                "longitude", Json.str(city, "longitude"),
                "latitude", Json.str(city, "latitude"),
                "light_travel_url", "",
                "light_travel_img", "",
                "google_map_url", "",
                "navigate_url", "");
    }

    // ---- handlers ----

    /**
     * CONFIG (ConfigModelFetch, read by MainActivity.dealWithConfig and ContactPopWindow):
     * data {"android_version","android_force_update_version","android_update_log",
     * "android_download_address","android_startPage_changeState_url","service_url",
     * "server_time" (seconds),"phone_list":[{"name","tel"}]}.
     */
    private JsonObject config(Request r) {
        JsonObject c = catalogue.object("config").deepCopy();
        c.remove("ntalker_group");
        c.addProperty("server_time", String.valueOf(System.currentTimeMillis() / 1000));
        return Json.ok(c);
    }

    /** GET_NTALKER_GROUP: data is the customer-service group id (XIAONENG_NTALKER reads "data"). */
    private JsonObject ntalkerGroup(Request r) {
        return Json.ok(Json.str(catalogue.object("config"), "ntalker_group"));
    }

    /** CATEGORY (CategoryModelFetch): data [{"id","name"}]. */
    private JsonObject category(Request r) {
        return Json.ok(catalogue.list("categories"));
    }

    /** DEST (DestModelFetch): the tree [{"id","name","en_name","longitude","latitude","children"}]. */
    private JsonObject dest(Request r) {
        return Json.ok(destTree(catalogue.dests()));
    }

    private static JsonArray destTree(JsonArray nodes) {
        JsonArray a = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject d = e.getAsJsonObject();
            JsonObject o = Json.pick(d, "id", "name", "en_name", "longitude", "latitude");
            o.add("children", destTree(Json.array(d, "children")));
            a.add(o);
        }
        return a;
    }

    /**
     * CITY_LIST (SwitchLocationModel): data {"recommend_city":[CITY],"normal_city":[CITY]}, a CITY
     * being {"cid","cn_name","en_name","longitude","latitude","navigate_url","parent_name"}.
     * normal_city holds the cities with goods; with is_all=1 every city.
     */
    private JsonObject cityList(Request r) {
        boolean all = "1".equals(r.value("is_all"));
        JsonArray recommend = new JsonArray();
        JsonArray normal = new JsonArray();
        for (JsonObject c : catalogue.cities()) {
            JsonObject city = Json.obj("cid", Json.str(c, "id"), "cn_name", Json.str(c, "name"),
                    "en_name", Json.str(c, "en_name"), "longitude", Json.str(c, "longitude"),
                    "latitude", Json.str(c, "latitude"), "navigate_url", "",
                    "parent_name", Json.str(c, "parent_name"));
            if ("true".equals(Json.str(c, "recommend"))) {
                recommend.add(city.deepCopy());
            }
            if (all || !findGoods(Json.obj("dest_id", Json.str(c, "id"))).isEmpty()) {
                normal.add(city);
            }
        }
        return Json.ok(Json.obj("recommend_city", recommend, "normal_city", normal));
    }

    /** GET_AREA_CODE (SwitchAreaCodeModel): data [{"name","code"}]. */
    private JsonObject areaCodes(Request r) {
        return Json.ok(catalogue.list("area_codes"));
    }

    /**
     * GET_LOCAL_CITY (LocationInformationService): json {"longitude","latitude"}; data {"city":
     * LOCAL_RECOMMEND_MAIN_CITY} of the nearest city.
     */
    private JsonObject localCity(Request r) {
        JsonObject city = catalogue.nearestCity(r.value("longitude"), r.value("latitude"));
        return Json.ok(Json.obj("city", localCityJson(city)));
    }

    /** LOCATION_TRACE: json {"session","data":{deviceId, latitude, longitude, os, location}}, kept. */
    private JsonObject locationTrace(Request r) {
        JsonObject row = Json.child(r.json, "data").deepCopy();
        row.addProperty("uid", r.uid());
        store.table("location_trace").add(row);
        return Json.ok(new JsonObject());
    }

    /**
     * The geocoding service LocationInformationService asks (its iNFOMATION_URL, pointed at this
     * server): query "latlng=LAT,LNG"; answers in that service's own shape (LocationModel reads
     * it) {"results":[{"address_components":[{"long_name","short_name","types"}]}],"status"}: the
     * nearest city (locality) and its country, in English.
     */
    private JsonObject geocode(Request r) {
        String[] latLng = r.value("latlng").split(",");
        JsonObject city = catalogue.nearestCity(latLng.length > 1 ? latLng[1] : "", latLng[0]);
        JsonObject country = catalogue.dest(Json.str(city, "parent_id"));
        JsonArray components = new JsonArray();
        components.add(Json.obj("long_name", Json.str(city, "en_name"), "short_name", Json.str(city, "en_name"),
                "types", Json.arr(Arrays.asList(Json.el("locality"), Json.el("political")))));
        components.add(Json.obj("long_name", Json.str(country, "en_name"), "short_name", Json.str(country, "en_name"),
                "types", Json.arr(Arrays.asList(Json.el("country"), Json.el("political")))));
        JsonArray results = new JsonArray();
        results.add(Json.obj("address_components", components));
        return Json.obj("results", results, "status", "OK");
    }

    /**
     * MY_TRAVEL_DAILY (MyTripsModelFetch → MY_TRIPS_MODEL): json {"session"}; data, by service
     * date (earliest first), the goods of the account's booked orders (OrderEndpoints' "orders"
     * rows with status wait_confirm or trip): [{"svr_time","dest_id","dest_name","goods_list":
     * [{"goods_id","name","img"}]}].
     */
    private JsonObject myTravelDaily(Request r) {
        Account a = server.requireAccount(r);
        TreeMap<String, JsonObject> days = new TreeMap<>();
        for (JsonObject order : store.rows("orders", "uid", a.uid)) {
            String status = Json.str(order, "status");
            if (!"trip".equals(status) && !"wait_confirm".equals(status)) {
                continue;
            }
            for (JsonElement e : Json.array(order, "goods")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = catalogue.goods(Json.str(line, "goods_id"));
                if (g == null) {
                    continue;
                }
                String date = Json.str(line, "svr_date");
                JsonObject day = days.get(date);
                if (day == null) {
                    JsonObject city = catalogue.city(Json.str(g, "dest_id"));
                    day = Json.obj("svr_time", date, "dest_id", Json.str(g, "dest_id"),
                            "dest_name", city == null ? "" : Json.str(city, "name"), "goods_list", new JsonArray());
                    days.put(date, day);
                }
                Json.array(day, "goods_list").add(Json.obj("goods_id", Json.str(g, "goods_id"),
                        "name", Json.str(g, "name"), "img", Json.str(g, "goods_img")));
            }
        }
        return Json.ok(Json.arr(days.values()));
    }

    /** GET_ACTIVITY_AD (ActivityAdModelFetch; the home banner reads "img_url","url","img_title"). */
    private JsonObject activityAds(Request r) {
        return Json.ok(catalogue.list("banners"));
    }

    /**
     * SEARCH (GoodsListModelFetch, the destination tab's own call): json {"filter":FILTER,
     * "pagination"}; data a page of goods (listItem), with "paginated".
     */
    private JsonObject search(Request r) {
        return Json.ok(items(findGoods(Json.child(r.json, "filter"))), Page.of(r, 10));
    }

    /**
     * LOCAL_RECOMMEND_MAIN (TabsFragmentLocalModel.getCurrentDestData): json {"longitude",
     * "latitude"}; data {"city": the nearest city, "goods": its best-selling goods, each
     * {"goods_id","goods_type","name","img" (a URL),"market_price","shop_price"}}.
     */
    private JsonObject localRecommendMain(Request r) {
        JsonObject city = catalogue.nearestCity(r.value("longitude"), r.value("latitude"));
        JsonArray goods = new JsonArray();
        for (JsonObject g : findGoods(Json.obj("dest_id", Json.str(city, "id"), "sort_by", "top_sale"))) {
            goods.add(Json.obj("goods_id", Json.str(g, "goods_id"), "goods_type", Json.str(g, "goods_type"),
                    "name", Json.str(g, "name"), "img", Json.str(g, "goods_img"),
                    "market_price", Json.str(g, "market_price"), "shop_price", Json.str(g, "shop_price")));
        }
        return Json.ok(Json.obj("city", localCityJson(city), "goods", goods));
    }

    /**
     * COMPANION_COMPLAIN (TabsFragmentLocalModel.getCompanionUserCount): json {"longitude",
     * "latitude"}; data the number of travel-companion posts (store table "companions", rows with
     * "dest_id") at the nearest city, as text.
     */
    private JsonObject companionUserCount(Request r) {
        JsonObject city = catalogue.nearestCity(r.value("longitude"), r.value("latitude"));
        int n = store.rows("companions", "dest_id", Json.str(city, "id")).size();
        return Json.ok(String.valueOf(n));
    }

    /**
     * HASBONUS4 (MainActivity.initOkhttp, Gson MainRedEnvelopesBean): data, as text, the number of
     * new-user red envelopes the session's account has not yet opened (store table "bonus4",
     * rows {"uid","opened"}); "0" without a session (the red-envelope screen shows when not "0").
     */
    private JsonObject hasBonus4(Request r) {
        Account a = server.account(r);
        int n = 0;
        if (a != null) {
            for (JsonObject b : store.rows("bonus4", "uid", a.uid)) {
                if (!"1".equals(Json.str(b, "opened"))) {
                    n++;
                }
            }
        }
        return Json.ok(String.valueOf(n));
    }

    /**
     * GET_XQ_ARTICLES (home "newness" list, Gson RECListNewOddBean): json {"pagination"}; data a page
     * of articles, newest first, each {"article_id","title","favour_count","readed_count",
     * "add_time" (seconds),"file_url"}.
     */
    private JsonObject newestArticles(Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : catalogue.list("articles")) {
            all.add(e.getAsJsonObject());
        }
        all.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(Json.str(a, "add_time"))).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject o : all) {
            a.add(Json.pick(o, "article_id", "title", "favour_count", "readed_count", "add_time", "file_url"));
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /**
     * strategy/getStrategyGoods (home guide grid, Gson BookingHomePageFragmentSectionEntityBean):
     * data {"listAll":[…]}: for each guide a type "1" item {"type","goods_img","goods_name",
     * "strategURL"} spanning the grid, then the two best-selling goods of its destination as type
     * "2" items {"type","goods_id","goods_img","goods_name","min_price_frommat"}.
     */
    private JsonObject strategyGoods(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.list("guides")) {
            JsonObject guide = e.getAsJsonObject();
            list.add(Json.obj("type", "1", "goods_id", "", "goods_img", Json.str(guide, "img_url"),
                    "goods_name", Json.str(guide, "dest_name") + "攻略", "strategURL", Json.str(guide, "strategy_url")));
            List<JsonObject> goods = findGoods(Json.obj("dest_id", Json.str(guide, "dest_id"), "sort_by", "top_sale"));
            for (int i = 0; i < goods.size() && i < 2; i++) {
                JsonObject g = goods.get(i);
                list.add(Json.obj("type", "2", "goods_id", Json.str(g, "goods_id"),
                        "goods_img", Json.str(g, "goods_img"), "goods_name", Json.str(g, "name"),
                        "min_price_frommat", "¥" + Json.money(sellingPrice(g)), "strategURL", ""));
            }
        }
        return Json.ok(Json.obj("listAll", list));
    }

    /**
     * SEARCH_GOODS_DISCOUNT (destination tab, Gson TimeLimitBean): json {"filter":{"dest_id",
     * "category_id"},"pagination"}; data a page of the goods whose time-limited discount still
     * runs, soonest ending first, each {"goods_id","name","goods_img","selling_price",
     * "app_cut_price","app_cut_price_desc","discount_time" (seconds left)}.
     */
    private JsonObject goodsDiscount(Request r) {
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject g : findGoods(Json.child(r.json, "filter"))) {
            if (discountSecondsLeft(g) > 0) {
                running.add(g);
            }
        }
        running.sort(Comparator.comparingLong(this::discountSecondsLeft));
        JsonArray a = new JsonArray();
        for (JsonObject g : running) {
            a.add(Json.obj("goods_id", Json.str(g, "goods_id"), "name", Json.str(g, "name"),
                    "goods_img", Json.str(g, "goods_img"), "selling_price", Json.money(sellingPrice(g)),
                    "app_cut_price", Json.str(g, "app_cut_price"),
                    "app_cut_price_desc", Json.str(g, "app_cut_price_desc"),
                    "discount_time", String.valueOf(discountSecondsLeft(g))));
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /**
     * STRATEGY_SEARCH_STRATEGY (StrategyHomePageModelFetch, the destination tab's Gson
     * BookingHomePageNotofQGLBean): json {"name","pagination"}; data {"strategys":[{"dest_id",
     * "dest_name","destEnName","strategy_url","img_url","children":[]}],"topics":[{"cstpId",
     * "name","ename"}]}: the guides and topics whose destination (or the topic's name) holds the
     * name, a page of guides with "paginated". img_url is the picture's path on the picture server
     * (BookingHomePageNOTOFragmetn.IMG_SERVER, which tests point at this server).
     */
    private JsonObject searchStrategy(Request r) {
        String name = r.value("name").trim().toLowerCase(Locale.ROOT);
        JsonArray guides = new JsonArray();
        for (JsonElement e : catalogue.list("guides")) {
            JsonObject g = e.getAsJsonObject();
            String text = (Json.str(g, "dest_name") + " " + Json.str(g, "destEnName")).toLowerCase(Locale.ROOT);
            if (name.isEmpty() || text.contains(name)) {
                JsonObject o = g.deepCopy();
                o.add("children", new JsonArray());
                // The destination tab reads img_url as a path on the picture server.
                o.addProperty("img_url", Json.str(g, "img_url").replace(server.baseUrl(), ""));
                guides.add(o);
            }
        }
        JsonArray topics = new JsonArray();
        for (JsonElement e : catalogue.list("topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject dest = catalogue.dest(Json.str(t, "dest_id"));
            String text = (Json.str(t, "name") + " " + Json.str(t, "ename") + " "
                    + (dest == null ? "" : Json.str(dest, "name"))).toLowerCase(Locale.ROOT);
            if (name.isEmpty() || text.contains(name)) {
                topics.add(Json.pick(t, "cstpId", "name", "ename"));
            }
        }
        Page page = Page.of(r, 10);
        JsonObject answer = Json.ok(Json.obj("strategys", page.slice(guides), "topics", topics));
        answer.add("paginated", page.paginated(guides.size()));
        return answer;
    }
}
