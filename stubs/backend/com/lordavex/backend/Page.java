package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * One page of a list, as the app asks for it: "pagination":{"page":1,"count":10} in its json
 * field (page counts from 1). The answer's "paginated" block is {"total","count","more"}, the
 * fields the app's PAGINATED reads (more is 1 while later pages hold items).
 */
public final class Page {

    public final int page;
    public final int count;

    public Page(int page, int count) {
        this.page = page < 1 ? 1 : page;
        this.count = count < 1 ? 10 : count;
    }

    /** The pagination the request carries, or page 1 of defaultCount. */
    public static Page of(Request request, int defaultCount) {
        JsonObject p = Json.child(request.json, "pagination");
        return new Page(Json.integer(p, "page", 1), Json.integer(p, "count", defaultCount));
    }

    public JsonArray slice(JsonArray all) {
        JsonArray r = new JsonArray();
        int from = (page - 1) * count;
        for (int i = from; i < all.size() && i < from + count; i++) {
            r.add(all.get(i));
        }
        return r;
    }

    public JsonObject paginated(int total) {
        return Json.obj("total", total, "count", count, "more", page * count < total ? 1 : 0);
    }
}
