package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The travel circle, companions and private letters: the feed (all, followed users',
 * hot, by destination, place and tag), tags, experts, posts (publish with pictures, detail,
 * delete), comments and replies, likes, follows and followers, user pages, the community news and
 * comment/like notices, companion trips (list, start, like, report, mine) and private letters.
 * Shapes from the app's models (named at each handler).
 * <p>
 * Users are the store's accounts and the catalogue's "community_users" (authors of the seed
 * posts, ids below the accounts'). Tables: "notes" {msg_id, user_id, content, imgs [urls],
 * tags [names], dest_id, map_json, create_time (seconds), is_hot_msg}, filled from the
 * catalogue's "community_notes" at start; "tags" {tagId, tagName}; "note_comments" {comment_id,
 * msg_id, commenter, data, data_type, parent_id, target_user, reply_comment_id, create_time};
 * "note_favours" {msg_id, user_id, create_time}; "concerns" {follower, leader, create_time};
 * "letters" {letter_id, sender, receiver, msg, msg_type, msg_subject, send_time (ms), read};
 * "companions" {companion_id, user_id, dest_id, start_time, end_time, tag, description, goods_id,
 * ordered_goods_id, publish_time (ms)}; "companion_likes" {companion_id, user_id};
 * "companion_complaints" {companion_id, user_id, type}; "medal_reminders" {uid, medal_id} (share
 * medals told of). Ordered goods are read from the "orders" table (goods_id, or goods
 * [{goods_id}]); an account's signature from MyEndpoints' "profiles", its shares from "shares".
 */
final class CommunityEndpoints {

    private final BackendServer server;
    private final Catalogue catalogue;
    private final Store store;

    CommunityEndpoints(BackendServer server) {
        this.server = server;
        this.catalogue = server.catalogue();
        this.store = server.store();
    }

    void register() {
        for (JsonElement e : catalogue.list("community_notes")) {
            store.table("notes").add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : catalogue.list("community_tags")) {
            store.table("tags").add(e.getAsJsonObject().deepCopy());
        }
        // the feed and its filters
        server.route("msg/getHomePageMsgs", this::homePageMsgs);
        server.route("msg/getHotMsgs", this::hotMsgs);
        server.route("msg/getMsgsByDest", this::msgsByDest);
        server.route("msg/getMsgsByLatlng", this::msgsByLatlng);
        server.route("msg/getMsgsByTagId", this::msgsByTagId);
        server.route("msg/getHotTags", this::hotTags);
        server.route("msg/getTagsByName", this::tagsByName);
        server.route("msg/getTarentoRecommends", this::tarentoRecommends);
        server.route("msg/getCommunityNews", this::communityNews);
        server.route("msg/hasSharemedal", this::hasShareMedal);
        // posts, comments, likes
        server.route("msg/save", this::msgSave);
        server.route("msg/getMsgDetail", this::msgDetail);
        server.route("msg/delMsg", this::delMsg);
        server.route("favour", this::favour);
        server.route("favour/cancel_favour", this::cancelFavour);
        server.route("favour/getFavours", this::favours);
        server.route("favour/getAllFavours", this::allFavours);
        server.route("community_comment/save", this::commentSave);
        server.route("community_comment/getComments", this::comments);
        server.route("community_comment/delComment", this::delComment);
        server.route("community_comment/getMyComments", this::myComments);
        // users and follows
        server.route("msg/getUserInfo", this::userInfo);
        server.route("msg/getMsgs", this::userMsgs);
        server.route("order/orderedGoods", this::userOrderedGoods);
        server.route("order/getOrderedGoods", this::myOrderedGoods);
        server.route("concern", this::concern);
        server.route("unconcern", this::unconcern);
        server.route("concern/getConcerns", this::concerns);
        server.route("concern/getFollowers", this::followers);
        server.route("concern/search", this::concernSearch);
        server.route("concern/searchUser", this::searchUser);
        // companions and private letters
        server.route("my7zhou/traveling_companion_list", this::companionList);
        server.route("my7zhou/traveling_companion_add", this::companionAdd);
        server.route("my7zhou/traveling_companion_like", this::companionLike);
        server.route("my7zhou/traveling_companion_complain", this::companionComplain);
        server.route("my7zhou/m_companion_list", this::myCompanions);
        server.route("my7zhou/m_companion_del", this::myCompanionDel);
        server.route("my7zhou/m_msg_list", this::letterList);
        server.route("my7zhou/receiver_msg_delete", this::letterDelete);
        server.route("my7zhou/m_msg_record", this::letterRecord);
        server.route("my7zhou/send_msg", this::sendLetter);
        server.route("my7zhou/receive_msg", this::receiveLetters);
    }

    // ---- users ----

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String clock(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /**
     * A user as the community shows it: {user_id, user_name, icon, sex, signature, is_admin,
     * is_tarento, im_name}; null for an unknown id.
     */
    private JsonObject user(String uid) {
        Account a = store.account(uid);
        if (a != null) {
            String icon = a.headPic.isEmpty() ? server.baseUrl() + "img/avatar/" + a.uid + ".png" : a.headPic;
            List<JsonObject> profile = store.rows("profiles", "uid", a.uid);
            String signature = profile.isEmpty() ? "" : Json.str(profile.get(0), "signature");
            return Json.obj("user_id", a.uid, "user_name", a.name, "icon", icon, "sex", a.sex, "signature", signature,
                    "is_admin", "0", "is_tarento", "0", "im_name", a.imName);
        }
        JsonObject u = catalogue.find("community_users", "user_id", uid);
        if (u == null) {
            return null;
        }
        JsonObject r = u.deepCopy();
        r.addProperty("im_name", "im" + uid);
        return r;
    }

    /** Every user: the catalogue's community users, then the accounts. */
    private List<JsonObject> users() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : catalogue.list("community_users")) {
            r.add(user(Json.str(e.getAsJsonObject(), "user_id")));
        }
        for (Account a : store.accounts()) {
            r.add(user(a.uid));
        }
        return r;
    }

    private String viewerId(Request r) {
        Account a = server.account(r);
        return a == null ? "" : a.uid;
    }

    private boolean follows(String follower, String leader) {
        for (JsonObject c : store.rows("concerns", "follower", follower)) {
            if (Json.str(c, "leader").equals(leader)) {
                return true;
            }
        }
        return false;
    }

    /** A user of a follow list (MY_FRIEND_CONCERNS, MY_FRIEND_FOLLOWERS, CONCERN_SEARCH_USER). */
    private JsonObject friend(JsonObject u, String viewer) {
        return Json.obj("user_id", Json.str(u, "user_id"), "user_name", Json.str(u, "user_name"),
                "icon", Json.str(u, "icon"), "sex", Json.str(u, "sex"),
                "is_concern", follows(viewer, Json.str(u, "user_id")) ? "1" : "0",
                "is_community_admin", Json.str(u, "is_admin"));
    }

    // ---- posts ----

    private JsonObject note(String msgId) {
        for (JsonObject n : store.table("notes")) {
            if (Json.str(n, "msg_id").equals(msgId)) {
                return n;
            }
        }
        return null;
    }

    private static String joined(JsonArray a) {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : a) {
            if (s.length() > 0) {
                s.append(',');
            }
            s.append(e.getAsString());
        }
        return s.toString();
    }

    private String destName(JsonObject n) {
        JsonObject d = catalogue.dest(Json.str(n, "dest_id"));
        if (d != null) {
            return Json.str(d, "name");
        }
        // a post placed on the map: the city ("locality") of the place's address, else its first part
        JsonArray parts = Json.array(Json.child(n, "map_json"), "address_components");
        for (JsonElement part : parts) {
            for (JsonElement type : Json.array(part.getAsJsonObject(), "types")) {
                if ("locality".equals(type.getAsString())) {
                    return Json.str(part.getAsJsonObject(), "long_name");
                }
            }
        }
        return parts.size() == 0 ? "" : Json.str(parts.get(0).getAsJsonObject(), "long_name");
    }

    private int favourCount(String msgId) {
        return store.rows("note_favours", "msg_id", msgId).size();
    }

    private boolean favoured(String msgId, String uid) {
        for (JsonObject f : store.rows("note_favours", "msg_id", msgId)) {
            if (Json.str(f, "user_id").equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject tagByName(String name) {
        for (JsonObject t : store.table("tags")) {
            if (Json.str(t, "tagName").equals(name)) {
                return t;
            }
        }
        return null;
    }

    /**
     * A post as the feed, the detail and the user page read it (HOME_PAGE, NOTE_DETAIL,
     * PERSONAL_MSG): comma-joined imgs and tags, create_time in seconds, counts, and the viewer's
     * follow and like of it.
     */
    private JsonObject noteView(JsonObject n, String viewer) {
        String msgId = Json.str(n, "msg_id");
        JsonObject author = user(Json.str(n, "user_id"));
        if (author == null) {
            author = new JsonObject();
        }
        JsonObject d = catalogue.dest(Json.str(n, "dest_id"));
        JsonArray tagList = new JsonArray();
        for (JsonElement t : Json.array(n, "tags")) {
            JsonObject tag = tagByName(t.getAsString());
            tagList.add(Json.obj("tagId", tag == null ? 0 : Json.integer(tag, "tagId", 0), "tagName", t.getAsString(),
                    "createTime", Json.str(n, "create_time")));
        }
        String destName = destName(n);
        return Json.obj(
                "msg_id", Json.integer(n, "msg_id", 0),
                "create_time", Json.str(n, "create_time"),
                "content", Json.str(n, "content"),
                "imgs", joined(Json.array(n, "imgs")),
                "tags", joined(Json.array(n, "tags")),
                "tag_list", tagList,
                "user_id", Json.str(n, "user_id"),
                "user_name", Json.str(author, "user_name"),
                "icon", Json.str(author, "icon"),
                "community_user_name", Json.str(author, "im_name"),
                "is_tarento", Json.str(author, "is_tarento"),
                "is_community_admin", Json.str(author, "is_admin"),
                "comment_count", store.rows("note_comments", "msg_id", msgId).size(),
                "favour_count", favourCount(msgId),
                "is_concern", follows(viewer, Json.str(n, "user_id")) ? "1" : "0",
                "is_favour", favoured(msgId, viewer) ? "1" : "0",
                "dest_id", Json.str(n, "dest_id"),
                "dest_name", destName,
                "dest_en_name", d == null ? "" : Json.str(d, "en_name"),
                "latlng_id", 0,
                "share_addr", destName,
                "is_hot_msg", Json.str(n, "is_hot_msg").isEmpty() ? "0" : Json.str(n, "is_hot_msg"),
                "status", "1");
    }

    /** The posts, newest first. */
    private List<JsonObject> notesNewestFirst() {
        List<JsonObject> r = new ArrayList<>(store.table("notes"));
        Collections.sort(r, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                long ta = (long) Json.number(a, "create_time", 0);
                long tb = (long) Json.number(b, "create_time", 0);
                if (ta != tb) {
                    return ta < tb ? 1 : -1;
                }
                return Json.integer(b, "msg_id", 0) - Json.integer(a, "msg_id", 0);
            }
        });
        return r;
    }

    private JsonObject notePage(List<JsonObject> notes, Request r) {
        String viewer = viewerId(r);
        JsonArray a = new JsonArray();
        for (JsonObject n : notes) {
            a.add(noteView(n, viewer));
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /** MSG_GET_HOME_PAGE_MSGS {scope, pagination}: all posts (scope 0) or those of followed users (1). */
    private JsonObject homePageMsgs(Request r) {
        List<JsonObject> notes = notesNewestFirst();
        if ("1".equals(r.value("scope"))) {
            Account a = server.requireAccount(r);
            for (Iterator<JsonObject> it = notes.iterator(); it.hasNext(); ) {
                if (!follows(a.uid, Json.str(it.next(), "user_id"))) {
                    it.remove();
                }
            }
        }
        return notePage(notes, r);
    }

    /** MSG_GET_HOT_MSGS {pagination}: posts by likes and comments, most first. */
    private JsonObject hotMsgs(Request r) {
        List<JsonObject> notes = notesNewestFirst();
        final Map<JsonObject, Integer> heat = new LinkedHashMap<>();
        for (JsonObject n : notes) {
            String id = Json.str(n, "msg_id");
            heat.put(n, favourCount(id) + store.rows("note_comments", "msg_id", id).size()
                    + ("1".equals(Json.str(n, "is_hot_msg")) ? 1 : 0));
        }
        Collections.sort(notes, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return heat.get(b) - heat.get(a);
            }
        });
        return notePage(notes, r);
    }

    /** MSG_GET_MSGS_BY_DEST {dest_id, latlng_id, pagination}: posts of the destination (and below). */
    private JsonObject msgsByDest(Request r) {
        Set<String> dests = catalogue.destAndBelow(r.value("dest_id"));
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : notesNewestFirst()) {
            if (dests.contains(Json.str(n, "dest_id"))) {
                notes.add(n);
            }
        }
        return notePage(notes, r);
    }

    /** MSG_GET_MSGS_BY_LATLNG {lat, lng, pagination}: posts of the city nearest the point. */
    private JsonObject msgsByLatlng(Request r) {
        JsonObject city = catalogue.nearestCity(r.value("lng"), r.value("lat"));
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : notesNewestFirst()) {
            if (Json.str(n, "dest_id").equals(Json.str(city, "id"))) {
                notes.add(n);
            }
        }
        return notePage(notes, r);
    }

    /** MSG_GET_MSGS_BY_TAG_ID {tag_id, pagination}: posts carrying the tag. */
    private JsonObject msgsByTagId(Request r) {
        String name = "";
        for (JsonObject t : store.table("tags")) {
            if (Json.str(t, "tagId").equals(r.value("tag_id"))) {
                name = Json.str(t, "tagName");
            }
        }
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : notesNewestFirst()) {
            for (JsonElement t : Json.array(n, "tags")) {
                if (t.getAsString().equals(name)) {
                    notes.add(n);
                    break;
                }
            }
        }
        return notePage(notes, r);
    }

    private int tagUse(String name) {
        int count = 0;
        for (JsonObject n : store.table("notes")) {
            for (JsonElement t : Json.array(n, "tags")) {
                if (t.getAsString().equals(name)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** MSG_GET_HOT_TAGS: data [ChannelItem {tagId, tagName}], most used first. */
    private JsonObject hotTags(Request r) {
        List<JsonObject> tags = new ArrayList<>(store.table("tags"));
        final Map<JsonObject, Integer> use = new LinkedHashMap<>();
        for (JsonObject t : tags) {
            use.put(t, tagUse(Json.str(t, "tagName")));
        }
        Collections.sort(tags, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return use.get(b) - use.get(a);
            }
        });
        JsonArray a = new JsonArray();
        for (JsonObject t : tags) {
            a.add(Json.obj("tagId", Json.integer(t, "tagId", 0), "tagName", Json.str(t, "tagName")));
        }
        return Json.ok(a);
    }

    /**
     * MSG_GET_TAGS_BY_NAME {name, pagination}: [LabelSearchItem {tagId, tagName, isExist}], the tags
     * holding the name; when none is the name itself, the name comes first as a new tag (tagId 0,
     * isExist "0") that a post may use.
     */
    private JsonObject tagsByName(Request r) {
        String name = r.value("name").trim();
        JsonArray a = new JsonArray();
        if (!name.isEmpty() && tagByName(name) == null) {
            a.add(Json.obj("tagId", 0, "tagName", name, "isExist", "0"));
        }
        for (JsonObject t : store.table("tags")) {
            if (!name.isEmpty() && Json.str(t, "tagName").contains(name)) {
                a.add(Json.obj("tagId", Json.integer(t, "tagId", 0), "tagName", Json.str(t, "tagName"), "isExist", "1"));
            }
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /**
     * MSG_GET_TARENTO_RECOMMENDS {pagination}: the experts (ExpertBean, HomePageFragmentVipImagBean)
     * {user_id, user_name, icon, sex, msg_count, favour_count, is_concern}: the catalogue's experts and
     * every user with posts, most posts first.
     */
    private JsonObject tarentoRecommends(Request r) {
        String viewer = viewerId(r);
        List<JsonObject> experts = new ArrayList<>();
        final Map<JsonObject, Integer> posts = new LinkedHashMap<>();
        for (JsonObject u : users()) {
            int count = store.rows("notes", "user_id", Json.str(u, "user_id")).size();
            if ("1".equals(Json.str(u, "is_tarento")) || count > 0) {
                experts.add(u);
                posts.put(u, count);
            }
        }
        Collections.sort(experts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return posts.get(b) - posts.get(a);
            }
        });
        JsonArray a = new JsonArray();
        for (JsonObject u : experts) {
            int favours = 0;
            for (JsonObject n : store.rows("notes", "user_id", Json.str(u, "user_id"))) {
                favours += favourCount(Json.str(n, "msg_id"));
            }
            JsonObject e = friend(u, viewer);
            e.addProperty("msg_count", posts.get(u));
            e.addProperty("favour_count", favours);
            a.add(e);
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /**
     * MSG_HAS_SHAREMEDAL (asked after a share): a catalogue share medal that the account's share
     * count ("shares" rows) has reached and that it was not yet told of ("medal_reminders" rows
     * {uid, medal_id}), as ReminderBean {medal_id, medal_name, tips, type, fund_points}; status only
     * when none.
     */
    private JsonObject hasShareMedal(Request r) {
        Account a = server.account(r);
        int shares = a == null ? 0 : store.rows("shares", "uid", a.uid).size();
        for (JsonElement e : catalogue.list("medals")) {
            JsonObject m = e.getAsJsonObject();
            if (shares > 0 && "share".equals(Json.str(m, "condition")) && shares >= Json.integer(m, "need", 1)) {
                boolean told = false;
                for (JsonObject t : store.rows("medal_reminders", "uid", a.uid)) {
                    told |= Json.str(t, "medal_id").equals(Json.str(m, "medal_id"));
                }
                if (!told) {
                    store.table("medal_reminders").add(Json.obj("uid", a.uid, "medal_id", Json.str(m, "medal_id")));
                    return Json.ok(Json.obj("medal_id", Json.str(m, "medal_id"), "medal_name", Json.str(m, "name"),
                            "tips", Json.str(m, "desc"), "type", "2", "fund_points", Json.str(m, "fund_points")));
                }
            }
        }
        return Json.ok(null);
    }

    /**
     * MSG_SAVE {content, tag_list [names], map_json | dest_id, img ["file1"…]} with the pictures as
     * multipart parts file1…, each kept where the post's imgs point: the account's new post (data the message
     * the app shows, "发布成功"); new tag names become tags. A post with neither text nor picture is refused.
     */
    private JsonObject msgSave(Request r) {
        Account a = server.requireAccount(r);
        String content = r.value("content").trim();
        JsonArray img = Json.array(r.json, "img");
        if (content.isEmpty() && img.size() == 0) {
            return Json.error(1, "发布内容不能为空");
        }
        String msgId = String.valueOf(store.nextId("note", 100));
        JsonArray imgs = new JsonArray();
        int i = 0;
        for (JsonElement part : img) {
            Request.Upload upload = r.files.get(part.getAsString());
            if (upload == null || upload.bytes.length == 0) {
                return Json.error(1, "图片上传失败");
            }
            imgs.add(server.keepPicture("img/community/upload/" + msgId + "-" + (++i) + ".png", upload));
        }
        JsonArray tags = new JsonArray();
        for (JsonElement t : Json.array(r.json, "tag_list")) {
            String name = t.getAsString().trim();
            if (name.isEmpty()) {
                continue;
            }
            tags.add(name);
            if (tagByName(name) == null) {
                store.table("tags").add(Json.obj("tagId", String.valueOf(store.nextId("tag", 100)), "tagName", name));
            }
        }
        JsonObject n = Json.obj("msg_id", msgId, "user_id", a.uid, "content", content, "imgs", imgs, "tags", tags,
                "create_time", now(), "is_hot_msg", "0");
        if (r.json.has("map_json")) {
            JsonObject map = Json.child(r.json, "map_json");
            n.add("map_json", map);
            n.addProperty("dest_id", "");
        } else {
            n.addProperty("dest_id", r.value("dest_id"));
        }
        store.table("notes").add(n);
        return Json.ok("发布成功");
    }

    /** MSG_GET_MSG_DETAIL {msg_id}: NOTE_DETAIL. */
    private JsonObject msgDetail(Request r) {
        JsonObject n = note(r.value("msg_id"));
        if (n == null) {
            return Json.error(1, "该动态已被删除");
        }
        return Json.ok(noteView(n, viewerId(r)));
    }

    /** MSG_DEL_MSG {msg_id}: deletes one of the account's posts with its comments and likes. */
    private JsonObject delMsg(Request r) {
        Account a = server.requireAccount(r);
        JsonObject n = note(r.value("msg_id"));
        if (n == null) {
            return Json.error(1, "该动态已被删除");
        }
        if (!Json.str(n, "user_id").equals(a.uid)) {
            return Json.error(1, "只能删除自己的动态");
        }
        store.table("notes").remove(n);
        store.table("note_comments").removeAll(store.rows("note_comments", "msg_id", Json.str(n, "msg_id")));
        store.table("note_favours").removeAll(store.rows("note_favours", "msg_id", Json.str(n, "msg_id")));
        return Json.ok(null);
    }

    /** MSG_FAVOUR {msg_id}: the account likes the post (once). */
    private JsonObject favour(Request r) {
        Account a = server.requireAccount(r);
        String msgId = r.value("msg_id");
        if (note(msgId) == null) {
            return Json.error(1, "该动态已被删除");
        }
        if (favoured(msgId, a.uid)) {
            return Json.error(1, "您已经赞过了");
        }
        store.table("note_favours").add(Json.obj("msg_id", msgId, "user_id", a.uid, "create_time", now()));
        return Json.ok(null);
    }

    /** MSG_CANCEL_FAVOUR {msg_id}: takes the account's like back. */
    private JsonObject cancelFavour(Request r) {
        Account a = server.requireAccount(r);
        String msgId = r.value("msg_id");
        for (JsonObject f : store.rows("note_favours", "msg_id", msgId)) {
            if (Json.str(f, "user_id").equals(a.uid)) {
                store.table("note_favours").remove(f);
                return Json.ok(null);
            }
        }
        return Json.error(1, "您还没有赞过");
    }

    /**
     * FAVOUR_GET_FAVOURS {msg_id, pagination}: the likers, newest first, NOTE_FAVOURS {id (the
     * liker's user id), user_id, head_pic, is_author (0 when the liker is the viewer)}.
     */
    private JsonObject favours(Request r) {
        String viewer = viewerId(r);
        List<JsonObject> rows = new ArrayList<>(store.rows("note_favours", "msg_id", r.value("msg_id")));
        Collections.reverse(rows);
        JsonArray a = new JsonArray();
        for (JsonObject f : rows) {
            String uid = Json.str(f, "user_id");
            JsonObject u = user(uid);
            a.add(Json.obj("id", uid, "user_id", uid, "head_pic", u == null ? "" : Json.str(u, "icon"),
                    "is_author", uid.equals(viewer) ? 0 : 1));
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /** The post's fields a notice shows: its place, first picture, author and state. */
    private void addNoteFields(JsonObject o, JsonObject n) {
        JsonArray imgs = Json.array(n, "imgs");
        o.addProperty("msg_id", Json.integer(n, "msg_id", 0));
        o.addProperty("dest_name", destName(n));
        JsonObject d = catalogue.dest(Json.str(n, "dest_id"));
        o.addProperty("dest_en_name", d == null ? "" : Json.str(d, "en_name"));
        o.addProperty("news_img", imgs.size() == 0 ? "" : imgs.get(0).getAsString());
        o.addProperty("msg_creator", Json.str(n, "user_id"));
        o.addProperty("msg_status", "1");
    }

    /** The likes others gave the account's posts, newest first (COMMUNITY_MSG.FavourBean). */
    private List<JsonObject> likesOfMine(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject f : store.table("note_favours")) {
            JsonObject n = note(Json.str(f, "msg_id"));
            String liker = Json.str(f, "user_id");
            if (n == null || !Json.str(n, "user_id").equals(uid) || liker.equals(uid)) {
                continue;
            }
            JsonObject u = user(liker);
            JsonObject o = Json.obj("user_name", u == null ? "" : Json.str(u, "user_name"),
                    "head_pic", u == null ? "" : Json.str(u, "icon"), "create_time", Json.str(f, "create_time"),
                    "is_community_admin", u == null ? 0 : Json.integer(u, "is_admin", 0));
            addNoteFields(o, n);
            r.add(0, o);
        }
        return r;
    }

    /** FAVOUR_GET_ALL_FAVOURS {pagination}: the likes of the account's posts. */
    private JsonObject allFavours(Request r) {
        Account a = server.requireAccount(r);
        return Json.ok(Json.arr(likesOfMine(a.uid)), Page.of(r, 10));
    }

    // ---- comments ----

    private JsonObject comment(String commentId) {
        for (JsonObject c : store.table("note_comments")) {
            if (Json.str(c, "comment_id").equals(commentId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * COMMUNITY_COMMENT_SAVE {msg_id, data_type, content, parent_id, target_user, reply_comment_id}:
     * the account's comment on a post (parent_id -1) or its reply in the thread of comment
     * parent_id to target_user; data the message the app shows ("评论成功", "回复成功"). Empty text is refused.
     */
    private JsonObject commentSave(Request r) {
        Account a = server.requireAccount(r);
        String content = r.value("content").trim();
        if (content.isEmpty()) {
            return Json.error(1, "评论内容不能为空");
        }
        JsonObject n = note(r.value("msg_id"));
        if (n == null) {
            return Json.error(1, "该动态已被删除");
        }
        String parent = r.value("parent_id");
        if (Json.integer(r.json, "parent_id", -1) > 0 && comment(parent) == null) {
            return Json.error(1, "该评论已被删除");
        }
        String commentId = String.valueOf(store.nextId("note_comment", 0));
        store.table("note_comments").add(Json.obj("comment_id", commentId, "msg_id", Json.str(n, "msg_id"),
                "commenter", a.uid, "data", content, "data_type", r.value("data_type"),
                "parent_id", Json.integer(r.json, "parent_id", -1) > 0 ? parent : "-1",
                "target_user", r.value("target_user"), "reply_comment_id", r.value("reply_comment_id"),
                "create_time", now()));
        return Json.ok(Json.integer(r.json, "parent_id", -1) > 0 ? "回复成功" : "评论成功");
    }

    /** A comment with its author's name and icon (NOTE_COMMENT, its ReplysBean). */
    private JsonObject commentView(JsonObject c) {
        JsonObject u = user(Json.str(c, "commenter"));
        JsonObject o = Json.obj("comment_id", Json.integer(c, "comment_id", 0), "commenter", Json.str(c, "commenter"),
                "user_name", u == null ? "" : Json.str(u, "user_name"), "icon", u == null ? "" : Json.str(u, "icon"),
                "data", Json.str(c, "data"), "data_type", Json.str(c, "data_type"),
                "create_time", Json.str(c, "create_time"));
        JsonObject target = user(Json.str(c, "target_user"));
        if (target != null) {
            o.addProperty("target_user_name", Json.str(target, "user_name"));
        }
        return o;
    }

    /**
     * COMMUNITY_COMMENT_GET_COMMENTS {msg_id, pagination}: the post's comments, newest first, each
     * with its replies ("replys", oldest first).
     */
    private JsonObject comments(Request r) {
        List<JsonObject> rows = store.rows("note_comments", "msg_id", r.value("msg_id"));
        JsonArray a = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = rows.get(i);
            if (!"-1".equals(Json.str(c, "parent_id"))) {
                continue;
            }
            JsonObject o = commentView(c);
            JsonArray replys = new JsonArray();
            for (JsonObject reply : rows) {
                if (Json.str(reply, "parent_id").equals(Json.str(c, "comment_id"))) {
                    replys.add(commentView(reply));
                }
            }
            o.add("replys", replys);
            a.add(o);
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /** COMMUNITY_COMMENT_DEL_COMMENT {comment_id}: deletes the account's own comment (and its replies). */
    private JsonObject delComment(Request r) {
        Account a = server.requireAccount(r);
        JsonObject c = comment(r.value("comment_id"));
        if (c == null) {
            return Json.error(1, "该评论已被删除");
        }
        if (!Json.str(c, "commenter").equals(a.uid)) {
            return Json.error(1, "只能删除自己的评论");
        }
        store.table("note_comments").removeAll(store.rows("note_comments", "parent_id", Json.str(c, "comment_id")));
        store.table("note_comments").remove(c);
        return Json.ok(null);
    }

    /** Comments others wrote on the account's posts or in answer to the account, newest first. */
    private List<JsonObject> commentsToMe(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : store.table("note_comments")) {
            JsonObject n = note(Json.str(c, "msg_id"));
            if (n == null || Json.str(c, "commenter").equals(uid)) {
                continue;
            }
            if (Json.str(n, "user_id").equals(uid) || Json.str(c, "target_user").equals(uid)) {
                r.add(0, c);
            }
        }
        return r;
    }

    /**
     * COMMUNITY_COMMENT_GET_MY_COMMENTS {pagination}: COMMENT {icon, user_name, create_time, data}, create_time as
     * the date text that the notice row shows ("yyyy-MM-dd HH:mm").
     */
    private JsonObject myComments(Request r) {
        Account a = server.requireAccount(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : commentsToMe(a.uid)) {
            JsonObject o = commentView(c);
            o.addProperty("create_time", clock((long) Json.number(c, "create_time", 0) * 1000));
            list.add(o);
        }
        return Json.ok(list, Page.of(r, 10));
    }

    /**
     * MSG_GET_COMMUNITY_NEWS {pagination}: the account's notices, newest first, COMMUNITY_MSG
     * {is_read, type, follower | comment | favour}: 1 a new follower, 2 a comment, 3 a like.
     */
    private JsonObject communityNews(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject c : store.rows("concerns", "leader", a.uid)) {
            JsonObject u = user(Json.str(c, "follower"));
            if (u == null) {
                continue;
            }
            JsonObject f = friend(u, a.uid);
            f.addProperty("create_time", Json.str(c, "create_time"));
            news.add(Json.obj("is_read", "0", "type", "1", "follower", f, "time", Json.str(c, "create_time")));
        }
        for (JsonObject c : commentsToMe(a.uid)) {
            JsonObject o = commentView(c);
            o.addProperty("parent_id", Json.str(c, "parent_id"));
            o.addProperty("is_community_admin", 0);
            addNoteFields(o, note(Json.str(c, "msg_id")));
            news.add(Json.obj("is_read", "0", "type", "2", "comment", o, "time", Json.str(c, "create_time")));
        }
        for (JsonObject f : likesOfMine(a.uid)) {
            news.add(Json.obj("is_read", "0", "type", "3", "favour", f, "time", Json.str(f, "create_time")));
        }
        Collections.sort(news, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return Long.compare((long) Json.number(y, "time", 0), (long) Json.number(x, "time", 0));
            }
        });
        return Json.ok(Json.arr(news), Page.of(r, 10));
    }

    // ---- users, follows ----

    /**
     * MSG_GET_USER_INFO {target_user}: PERSONAL_INFO {user_id, user_name, icon, sex, signature,
     * user_level, focusCount, followers, msg_count, is_concern, community_user_name, is_admin}.
     */
    private JsonObject userInfo(Request r) {
        String uid = r.value("target_user");
        JsonObject u = user(uid);
        if (u == null) {
            return Json.error(1, "对不起，没有找到该用户!");
        }
        String viewer = viewerId(r);
        return Json.ok(Json.obj("user_id", uid, "user_name", Json.str(u, "user_name"), "icon", Json.str(u, "icon"),
                "sex", Json.str(u, "sex"), "signature", Json.str(u, "signature"),
                "user_level", "1".equals(Json.str(u, "is_tarento")) ? "旅行达人" : "旅行者",
                "focusCount", store.rows("concerns", "follower", uid).size(),
                "followers", store.rows("concerns", "leader", uid).size(),
                "msg_count", store.rows("notes", "user_id", uid).size(),
                "is_concern", follows(viewer, uid) ? "1" : "0",
                "community_user_name", Json.str(u, "im_name"),
                "is_admin", Json.str(u, "is_admin")));
    }

    /** MSG_GET_MSGS {target_user, pagination}: the user's posts, newest first (PERSONAL_MSG). */
    private JsonObject userMsgs(Request r) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject n : notesNewestFirst()) {
            if (Json.str(n, "user_id").equals(r.value("target_user"))) {
                notes.add(n);
            }
        }
        return notePage(notes, r);
    }

    /** The goods of the user's orders not canceled ("orders" goods_id / goods[].goods_id), once each. */
    private List<JsonObject> orderedGoods(String uid) {
        List<JsonObject> r = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject o : store.rows("orders", "uid", uid)) {
            if ("canceled".equals(Json.str(o, "status"))) {
                continue;
            }
            List<String> ids = new ArrayList<>();
            if (!Json.str(o, "goods_id").isEmpty()) {
                ids.add(Json.str(o, "goods_id"));
            }
            for (JsonElement g : Json.array(o, "goods")) {
                if (g.isJsonObject()) {
                    ids.add(Json.str(g.getAsJsonObject(), "goods_id"));
                }
            }
            for (String id : ids) {
                JsonObject g = catalogue.goods(id);
                if (g != null && !seen.contains(id)) {
                    seen.add(id);
                    r.add(g);
                }
            }
        }
        return r;
    }

    /** ORDER_ORDERD_GOODS {target_user, pagination}: ORDERED_GOODS {goods_id, goods_name, dest_name}. */
    private JsonObject userOrderedGoods(Request r) {
        JsonArray a = new JsonArray();
        for (JsonObject g : orderedGoods(r.value("target_user"))) {
            JsonObject d = catalogue.dest(Json.str(g, "dest_id"));
            a.add(Json.obj("goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "name"),
                    "dest_name", d == null ? "" : Json.str(d, "name")));
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /** ORDER_GET_ORDERED_GOODS {pagination}: the account's OrderedGoods {goods_id, goods_name, goods_thumb}. */
    private JsonObject myOrderedGoods(Request r) {
        Account a = server.requireAccount(r);
        JsonArray list = new JsonArray();
        for (JsonObject g : orderedGoods(a.uid)) {
            list.add(Json.obj("goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "name"),
                    "goods_thumb", Json.str(g, "goods_img")));
        }
        return Json.ok(list, Page.of(r, 10));
    }

    /** CONCERN {leader}: the account follows the user (not itself, once). */
    private JsonObject concern(Request r) {
        Account a = server.requireAccount(r);
        String leader = r.value("leader");
        if (user(leader) == null) {
            return Json.error(1, "对不起，没有找到该用户!");
        }
        if (leader.equals(a.uid)) {
            return Json.error(1, "不能关注自己");
        }
        if (follows(a.uid, leader)) {
            return Json.error(1, "您已经关注了");
        }
        store.table("concerns").add(Json.obj("follower", a.uid, "leader", leader, "create_time", now()));
        return Json.ok(null);
    }

    /** UNCONCERN {leader}: the account stops following the user. */
    private JsonObject unconcern(Request r) {
        Account a = server.requireAccount(r);
        for (JsonObject c : store.rows("concerns", "follower", a.uid)) {
            if (Json.str(c, "leader").equals(r.value("leader"))) {
                store.table("concerns").remove(c);
                return Json.ok(null);
            }
        }
        return Json.error(1, "您还没有关注");
    }

    /** The user a follow list is of: target_user, or the account when it is blank. */
    private String listOwner(Request r) {
        String uid = r.value("target_user").trim();
        return uid.isEmpty() ? server.requireAccount(r).uid : uid;
    }

    /** CONCERN_GET_CONCERNS {target_user, pagination}: whom the user follows, newest first. */
    private JsonObject concerns(Request r) {
        String owner = listOwner(r);
        String viewer = viewerId(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.rows("concerns", "follower", owner)) {
            JsonObject u = user(Json.str(c, "leader"));
            if (u != null) {
                list.add(0, friend(u, viewer));
            }
        }
        return Json.ok(Json.arr(list), Page.of(r, 10));
    }

    /** CONCERN_GET_FOLLOWERS {target_user, pagination}: who follows the user, newest first. */
    private JsonObject followers(Request r) {
        String owner = listOwner(r);
        String viewer = viewerId(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.rows("concerns", "leader", owner)) {
            JsonObject u = user(Json.str(c, "follower"));
            if (u != null) {
                list.add(0, friend(u, viewer));
            }
        }
        return Json.ok(Json.arr(list), Page.of(r, 10));
    }

    /**
     * CONCERN_SEARCH {user_name, pagination}: the account's follows (concern_type "1") and then its
     * followers ("2") whose name holds the text (CONCERN_SEARCH_BEN).
     */
    private JsonObject concernSearch(Request r) {
        Account a = server.requireAccount(r);
        String name = r.value("user_name").trim();
        JsonArray list = new JsonArray();
        String[][] kinds = {{"follower", "leader", "1"}, {"leader", "follower", "2"}};
        for (String[] kind : kinds) {
            for (JsonObject c : store.rows("concerns", kind[0], a.uid)) {
                JsonObject u = user(Json.str(c, kind[1]));
                if (u != null && Json.str(u, "user_name").contains(name)) {
                    JsonObject f = friend(u, a.uid);
                    f.addProperty("concern_type", kind[2]);
                    list.add(f);
                }
            }
        }
        return Json.ok(list, Page.of(r, 10));
    }

    /** CONCERN_SEARCH_USER {user_name, pagination}: every other user whose name holds the text. */
    private JsonObject searchUser(Request r) {
        String viewer = viewerId(r);
        String name = r.value("user_name").trim();
        JsonArray list = new JsonArray();
        for (JsonObject u : users()) {
            if (!name.isEmpty() && Json.str(u, "user_name").contains(name) && !Json.str(u, "user_id").equals(viewer)) {
                list.add(friend(u, viewer));
            }
        }
        return Json.ok(list, Page.of(r, 10));
    }

    // ---- companions ----

    private JsonObject companion(String id) {
        for (JsonObject c : store.table("companions")) {
            if (Json.str(c, "companion_id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    private JsonArray goodsList(String ids) {
        JsonArray a = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject g = catalogue.goods(id.trim());
            if (g != null) {
                a.add(Json.obj("goods_id", Json.str(g, "goods_id"), "goods_name", Json.str(g, "name"),
                        "goods_img", Json.str(g, "goods_img")));
            }
        }
        return a;
    }

    /**
     * A companion trip as the lists read it (TRAVELING_LIST_MODEL, M_COMPANION): time "start-end",
     * its likes and the viewer's, the starter, the goods it is about.
     */
    private JsonObject companionView(JsonObject c, String viewer) {
        String id = Json.str(c, "companion_id");
        JsonObject u = user(Json.str(c, "user_id"));
        JsonObject d = catalogue.dest(Json.str(c, "dest_id"));
        boolean liked = false;
        for (JsonObject l : store.rows("companion_likes", "companion_id", id)) {
            liked |= Json.str(l, "user_id").equals(viewer);
        }
        String end = Json.str(c, "end_time");
        return Json.obj("companion_id", id, "user_id", Json.str(c, "user_id"),
                "user_name", u == null ? "" : Json.str(u, "user_name"), "head_pic", u == null ? "" : Json.str(u, "icon"),
                "im_user_id", u == null ? "" : Json.str(u, "im_name"),
                "time", Json.str(c, "start_time") + (end.isEmpty() ? "" : "-" + end),
                "publish_time", clock((long) Json.number(c, "publish_time", 0)),
                "dest_name", d == null ? "" : Json.str(d, "name"), "dest_en_name", d == null ? "" : Json.str(d, "en_name"),
                "description", Json.str(c, "description"), "tag", Json.str(c, "tag"),
                "praise_count", String.valueOf(store.rows("companion_likes", "companion_id", id).size()),
                "user_like", liked ? "1" : "0", "status", "1",
                "share_url", server.baseUrl() + "web/companion/" + id,
                "goods_list", goodsList(Json.str(c, "goods_id")),
                "ordered_goods_list", goodsList(Json.str(c, "ordered_goods_id")));
    }

    private List<JsonObject> companionsNewestFirst() {
        List<JsonObject> r = new ArrayList<>(store.table("companions"));
        Collections.reverse(r);
        return r;
    }

    /**
     * TRAVELING_COMPANION_LIST {dest_id, tag, pagination}: the trips, newest first, of the
     * destination (and below) when given, with the tag when given.
     */
    private JsonObject companionList(Request r) {
        String viewer = viewerId(r);
        String destId = r.value("dest_id").trim();
        String tag = r.value("tag").trim();
        Set<String> dests = destId.isEmpty() ? null : catalogue.destAndBelow(destId);
        JsonArray a = new JsonArray();
        for (JsonObject c : companionsNewestFirst()) {
            if ((dests == null || dests.contains(Json.str(c, "dest_id")))
                    && (tag.isEmpty() || tag.equals(Json.str(c, "tag")))) {
                a.add(companionView(c, viewer));
            }
        }
        return Json.ok(a, Page.of(r, 10));
    }

    /**
     * TRAVELING_COMPANION_ADD {start_time, end_time, dest_id, tag, description, goods_id,
     * ordered_goods_id}: the account starts a trip; a destination, a time and a description are
     * needed.
     */
    private JsonObject companionAdd(Request r) {
        Account a = server.requireAccount(r);
        if (catalogue.dest(r.value("dest_id")) == null) {
            return Json.error(1, "请选择目的地");
        }
        if (r.value("start_time").trim().isEmpty()) {
            return Json.error(1, "请选择出游时间");
        }
        if (r.value("description").trim().isEmpty()) {
            return Json.error(1, "请填写结伴描述");
        }
        String id = String.valueOf(store.nextId("companion", 0));
        store.table("companions").add(Json.obj("companion_id", id, "user_id", a.uid, "dest_id", r.value("dest_id"),
                "start_time", r.value("start_time").trim(), "end_time", r.value("end_time").trim(),
                "tag", r.value("tag"), "description", r.value("description").trim(),
                "goods_id", r.value("goods_id"), "ordered_goods_id", r.value("ordered_goods_id"),
                "publish_time", System.currentTimeMillis()));
        return Json.ok(Json.obj("companion_id", id));
    }

    /** TRAVELING_COMPANION_LIKE {companion_id, tag "1" like | "0" unlike}. */
    private JsonObject companionLike(Request r) {
        Account a = server.requireAccount(r);
        String id = r.value("companion_id");
        if (companion(id) == null) {
            return Json.error(1, "该结伴已被删除");
        }
        for (JsonObject l : store.rows("companion_likes", "companion_id", id)) {
            if (Json.str(l, "user_id").equals(a.uid)) {
                store.table("companion_likes").remove(l);
            }
        }
        if ("1".equals(r.value("tag"))) {
            store.table("companion_likes").add(Json.obj("companion_id", id, "user_id", a.uid));
        }
        return Json.ok(null);
    }

    /** TRAVELING_COMPANION_COMPLAIN {companion_id, type 1..3}: the account reports a trip (once). */
    private JsonObject companionComplain(Request r) {
        Account a = server.requireAccount(r);
        String id = r.value("companion_id");
        if (companion(id) == null) {
            return Json.error(1, "该结伴已被删除");
        }
        for (JsonObject c : store.rows("companion_complaints", "companion_id", id)) {
            if (Json.str(c, "user_id").equals(a.uid)) {
                return Json.error(1, "您已经举报过了");
            }
        }
        store.table("companion_complaints").add(Json.obj("companion_id", id, "user_id", a.uid, "type", r.value("type")));
        return Json.ok(null);
    }

    /** M_COMPANION_LIST {pagination}: the account's own trips, newest first (M_COMPANION). */
    private JsonObject myCompanions(Request r) {
        Account a = server.requireAccount(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : companionsNewestFirst()) {
            if (Json.str(c, "user_id").equals(a.uid)) {
                list.add(companionView(c, a.uid));
            }
        }
        return Json.ok(list, Page.of(r, 10));
    }

    /** M_COMPANION_DEL {companion_id}: deletes one of the account's trips. */
    private JsonObject myCompanionDel(Request r) {
        Account a = server.requireAccount(r);
        JsonObject c = companion(r.value("companion_id"));
        if (c == null || !Json.str(c, "user_id").equals(a.uid)) {
            return Json.error(1, "该结伴已被删除");
        }
        store.table("companions").remove(c);
        return Json.ok(null);
    }

    // ---- private letters ----

    private List<JsonObject> lettersBetween(String me, String other) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject l : store.table("letters")) {
            String s = Json.str(l, "sender");
            String t = Json.str(l, "receiver");
            if ((s.equals(me) && t.equals(other)) || (s.equals(other) && t.equals(me))) {
                r.add(l);
            }
        }
        return r;
    }

    /** A letter of a conversation (M_MSG_RECORD): msg_status "1" the account's own, "0" received. */
    private JsonObject letterView(JsonObject l, String me) {
        JsonObject sender = user(Json.str(l, "sender"));
        return Json.obj("msg", Json.str(l, "msg"), "msg_status", Json.str(l, "sender").equals(me) ? "1" : "0",
                "send_time", clock((long) Json.number(l, "send_time", 0)),
                "head_pic", sender == null ? "" : Json.str(sender, "icon"));
    }

    /**
     * M_MSG_LIST: the account's conversations, latest first (M_MSG_LIST {user_id, user_name,
     * head_pic, msg, send_time, count of unread}).
     */
    private JsonObject letterList(Request r) {
        Account a = server.requireAccount(r);
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (JsonObject l : store.table("letters")) {
            String s = Json.str(l, "sender");
            String t = Json.str(l, "receiver");
            if (!s.equals(a.uid) && !t.equals(a.uid)) {
                continue;
            }
            String other = s.equals(a.uid) ? t : s;
            latest.remove(other);
            latest.put(other, l);
            int n = unread.containsKey(other) ? unread.get(other) : 0;
            unread.put(other, n + (t.equals(a.uid) && "0".equals(Json.str(l, "read")) ? 1 : 0));
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : latest.entrySet()) {
            JsonObject u = user(e.getKey());
            list.add(0, Json.obj("user_id", e.getKey(), "user_name", u == null ? "" : Json.str(u, "user_name"),
                    "head_pic", u == null ? "" : Json.str(u, "icon"), "msg", Json.str(e.getValue(), "msg"),
                    "send_time", clock((long) Json.number(e.getValue(), "send_time", 0)),
                    "count", String.valueOf(unread.get(e.getKey()))));
        }
        return Json.ok(Json.arr(list));
    }

    /** RECEIVER_MSG_DELETE {other_user_id}: deletes the account's conversation with the user. */
    private JsonObject letterDelete(Request r) {
        Account a = server.requireAccount(r);
        store.table("letters").removeAll(lettersBetween(a.uid, r.value("other_user_id")));
        return Json.ok(null);
    }

    /**
     * M_MSG_RECORD {other_user_id, last_msg_id}: a page of 20 letters of the conversation, newest
     * first, older than last_msg_id when given: data {last_msg_id (the page's oldest), msg_title (the
     * companion trip the letters are about), msg_list}. The letters received are then read.
     */
    private JsonObject letterRecord(Request r) {
        Account a = server.requireAccount(r);
        List<JsonObject> all = lettersBetween(a.uid, r.value("other_user_id"));
        int before = Json.integer(r.json, "last_msg_id", Integer.MAX_VALUE);
        JsonArray page = new JsonArray();
        String last = "";
        String title = "";
        for (int i = all.size() - 1; i >= 0 && page.size() < 20; i--) {
            JsonObject l = all.get(i);
            if (Json.integer(l, "letter_id", 0) >= before) {
                continue;
            }
            page.add(letterView(l, a.uid));
            last = Json.str(l, "letter_id");
        }
        for (JsonObject l : all) {
            JsonObject c = companion(Json.str(l, "msg_subject"));
            if (c != null) {
                JsonObject d = catalogue.dest(Json.str(c, "dest_id"));
                title = "结伴" + (d == null ? "" : Json.str(d, "name")) + " " + Json.str(c, "start_time");
            }
            if (Json.str(l, "receiver").equals(a.uid)) {
                l.addProperty("read", "1");
            }
        }
        return Json.ok(Json.obj("last_msg_id", last, "msg_title", title, "msg_list", page));
    }

    /**
     * SEND_MSG {receiver, msg_type, msg_subject (a companion trip id or blank), msg}: a letter from
     * the account; data {time}. Empty text, an unknown receiver and letters to oneself are refused.
     */
    private JsonObject sendLetter(Request r) {
        Account a = server.requireAccount(r);
        String text = r.value("msg").trim();
        String receiver = r.value("receiver");
        if (text.isEmpty()) {
            return Json.error(1, "私信内容不能为空");
        }
        if (user(receiver) == null) {
            return Json.error(1, "对不起，没有找到该用户!");
        }
        if (receiver.equals(a.uid)) {
            return Json.error(1, "不能给自己发私信");
        }
        long time = System.currentTimeMillis();
        store.table("letters").add(Json.obj("letter_id", String.valueOf(store.nextId("letter", 0)), "sender", a.uid,
                "receiver", receiver, "msg", text, "msg_type", r.value("msg_type"),
                "msg_subject", r.value("msg_subject"), "send_time", time, "read", "0"));
        return Json.ok(Json.obj("time", clock(time)));
    }

    /** RECEIVE_MSG {other_user_id}: the user's unread letters to the account, oldest first; now read. */
    private JsonObject receiveLetters(Request r) {
        Account a = server.requireAccount(r);
        JsonArray list = new JsonArray();
        for (JsonObject l : lettersBetween(a.uid, r.value("other_user_id"))) {
            if (Json.str(l, "receiver").equals(a.uid) && "0".equals(Json.str(l, "read"))) {
                list.add(letterView(l, a.uid));
                l.addProperty("read", "1");
            }
        }
        return Json.ok(list);
    }
}
