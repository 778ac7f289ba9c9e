package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The remaining screens: the older home tab's banners, goods groups and crash-log
 * upload, the consult tab's FAQ, and the scenic-spot list and spot card. All read the catalogue;
 * shapes from the app's callers (named at each handler).
 */
final class RemainingEndpoints {

    /** The catalogue category of scenic-spot tickets ("门票"). */
    private static final String SPOT_CATEGORY = "34";

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;

    RemainingEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
    }

    void register() {
        server.route("home/data", this::homeData);
        server.route("home/item", this::homeItem);
        server.route("err_log", this::errLog);
        server.route("advisory_center", this::faq);
        server.route("get_spot_list", this::spotList);
        server.route("get_spot_information", this::spotInformation);
    }

    /**
     * HOME_DATA (DataModelFetch.getHomeData, TabsFragment1's banner): data the catalogue's banners
     * as PLAYER [{"photo":{"thumb","url","small"},"url","description","action","action_id"}];
     * no action, so the app routes by url.
     */
    private JsonObject homeData(Request r) {
        JsonArray players = new JsonArray();
        for (JsonElement e : catalogue.list("banners")) {
            JsonObject b = e.getAsJsonObject();
            String img = Json.str(b, "img_url");
            players.add(Json.obj("photo", Json.obj("thumb", img, "url", img, "small", img),
                    "url", Json.str(b, "url"), "description", Json.str(b, "img_title"),
                    "action", "", "action_id", 0));
        }
        return Json.ok(players);
    }

    /**
     * HOME_ITEM (DataModelFetch.getHomeItem, TabsFragment1's list): data one HOME_ITEM per
     * category that has goods, [{"class_id","class_title","class_text","goods_list":[{"id",
     * "name","shop_price","market_price","url","goods_img"}]}], categories in catalogue order.
     */
    private JsonObject homeItem(Request r) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement e : catalogue.list("categories")) {
            byCategory.put(Json.str(e.getAsJsonObject(), "id"), new JsonArray());
        }
        for (JsonObject g : catalogue.goods()) {
            JsonArray list = byCategory.get(Json.str(g, "category_id"));
            if (list != null) {
                list.add(Json.obj("id", Json.str(g, "goods_id"), "name", Json.str(g, "name"),
                        "shop_price", Json.str(g, "shop_price"), "market_price", Json.str(g, "market_price"),
                        "url", server.baseUrl() + "web/goods/" + Json.str(g, "goods_id"),
                        "goods_img", Json.str(g, "goods_img")));
            }
        }
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonArray> en : byCategory.entrySet()) {
            if (en.getValue().size() > 0) {
                items.add(Json.obj("class_id", en.getKey(),
                        "class_title", Json.str(catalogue.category(en.getKey()), "name"),
                        "class_text", "共 " + en.getValue().size() + " 项服务", "goods_list", en.getValue()));
            }
        }
        return Json.ok(items);
    }

    /**
     * ERR_LOG (DataModelFetch.uploadLog): json {"post_data":[{"mobile_model","os","os_sys_ver",
     * "app_ver","err_info"}]}; keeps each entry in the store table "err_logs".
     */
    private JsonObject errLog(Request r) {
        for (JsonElement e : Json.array(r.json, "post_data")) {
            store.table("err_logs").add(e.getAsJsonObject());
        }
        return Json.ok(null);
    }

    /**
     * GET_FAQ (ContactModelFetch.getFAQ): data {"online","phone1","phone2","normalQuestion":
     * [{"question","answer"}],"questionList":[{"questionChild":[{"question","answer"}]}] (four
     * groups)}, the catalogue's "faq".
     */
    private JsonObject faq(Request r) {
        return Json.ok(catalogue.object("faq"));
    }

    /**
     * GET_SPOT_LIST (ScenicModelFetch.getData): json {"dest_id","longitude","latitude"}; data
     * {"map" (the spot map page, with a query),"spot":[{"goods_id","name","summary","distance",
     * "img_url"}]}: the ticket goods at the destination and below, nearest first.
     */
    private JsonObject spotList(Request r) {
        String destId = r.value("dest_id");
        Set<String> places = catalogue.destAndBelow(destId);
        List<JsonObject> spots = new ArrayList<>();
        for (JsonObject g : catalogue.goods()) {
            if (SPOT_CATEGORY.equals(Json.str(g, "category_id")) && places.contains(Json.str(g, "dest_id"))) {
                spots.add(spot(g, r));
            }
        }
        spots.sort((a, b) -> Double.compare(km(a), km(b)));
        return Json.ok(Json.obj("map", server.baseUrl() + "web/spot_map?dest_id=" + destId, "spot", Json.arr(spots)));
    }

    /**
     * GET_SPOT_INFORMATION (ScenicMapModelFetch.getData, the map's spot card): json {"goods_id",
     * "longitude","latitude"}; data {"goods_id","name","summary","distance","img_url","latitude",
     * "longitude"} (the spot's city).
     */
    private JsonObject spotInformation(Request r) {
        JsonObject g = catalogue.goods(r.value("goods_id"));
        if (g == null || !SPOT_CATEGORY.equals(Json.str(g, "category_id"))) {
            return Json.error(40001, "景点不存在");
        }
        JsonObject spot = spot(g, r);
        JsonObject place = catalogue.dest(Json.str(g, "dest_id"));
        spot.addProperty("latitude", place == null ? "" : Json.str(place, "latitude"));
        spot.addProperty("longitude", place == null ? "" : Json.str(place, "longitude"));
        return Json.ok(spot);
    }

    /** A spot (SPOT's fields), its distance from the request's point to the goods' city. */
    private JsonObject spot(JsonObject g, Request r) {
        JsonObject place = catalogue.dest(Json.str(g, "dest_id"));
        double d = place == null ? -1 : ProductEndpoints.km(r.value("longitude"), r.value("latitude"),
                Json.str(place, "longitude"), Json.str(place, "latitude"));
        return Json.obj("goods_id", Json.str(g, "goods_id"), "name", Json.str(g, "name"),
                "summary", Json.str(g, "brief"), "distance", d < 0 ? "" : String.format(Locale.US, "%.1fkm", d),
                "img_url", Json.str(g, "goods_img"));
    }

    /** The distance of a spot in km, for sorting; unknown ones last. */
    private static double km(JsonObject spot) {
        String d = Json.str(spot, "distance");
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }
}
