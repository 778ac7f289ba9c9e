package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Discovery and product: search keywords and hints, recommended
 * destinations and destination ads, local recommendations and the nearest destinations, the
 * nearby map, the goods detail (introduction, explanation, take-a-look, related goods, share
 * text), its comments, and the favourites (collect, list, uncollect). Goods, destinations and
 * categories come from the catalogue (with the keys "hot_keywords", "dest_ads", "goods_explain"
 * and "goods_comments" of this area); favourites are kept in the store table "collections", rows
 * {"uid","rec_id","goods_id","add_time"}; comments are the catalogue's plus the store table
 * "comments" rows that carry a "goods_id". Shapes from the app's callers (named at each handler).
 */
final class ProductEndpoints {

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;
    /** The search and the list item of the home endpoints (not registered twice: used here only). */
    private final HomeEndpoints home;

    ProductEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
        this.home = new HomeEndpoints(server);
    }

    void register() {
        server.route("hot_recommend", this::hotRecommend);
        server.route("search_hint", this::searchHint);
        server.route("goods/getRecommendDests", this::recommendDests);
        server.route("dest_ad", this::destAd);
        server.route("local_recommend", this::localRecommend);
        server.route("nearest_dest", this::nearestDest);
        server.route("local_recommend_map", this::localRecommendMap);
        server.route("get_goods_information", this::goodsInformation);
        server.route("goods/service_introduce", this::serviceIntroduce);
        server.route("goods", this::goodsAct);
        server.route("goods/detail_explain", this::detailExplain);
        server.route("goods/take_a_look", this::takeALook);
        server.route("goods/service_relevant", this::serviceRelevant);
        server.route("comments", this::comments);
        server.route("user/collect/create", this::collectCreate);
        server.route("user/collect/list", this::collectList);
        server.route("user/collect/delete", this::collectDelete);
    }

    // ---- helpers ----

    /** A goods of the catalogue, else a fund-store goods ("fund_goods") in the goods shape, priced in fund. */
    private JsonObject goodsOf(Request r) {
        JsonObject g = catalogue.goods(r.value("goods_id"));
        JsonObject fund = g != null ? null : catalogue.find("fund_goods", "goods_id", r.value("goods_id"));
        return fund == null ? g : Json.obj("goods_id", Json.str(fund, "goods_id"), "name", Json.str(fund, "name"),
                "goods_type", "0", "market_price", Json.str(fund, "market_price"),
                "shop_price", Json.str(fund, "fund_price"), "app_cut_price", "0", "sales", "0",
                "goods_img", Json.str(fund, "img"), "brief", Json.str(fund, "name"), "specs", new JsonArray());
    }

    private static JsonObject unknownGoods() {
        return Json.error(40001, "服务不存在");
    }

    /** Distance in km between two points (degrees); -1 when either is not a number. */
    static double km(String lng1, String lat1, String lng2, String lat2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1.trim()));
            double a2 = Math.toRadians(Double.parseDouble(lat2.trim()));
            double dLat = a2 - a1;
            double dLng = Math.toRadians(Double.parseDouble(lng2.trim()) - Double.parseDouble(lng1.trim()));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(a1) * Math.cos(a2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The goods' place: its city (or country) node of the destination tree, or null. */
    private JsonObject placeOf(JsonObject goods) {
        return catalogue.dest(Json.str(goods, "dest_id"));
    }

    private String destName(JsonObject goods) {
        JsonObject d = placeOf(goods);
        return d == null ? "" : Json.str(d, "name");
    }

    private String categoryName(JsonObject goods) {
        JsonObject c = catalogue.category(Json.str(goods, "category_id"));
        return c == null ? "" : Json.str(c, "name");
    }

    /** The goods' pictures: its own picture and two more of the same goods. */
    private List<String> pictures(JsonObject goods) {
        List<String> r = new ArrayList<>();
        String id = Json.str(goods, "goods_id");
        r.add(Json.str(goods, "goods_img"));
        r.add(server.baseUrl() + "img/goods/" + id + "/2.png");
        r.add(server.baseUrl() + "img/goods/" + id + "/3.png");
        return r;
    }

    /** The catalogue's comments of a goods and those kept in the store, newest first. */
    private List<JsonObject> commentsOf(String goodsId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : catalogue.list("goods_comments")) {
            if (Json.str(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
                r.add(e.getAsJsonObject());
            }
        }
        r.addAll(store.rows("comments", "goods_id", goodsId));
        r.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "create")).reversed());
        return r;
    }

    /** The favourite row of an account and a goods, or null. */
    private JsonObject collection(String uid, String goodsId) {
        for (JsonObject row : store.rows("collections", "uid", uid)) {
            if (Json.str(row, "goods_id").equals(goodsId)) {
                return row;
            }
        }
        return null;
    }

    /** Whether a goods passes a local-recommendation filter (LOCAL_SUGGESTIONS_FILTER keys). */
    private boolean matchesLocal(JsonObject g, JsonObject filter) {
        String destId = Json.str(filter, "dest_id").trim();
        if (!destId.isEmpty() && !"0".equals(destId)
                && !catalogue.destAndBelow(destId).contains(Json.str(g, "dest_id"))) {
            return false;
        }
        String categoryId = Json.str(filter, "category_id").trim();
        if (!categoryId.isEmpty() && !"0".equals(categoryId) && !categoryId.equals(Json.str(g, "category_id"))) {
            return false;
        }
        double price = Json.number(filter, "price", 0);
        if (price > 0 && HomeEndpoints.sellingPrice(g) > price) {
            return false;
        }
        double distance = Json.number(filter, "distance", 0);
        if (distance > 0) {
            JsonObject place = placeOf(g);
            double d = place == null ? -1 : km(Json.str(filter, "longitude"), Json.str(filter, "latitude"),
                    Json.str(place, "longitude"), Json.str(place, "latitude"));
            if (d < 0 || d > distance) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> localGoods(JsonObject filter) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : home.findGoods(Json.obj("sort_by", "top_sale"))) {
            if (matchesLocal(g, filter)) {
                r.add(g);
            }
        }
        return r;
    }

    // ---- search ----

    /**
     * HOT_RECOMMEND (HotRecommendFetch → HOTRECOMMEND): data {"hot_keyword": comma-separated
     * keywords, "recommend": the six most popular goods, each {"goods_id","goods_name"}}.
     */
    private JsonObject hotRecommend(Request r) {
        JsonArray recommend = new JsonArray();
        List<JsonObject> goods = home.findGoods(Json.obj("sort_by", "is_hot"));
        for (int i = 0; i < goods.size() && i < 6; i++) {
            recommend.add(Json.obj("goods_id", Json.str(goods.get(i), "goods_id"),
                    "goods_name", Json.str(goods.get(i), "name")));
        }
        return Json.ok(Json.obj("hot_keyword", Json.str(catalogue.root(), "hot_keywords"), "recommend", recommend));
    }

    /**
     * SEARCH_HINT (HotRecommendFetch.getSearchHint → SEARCH_HINT): json {"key"}; data the
     * destinations whose name holds the key (no goodsId: the screen filters by destId), then the
     * goods whose name or keywords hold it, each {"destId","destName","goodsId","goodsName",
     * "shopPrice","selling_price","catName","type"}.
     */
    private JsonObject searchHint(Request r) {
        String key = r.value("key").trim().toLowerCase(Locale.ROOT);
        JsonArray hints = new JsonArray();
        if (key.isEmpty()) {
            return Json.ok(hints);
        }
        for (JsonObject city : catalogue.cities()) {
            String text = (Json.str(city, "name") + " " + Json.str(city, "en_name")).toLowerCase(Locale.ROOT);
            if (text.contains(key)) {
                hints.add(Json.obj("destId", Json.str(city, "id"), "destName", Json.str(city, "name"),
                        "goodsId", "", "goodsName", "", "shopPrice", "", "selling_price", "",
                        "catName", Json.str(city, "parent_name"), "type", ""));
            }
        }
        for (JsonObject g : catalogue.goods()) {
            String text = (Json.str(g, "name") + " " + Json.str(g, "keywords")).toLowerCase(Locale.ROOT);
            if (text.contains(key)) {
                hints.add(Json.obj("destId", Json.str(g, "dest_id"), "destName", destName(g),
                        "goodsId", Json.str(g, "goods_id"), "goodsName", Json.str(g, "name"),
                        "shopPrice", Json.str(g, "shop_price"),
                        "selling_price", Json.money(HomeEndpoints.sellingPrice(g)),
                        "catName", categoryName(g), "type", Json.str(g, "goods_type")));
            }
        }
        return Json.ok(hints);
    }

    /** GET_RECOMMEND_DEST (DestModelFetch.requestRecommendDest): data [{"destId","destName"}]. */
    private JsonObject recommendDests(Request r) {
        JsonArray a = new JsonArray();
        for (JsonObject city : catalogue.cities()) {
            if ("true".equals(Json.str(city, "recommend"))) {
                a.add(Json.obj("destId", Json.str(city, "id"), "destName", Json.str(city, "name")));
            }
        }
        return Json.ok(a);
    }

    /**
     * DEST_AD (DestModelFetch.getDestAD → DEST_AD): json {"dest_id"}; data {"ad_image","ad_url",
     * "ad_enable"} of the destination's ad, blank with ad_enable "0" when it has none.
     */
    private JsonObject destAd(Request r) {
        JsonObject ad = catalogue.find("dest_ads", "dest_id", r.value("dest_id"));
        if (ad == null) {
            return Json.ok(Json.obj("ad_image", "", "ad_url", "", "ad_enable", "0"));
        }
        return Json.ok(Json.obj("ad_image", Json.str(ad, "ad_image"), "ad_url", Json.str(ad, "ad_url"),
                "ad_enable", "1"));
    }

    // ---- local recommendations and the nearby map ----

    /**
     * LOCAL_RECOMMEND (LocalSuggestionsGoodsListModelFetch → LOCAL_SUGGESTIONS_GOODS; ResortActivity
     * and the transfer screen read the same items with Gson): json {"filter":{"longitude",
     * "latitude","dest_id","category_id","distance" (km from the point),"price" (highest selling
     * price)},"pagination"}; data a page of the best-selling goods that pass, each {"goods_id",
     * "name","goods_type","market_price","shop_price","selling_price","app_cut_price",
     * "app_cut_price_desc","sales","img" (a URL)}.
     */
    private JsonObject localRecommend(Request r) {
        JsonArray a = new JsonArray();
        for (JsonObject g : localGoods(Json.child(r.json, "filter"))) {
            a.add(Json.obj("goods_id", Json.str(g, "goods_id"), "name", Json.str(g, "name"),
                    "goods_type", Json.str(g, "goods_type"), "market_price", Json.str(g, "market_price"),
                    "shop_price", Json.str(g, "shop_price"),
                    "selling_price", Json.money(HomeEndpoints.sellingPrice(g)),
                    "app_cut_price", Json.str(g, "app_cut_price"),
                    "app_cut_price_desc", Json.str(g, "app_cut_price_desc"),
                    "sales", Json.str(g, "sales"), "img", Json.str(g, "goods_img")));
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /**
     * NEAREST_DEST (LocalSuggestionsGoodsListModelFetch.getSuggestionsDest → NEAREST_DEST): json
     * {"filter":{"longitude","latitude",…}}; data the cities, nearest first, each {"catId",
     * "catName"}.
     */
    private JsonObject nearestDest(Request r) {
        final JsonObject filter = Json.child(r.json, "filter");
        List<JsonObject> cities = catalogue.cities();
        cities.sort(Comparator.comparingDouble((JsonObject c) -> {
            double d = km(Json.str(filter, "longitude"), Json.str(filter, "latitude"),
                    Json.str(c, "longitude"), Json.str(c, "latitude"));
            return d < 0 ? Double.MAX_VALUE : d;
        }));
        JsonArray a = new JsonArray();
        for (JsonObject c : cities) {
            a.add(Json.obj("catId", Json.str(c, "id"), "catName", Json.str(c, "name")));
        }
        return Json.ok(a);
    }

    /**
     * LOCAL_RECOMMEND_MAP: the nearby map's markers, asked for by the map page (query fields
     * category_id, longitude, latitude, dest_id) or by SearchNearbyModelFetch (json {"filter"});
     * data [{"goods_id","name","shop_price","img","longitude","latitude"}], the goods placed at
     * their city.
     */
    private JsonObject localRecommendMap(Request r) {
        JsonObject filter = Json.child(r.json, "filter");
        if (filter.size() == 0) {
            filter = Json.obj("dest_id", r.value("dest_id"), "category_id", r.value("category_id"));
        }
        JsonArray a = new JsonArray();
        for (JsonObject g : localGoods(filter)) {
            JsonObject place = placeOf(g);
            a.add(Json.obj("goods_id", Json.str(g, "goods_id"), "name", Json.str(g, "name"),
                    "shop_price", Json.str(g, "shop_price"), "img", Json.str(g, "goods_img"),
                    "longitude", place == null ? "" : Json.str(place, "longitude"),
                    "latitude", place == null ? "" : Json.str(place, "latitude")));
        }
        return Json.ok(a);
    }

    /**
     * GET_GOODS_INFORMATION (SearchNearbyModelFetch, the nearby map's goods card): json
     * {"goods_id","latitude","longitude"}; data {"goods_id","name","summary","shop_price",
     * "distance" (from the point to the goods' city, "12.3km"),"img","goods_type"}.
     */
    private JsonObject goodsInformation(Request r) {
        JsonObject g = goodsOf(r);
        if (g == null) {
            return unknownGoods();
        }
        JsonObject place = placeOf(g);
        double d = place == null ? -1 : km(r.value("longitude"), r.value("latitude"),
                Json.str(place, "longitude"), Json.str(place, "latitude"));
        return Json.ok(Json.obj("goods_id", Json.str(g, "goods_id"), "name", Json.str(g, "name"),
                "summary", Json.str(g, "brief"), "shop_price", "¥" + Json.money(HomeEndpoints.sellingPrice(g)),
                "distance", d < 0 ? "" : String.format(Locale.US, "%.1fkm", d),
                "img", Json.str(g, "goods_img"), "goods_type", Json.str(g, "goods_type")));
    }

    // ---- the goods detail ----

    /**
     * GOODS_SERVICE_INTRODUCE (GoodDetailModelFetch → GOODS; ProductDetailActivity reads the same
     * answer with Gson as HeaderProductDetailBean, ProductDetailTabs1Fragment as
     * ProductDetailTabsBeanzz): json {"session","goods_id"}; data {"goods_id","goods_name",
     * "goods_type","goods_img","goods_thumb","dest_id","dest_name","share_text","market_price",
     * "app_cut_price","format_price_range","format_give_fund_range","comment_rank1" (mean rank),
     * "comment_rank_txt","comment_count","goods_other_note" (HTML),"collected" ("1" when the
     * session's account keeps it),"has_age_attr","pictures":[PHOTO],"properties":[{"name",
     * "value"}],"brief":[{"ti_title","value"}],"specification":[{"name","attr_type" ("1" single
     * select),"value":[{"id","label"}]}],"age_attrs":[],"fysmDto":{"detail_value":[{"ti_title",
     * "value"}]}}.
     */
    private JsonObject serviceIntroduce(Request r) {
        JsonObject g = goodsOf(r);
        if (g == null) {
            return unknownGoods();
        }
        String id = Json.str(g, "goods_id");
        double selling = HomeEndpoints.sellingPrice(g);
        double low = selling;
        double high = selling;
        JsonArray specification = new JsonArray();
        for (JsonElement e : Json.array(g, "specs")) {
            JsonObject spec = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            for (JsonElement v : Json.array(spec, "values")) {
                JsonObject value = v.getAsJsonObject();
                values.add(Json.obj("id", Json.str(value, "id"), "label", Json.str(value, "label")));
                double p = Json.number(value, "price", 0);
                min = Math.min(min, p);
                max = Math.max(max, p);
            }
            if (values.size() > 0) {
                low += min;
                high += max;
            }
            specification.add(Json.obj("name", Json.str(spec, "name"), "attr_type", "1", "value", values));
        }
        List<JsonObject> comments = commentsOf(id);
        double rankSum = 0;
        for (JsonObject c : comments) {
            rankSum += Json.number(c, "rank", 5);
        }
        double rank = comments.isEmpty() ? 5 : rankSum / comments.size();
        JsonArray pictures = new JsonArray();
        for (String url : pictures(g)) {
            pictures.add(Json.obj("thumb", url, "small", url, "url", url, "img_url", url, "thumb_url", url,
                    "img_original", url));
        }
        JsonArray properties = new JsonArray();
        properties.add(Json.obj("name", "目的地", "value", destName(g)));
        properties.add(Json.obj("name", "服务类型", "value", categoryName(g)));
        properties.add(Json.obj("name", "已售", "value", Json.str(g, "sales") + "份"));
        JsonArray brief = new JsonArray();
        brief.add(Json.obj("ti_title", "产品简介", "value", Json.str(g, "brief")));
        JsonArray fysm = new JsonArray();
        for (JsonElement e : Json.array(catalogue.list("goods_explain").get(0).getAsJsonObject(), "detail_value")) {
            fysm.add(Json.pick(e.getAsJsonObject(), "ti_title", "value"));
        }
        Account account = server.account(r);
        String range = low == high ? "¥" + Json.money(low) : "¥" + Json.money(low) + "-" + Json.money(high);
        JsonObject data = Json.obj(
                "goods_id", id,
                "goods_name", Json.str(g, "name"),
                "goods_type", Json.str(g, "goods_type"),
                "goods_img", Json.str(g, "goods_img"),
                "goods_thumb", Json.str(g, "goods_img"),
                "dest_id", Json.str(g, "dest_id"),
                "dest_name", destName(g),
                "share_text", shareText(g),
                "market_price", "¥" + Json.str(g, "market_price"),
                "app_cut_price", Json.str(g, "app_cut_price"),
                "format_price_range", range,
                "format_give_fund_range", "",
                "comment_rank1", String.format(Locale.US, "%.1f", rank),
                "comment_rank_txt", rank >= 4.5 ? "非常满意" : rank >= 3.5 ? "满意" : "一般",
                "comment_count", String.valueOf(comments.size()),
                "goods_other_note", "<p>" + Json.str(g, "brief") + "</p>",
                "collected", account != null && collection(account.uid, id) != null ? "1" : "0",
                "has_age_attr", "0",
                "pictures", pictures,
                "properties", properties,
                "brief", brief,
                "specification", specification,
                "age_attrs", new JsonArray(),
                "fysmDto", Json.obj("detail_value", fysm));
        return Json.ok(data);
    }

    private String shareText(JsonObject g) {
        return "【" + Json.str(g, "name") + "】" + Json.str(g, "brief");
    }

    /**
     * GOODSDETAIL "goods" (GoodDetailModelFetch.fetchGoodShareText): json {"goods_id","act":
     * "share_text"}; data {"share_text"}.
     */
    private JsonObject goodsAct(Request r) {
        JsonObject g = goodsOf(r);
        if (g == null) {
            return unknownGoods();
        }
        if (!"share_text".equals(r.value("act"))) {
            return Json.error(40002, "不支持的操作");
        }
        return Json.ok(Json.obj("share_text", shareText(g)));
    }

    /**
     * GOODS_DETAIL_EXPLAIN (GoodDetailModelFetch.goodsDetailExplain → GOODS_DETAIL_EXPLAIN;
     * ProductDetailActivity's Gson ProductDetailTab2Bean reads groups 0..2): json {"goods_id"};
     * data the explanation groups [{"title","detail_value":[{"ti_title","value","image_value",
     * "image_value2"}]}], the first holding the goods' own brief as what the price includes.
     */
    private JsonObject detailExplain(Request r) {
        JsonObject g = goodsOf(r);
        if (g == null) {
            return unknownGoods();
        }
        JsonArray groups = catalogue.list("goods_explain").deepCopy();
        JsonObject first = Json.array(groups.get(0).getAsJsonObject(), "detail_value").get(0).getAsJsonObject();
        first.addProperty("value", Json.str(first, "value") + "：" + Json.str(g, "brief"));
        return Json.ok(groups);
    }

    /**
     * GOODS_TAKE_LOOK (TackeALookModelFetch → GOODS_TAKE_LOOK; Gson BeAllEagernessSeeBean): json
     * {"goods_id"}; data {"exp_detail":{"title","detail_value","image"},"detail_img":{"title",
     * "goods_detail_img":[{"img_id","img_url","thumb_url","img_desc"}]}} from the goods' pictures.
     */
    private JsonObject takeALook(Request r) {
        JsonObject g = goodsOf(r);
        if (g == null) {
            return unknownGoods();
        }
        JsonArray images = new JsonArray();
        List<String> pictures = pictures(g);
        for (int i = 0; i < pictures.size(); i++) {
            images.add(Json.obj("img_id", String.valueOf(i + 1), "img_url", pictures.get(i),
                    "thumb_url", pictures.get(i), "img_desc", Json.str(g, "name") + " " + (i + 1)));
        }
        return Json.ok(Json.obj(
                "exp_detail", Json.obj("title", "体验详情", "detail_value", Json.str(g, "brief"),
                        "image", Json.str(g, "goods_img")),
                "detail_img", Json.obj("title", "图片详情", "goods_detail_img", images)));
    }

    /**
     * GOODS_SERVICE_RELEVANT (RelatedServiceModelFetch → GOODS_RELATED; Gson
     * Tabt5RelatedServicesBean reads bought_goods): json {"goods_id"}; data {"linked_goods": the
     * other goods of the same destination, "bought_goods": the best sellers of the same category
     * elsewhere}, each {"goods_id","goods_name","goods_thumb","shop_price","market_price",
     * "promote_price","unformated_shop_price","unformated_market_price","unformated_promote_price",
     * "sales"}.
     */
    private JsonObject serviceRelevant(Request r) {
        JsonObject g = goodsOf(r);
        if (g == null) {
            return unknownGoods();
        }
        String id = Json.str(g, "goods_id");
        JsonArray linked = new JsonArray();
        JsonArray bought = new JsonArray();
        for (JsonObject o : home.findGoods(Json.obj("sort_by", "top_sale"))) {
            if (Json.str(o, "goods_id").equals(id)) {
                continue;
            }
            if (Json.str(o, "dest_id").equals(Json.str(g, "dest_id"))) {
                linked.add(related(o));
            } else if (Json.str(o, "category_id").equals(Json.str(g, "category_id")) && bought.size() < 4) {
                bought.add(related(o));
            }
        }
        return Json.ok(Json.obj("linked_goods", linked, "bought_goods", bought));
    }

    private static JsonObject related(JsonObject g) {
        String selling = Json.money(HomeEndpoints.sellingPrice(g));
        return Json.obj("goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "name"),
                "goods_thumb", Json.str(g, "goods_img"), "shop_price", "¥" + selling,
                "market_price", "¥" + Json.str(g, "market_price"), "promote_price", "",
                "unformated_shop_price", selling, "unformated_market_price", Json.str(g, "market_price"),
                "unformated_promote_price", "", "sales", Json.str(g, "sales"));
    }

    /**
     * COMMENTS (CommentModelFetch → COMMENTS; Gson CustomerEvaluationBean and AllCommentBean):
     * json {"goods_id","pagination"}; data a page of the goods' comments, newest first, each
     * {"author","username","content","rank","create","re_content","head_pic","pic_path":[]}.
     */
    private JsonObject comments(Request r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : commentsOf(r.value("goods_id"))) {
            JsonArray pics = c.has("pic_path") && c.get("pic_path").isJsonArray()
                    ? c.getAsJsonArray("pic_path").deepCopy() : new JsonArray();
            String author = Json.str(c, "author");
            a.add(Json.obj("author", author, "username", c.has("username") ? Json.str(c, "username") : author,
                    "content", Json.str(c, "content"), "rank", Json.str(c, "rank"),
                    "create", Json.str(c, "create"), "re_content", Json.str(c, "re_content"),
                    "head_pic", Json.str(c, "head_pic"), "pic_path", pics));
        }
        return Json.ok(a, Page.of(r, 10));
    }

    // ---- favourites ----

    /**
     * COLLECTION_CREATE (CollectListModelFetch.collectCreate): json {"session","goods_id"}; keeps
     * the goods in the account's favourites (once); status only.
     */
    private JsonObject collectCreate(Request r) {
        Account account = server.requireAccount(r);
        JsonObject g = goodsOf(r);
        if (g == null) {
            return unknownGoods();
        }
        String id = Json.str(g, "goods_id");
        if (collection(account.uid, id) == null) {
            store.table("collections").add(Json.obj("uid", account.uid,
                    "rec_id", String.valueOf(store.nextId("collection", 0)), "goods_id", id,
                    "add_time", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        return Json.ok(null);
    }

    /**
     * COLLECT_LIST (CollectListModelFetch.getCollectList → SIMPLEGOODS): json {"session",
     * "pagination"}; data a page of the account's favourites, newest first, each a goods list item
     * with its "rec_id".
     */
    private JsonObject collectList(Request r) {
        Account account = server.requireAccount(r);
        List<JsonObject> rows = store.rows("collections", "uid", account.uid);
        JsonArray a = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject g = catalogue.goods(Json.str(rows.get(i), "goods_id"));
            if (g != null) {
                JsonObject item = home.listItem(g);
                item.addProperty("rec_id", Json.str(rows.get(i), "rec_id"));
                a.add(item);
            }
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /**
     * COLLECT_DELETE (CollectListModelFetch.collectDelete): json {"session","rec_id"}; drops that
     * favourite of the account; status only (an unknown rec_id is an error).
     */
    private JsonObject collectDelete(Request r) {
        Account account = server.requireAccount(r);
        String recId = r.value("rec_id");
        for (Iterator<JsonObject> it = store.table("collections").iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (Json.str(row, "uid").equals(account.uid) && Json.str(row, "rec_id").equals(recId)) {
                it.remove();
                return Json.ok(null);
            }
        }
        return Json.error(40003, "收藏不存在");
    }
}
