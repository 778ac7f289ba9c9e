package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Guides, articles and activities: the guide index by continent, guide and
 * topic search, hot guides and topics, guide details (native modules, or a web page), related
 * guides of a note, collecting guides, article details with favours and comments, share reports
 * and the activity lists.
 * <p>
 * Data: the catalogue's "dests", "guides", "topics", "articles", and this area's
 * "strategy_details" (one per guide and per topic: id, dest_id, topic_id, names, cover,
 * "carousel" pictures, video_url, strategy_url — a web page shown instead of the modules — and
 * "modules", lists of items with a designType) and "activities".
 * <p>
 * Read: the community's "notes" {msg_id, dest_id}. Kept: "strategy_collects" {uid, strategy_id}, "article_favours" {uid, article_id},
 * "article_comments" {uid, user_name, article_id, content, data_type, create_time},
 * "share_events" {uid, act, type, share_url, share_id}.
 */
final class GuideEndpoints {

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;

    GuideEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
    }

    void register() {
        server.route("strategy/tab", this::guideIndex);
        server.route("strategy/search", this::searchGuides);
        server.route("strategy/getStrategyDetail", this::guideDetail);
        server.route("strategy/getTopics", this::topics);
        server.route("strategy/searchTopic", this::searchTopics);
        server.route("strategy/getHotStrategys", this::hotGuides);
        server.route("strategy/getHotTopics", this::hotTopics);
        server.route("strategy/getRelatedStrategys", this::relatedGuides);
        server.route("strategy/collect", this::collect);
        server.route("strategy/uncollect", this::uncollect);
        server.route("strategy/getCollectedStrategys", this::collectedGuides);
        server.route("getArticleDetail", this::articleDetail);
        server.route("articleFavour", this::favour);
        server.route("articleUnfavour", this::unfavour);
        server.route("addArticleComment", this::comment);
        server.route("event_share", this::shareEvent);
        server.route("activity_area", this::activities);
    }

    // ---- guides ----

    private static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    /** The guide of a destination, or null. */
    private JsonObject guide(String destId) {
        return catalogue.find("guides", "dest_id", destId);
    }

    /**
     * A guide as STRATEGY_DEST / HOT_STRATEGYS read it; its web page only when its detail is a web
     * page (a guide with native modules has none, so the lists open the native detail).
     */
    private JsonObject guideItem(JsonObject g) {
        JsonObject d = detailRecord(Json.str(g, "dest_id"), "");
        String url = d == null ? Json.str(g, "strategy_url") : Json.str(d, "strategy_url");
        return Json.obj("dest_id", Json.str(g, "dest_id"), "dest_name", Json.str(g, "dest_name"),
                "destEnName", Json.str(g, "destEnName"), "img_url", Json.str(g, "img_url"),
                "strategy_url", url, "children", new JsonArray());
    }

    /**
     * strategy/tab: one entry per continent with guides, {"dest_id","dest_name","destEnName",
     * "hot_strategys":[its guides],"children":[its countries with guides, each "children":[the
     * guides]]}; a country itself opens nothing (no dest_id).
     */
    private JsonObject guideIndex(Request r) {
        JsonArray continents = new JsonArray();
        for (JsonElement ce : catalogue.dests()) {
            JsonObject continent = ce.getAsJsonObject();
            JsonArray hot = new JsonArray();
            JsonArray countries = new JsonArray();
            for (JsonElement ke : Json.array(continent, "children")) {
                JsonObject country = ke.getAsJsonObject();
                JsonArray guides = new JsonArray();
                for (JsonElement te : Json.array(country, "children")) {
                    JsonObject g = guide(Json.str(te.getAsJsonObject(), "id"));
                    if (g != null) {
                        guides.add(guideItem(g));
                        hot.add(Json.pick(guideItem(g), "dest_id", "dest_name", "destEnName", "img_url"));
                    }
                }
                if (guides.size() > 0) {
                    countries.add(Json.obj("dest_id", "", "dest_name", Json.str(country, "name"),
                            "destEnName", Json.str(country, "en_name"), "img_url", "", "strategy_url", "",
                            "children", guides));
                }
            }
            if (countries.size() > 0) {
                continents.add(Json.obj("dest_id", Json.str(continent, "id"), "dest_name", Json.str(continent, "name"),
                        "destEnName", Json.str(continent, "en_name"), "img_url", "", "strategy_url", "",
                        "hot_strategys", hot, "children", countries));
            }
        }
        return Json.ok(continents);
    }

    /** The guides whose destination or country name (Chinese or English) holds text, STRATEGY_SEARCH_PLACE items. */
    private JsonArray findGuides(String text) {
        String t = lower(text.trim());
        JsonArray found = new JsonArray();
        for (JsonObject city : catalogue.cities()) {
            JsonObject g = guide(Json.str(city, "id"));
            if (g == null) {
                continue;
            }
            String hay = lower(Json.str(g, "dest_name") + " " + Json.str(g, "destEnName") + " "
                    + Json.str(city, "parent_name"));
            if (t.isEmpty() || hay.contains(t)) {
                JsonObject item = guideItem(g);
                item.addProperty("parentId", Json.str(city, "parent_id"));
                found.add(item);
            }
        }
        return found;
    }

    /** strategy/search {dest_name, pagination}: a page of the guides found. */
    private JsonObject searchGuides(Request r) {
        return Json.ok(findGuides(r.value("dest_name")), Page.of(r, 10));
    }

    /** strategy/getHotStrategys: every guide (HOT_STRATEGYS). */
    private JsonObject hotGuides(Request r) {
        return Json.ok(findGuides(""));
    }

    /** The detail record of a topic (topic_id given) or of a destination's guide, or null. */
    private JsonObject detailRecord(String destId, String topicId) {
        for (JsonElement e : catalogue.list("strategy_details")) {
            JsonObject d = e.getAsJsonObject();
            if (!topicId.isEmpty() ? topicId.equals(Json.str(d, "topic_id"))
                    : Json.str(d, "topic_id").isEmpty() && destId.equals(Json.str(d, "dest_id"))) {
                return d;
            }
        }
        return null;
    }

    private JsonObject detailById(String id) {
        return catalogue.find("strategy_details", "id", id);
    }

    private boolean collected(Account account, String strategyId) {
        if (account == null) {
            return false;
        }
        for (JsonObject c : store.rows("strategy_collects", "uid", account.uid)) {
            if (Json.str(c, "strategy_id").equals(strategyId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * strategy/getStrategyDetail {dest_id | topic_id, session}: STRATEGY_DETAIL (carousel joined
     * with ";", is_collected for the session's account); no data when there is no such guide.
     */
    private JsonObject guideDetail(Request r) {
        JsonObject d = detailRecord(r.value("dest_id"), r.value("topic_id"));
        if (d == null) {
            return Json.ok(null);
        }
        StringBuilder carousel = new StringBuilder();
        for (JsonElement e : Json.array(d, "carousel")) {
            carousel.append(carousel.length() == 0 ? "" : ";").append(e.getAsString());
        }
        JsonObject detail = Json.pick(d, "id", "dest_id", "destName", "destination_yw", "cover_url", "strategy_url",
                "video_url", "dest_info", "introduce_info", "modules");
        detail.addProperty("carousel_url", carousel.toString());
        detail.addProperty("status", "1");
        detail.addProperty("is_collected", collected(server.account(r), Json.str(d, "id")) ? "1" : "0");
        return Json.ok(detail);
    }

    /**
     * strategy/getRelatedStrategys {msg_id, pagination}: the guides and topics of the note's
     * destination (the community's "notes" table); every one for a note without a destination.
     */
    private JsonObject relatedGuides(Request r) {
        String destId = "";
        for (JsonObject note : store.rows("notes", "msg_id", r.value("msg_id"))) {
            destId = Json.str(note, "dest_id");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.list("strategy_details")) {
            JsonObject d = e.getAsJsonObject();
            if (destId.isEmpty() || destId.equals(Json.str(d, "dest_id"))) {
                list.add(strategyCard(d));
            }
        }
        return Json.ok(list, Page.of(r, 10));
    }

    /** A guide or topic as StrategyRelatedBean / StrategyCollect read it. */
    private JsonObject strategyCard(JsonObject d) {
        boolean topic = !Json.str(d, "topic_id").isEmpty();
        return Json.obj("id", Json.str(d, "id"), "cover_url", Json.str(d, "cover_url"),
                "dest_id", topic ? "" : Json.str(d, "dest_id"),
                "destName", topic ? "" : Json.str(d, "destName"),
                "dest_enname", topic ? "" : Json.str(d, "destination_yw"),
                "topic_id", Json.str(d, "topic_id"),
                "topic_name", topic ? Json.str(d, "destName") : "",
                "topic_enname", topic ? Json.str(d, "destination_yw") : "");
    }

    // ---- topics ----

    /** A topic as HOT_TOPICS reads it. */
    private JsonObject topicItem(JsonObject t) {
        JsonObject d = detailRecord("", Json.str(t, "cstpId"));
        return Json.obj("cstpId", Json.str(t, "cstpId"), "name", Json.str(t, "name"), "ename", Json.str(t, "ename"),
                "imgUrl", d == null ? "" : Json.str(d, "cover_url"),
                "describe", d == null ? "" : Json.str(d, "dest_info"), "isShow", "1");
    }

    private JsonArray findTopics(String text) {
        String t = lower(text.trim());
        JsonArray found = new JsonArray();
        for (JsonElement e : catalogue.list("topics")) {
            JsonObject topic = e.getAsJsonObject();
            JsonObject dest = catalogue.dest(Json.str(topic, "dest_id"));
            String hay = lower(Json.str(topic, "name") + " " + Json.str(topic, "ename") + " "
                    + (dest == null ? "" : Json.str(dest, "name")));
            if (t.isEmpty() || hay.contains(t)) {
                found.add(topicItem(topic));
            }
        }
        return found;
    }

    /** strategy/getTopics {pagination}: a page of every topic. */
    private JsonObject topics(Request r) {
        return Json.ok(findTopics(""), Page.of(r, 10));
    }

    /** strategy/searchTopic {name, pagination}: a page of the topics whose names or destination hold name. */
    private JsonObject searchTopics(Request r) {
        return Json.ok(findTopics(r.value("name")), Page.of(r, 10));
    }

    /** strategy/getHotTopics: every topic. */
    private JsonObject hotTopics(Request r) {
        return Json.ok(findTopics(""));
    }

    // ---- collecting guides ----

    /** strategy/collect {session, strategy_id}: keeps the guide among the account's collected ones. */
    private JsonObject collect(Request r) {
        Account account = server.requireAccount(r);
        String id = r.value("strategy_id");
        if (detailById(id) == null) {
            return Json.error(1, "攻略不存在");
        }
        if (!collected(account, id)) {
            store.table("strategy_collects").add(Json.obj("uid", account.uid, "strategy_id", id));
        }
        return Json.ok(null);
    }

    /** strategy/uncollect {session, strategy_id}: drops the guide from the collected ones. */
    private JsonObject uncollect(Request r) {
        Account account = server.requireAccount(r);
        String id = r.value("strategy_id");
        if (!collected(account, id)) {
            return Json.error(1, "尚未收藏该攻略");
        }
        store.table("strategy_collects").removeIf(c -> account.uid.equals(Json.str(c, "uid"))
                && id.equals(Json.str(c, "strategy_id")));
        return Json.ok(null);
    }

    /** strategy/getCollectedStrategys {session, pagination}: the collected guides, latest first (StrategyCollect). */
    private JsonObject collectedGuides(Request r) {
        Account account = server.requireAccount(r);
        List<JsonObject> rows = store.rows("strategy_collects", "uid", account.uid);
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject d = detailById(Json.str(rows.get(i), "strategy_id"));
            if (d != null) {
                list.add(strategyCard(d));
            }
        }
        return Json.ok(list, Page.of(r, 10));
    }

    // ---- articles ----

    private JsonObject article(String id) {
        return catalogue.find("articles", "article_id", id);
    }

    private boolean favoured(Account account, String articleId) {
        if (account == null) {
            return false;
        }
        for (JsonObject f : store.rows("article_favours", "uid", account.uid)) {
            if (articleId.equals(Json.str(f, "article_id"))) {
                return true;
            }
        }
        return false;
    }

    private int favourCount(JsonObject a) {
        String id = Json.str(a, "article_id");
        return Json.integer(a, "favour_count", 0) + store.rows("article_favours", "article_id", id).size();
    }

    /**
     * getArticleDetail {session, article_id}: NewnessWebBean {article_id,title,file_url,
     * description,article_url,favour_count (with the kept favours),is_favour,medals}.
     */
    private JsonObject articleDetail(Request r) {
        JsonObject a = article(r.value("article_id"));
        if (a == null) {
            return Json.error(1, "文章不存在");
        }
        Account account = server.account(r);
        return Json.ok(Json.obj("article_id", Json.str(a, "article_id"), "title", Json.str(a, "title"),
                "file_url", Json.str(a, "file_url"), "description", Json.str(a, "content"),
                "article_url", Json.str(a, "url"), "favour_count", String.valueOf(favourCount(a)),
                "is_favour", favoured(account, Json.str(a, "article_id")) ? "1" : "0", "medals", new JsonArray()));
    }

    /** articleFavour {session, article_id}: keeps the account's favour of the article. */
    private JsonObject favour(Request r) {
        Account account = server.requireAccount(r);
        String id = r.value("article_id");
        if (article(id) == null) {
            return Json.error(1, "文章不存在");
        }
        if (favoured(account, id)) {
            return Json.error(1, "已经赞过了");
        }
        store.table("article_favours").add(Json.obj("uid", account.uid, "article_id", id));
        return Json.ok(null);
    }

    /** articleUnfavour {session, article_id}: drops the account's favour. */
    private JsonObject unfavour(Request r) {
        Account account = server.requireAccount(r);
        String id = r.value("article_id");
        if (!favoured(account, id)) {
            return Json.error(1, "尚未点赞");
        }
        store.table("article_favours").removeIf(f -> account.uid.equals(Json.str(f, "uid"))
                && id.equals(Json.str(f, "article_id")));
        return Json.ok(null);
    }

    /** addArticleComment {session, article_id, content, data_type}: keeps a non-blank comment. */
    private JsonObject comment(Request r) {
        Account account = server.requireAccount(r);
        String id = r.value("article_id");
        if (article(id) == null) {
            return Json.error(1, "文章不存在");
        }
        String content = r.value("content").trim();
        if (content.isEmpty()) {
            return Json.error(1, "评论内容不能为空");
        }
        store.table("article_comments").add(Json.obj("uid", account.uid, "user_name", account.name,
                "article_id", id, "content", content, "data_type", r.value("data_type"),
                "create_time", String.valueOf(System.currentTimeMillis() / 1000)));
        return Json.ok(null);
    }

    // ---- sharing and activities ----

    /** event_share {session, act, type, share_url, share_id}: keeps a finished share. */
    private JsonObject shareEvent(Request r) {
        Account account = server.account(r);
        store.table("share_events").add(Json.obj("uid", account == null ? "" : account.uid, "act", r.value("act"),
                "type", r.value("type"), "share_url", r.value("share_url"), "share_id", r.value("share_id")));
        return Json.ok(null);
    }

    /**
     * activity_area: with post_data {type} the activities of that type split into "being"
     * (running) and "end"; without it a page of all activities (DISCOVERY), running ones first.
     */
    private JsonObject activities(Request r) {
        String type = Json.str(Json.child(r.json, "post_data"), "type");
        JsonArray running = new JsonArray();
        JsonArray ended = new JsonArray();
        for (JsonElement e : catalogue.list("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!type.isEmpty() && !type.equals(Json.str(a, "type"))) {
                continue;
            }
            JsonObject item = a.deepCopy();
            item.addProperty("status", Json.str(a, "activityStatus"));
            ("1".equals(Json.str(a, "activityStatus")) ? running : ended).add(item);
        }
        if (!type.isEmpty()) {
            return Json.ok(Json.obj("being", running, "end", ended));
        }
        running.addAll(ended);
        return Json.ok(running, Page.of(r, 10));
    }
}
