package com.lordavex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's catalogue, read from catalogue.json beside this class (on the class
 * path): destinations (continent, country, city), categories, goods, guides and topics, articles,
 * currencies, weather, airports, flights, cars, medals, fund goods, banners, area codes and the app
 * config. Text values starting with "/img/" or "/web/" are pictures and pages the stand-in serves
 * itself; they are made absolute (its own loopback address) when loaded, so the app never asks
 * another host.
 */
public final class Catalogue {

    public static final String RESOURCE = "/com/lordavex/backend/catalogue.json";

    private final JsonObject root;

    Catalogue(String baseUrl) {
        root = Json.parseObject(read());
        absolutise(root, baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
    }

    private static String read() {
        try (InputStream in = Catalogue.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException(RESOURCE + " is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void absolutise(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (isLocalLink(v)) {
                    en.setValue(new JsonPrimitive(base + v.getAsString()));
                } else {
                    absolutise(v, base);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isLocalLink(a.get(i))) {
                    a.set(i, new JsonPrimitive(base + a.get(i).getAsString()));
                } else {
                    absolutise(a.get(i), base);
                }
            }
        }
    }

    private static boolean isLocalLink(JsonElement v) {
        if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isString()) {
            return false;
        }
        String s = v.getAsString();
        return s.startsWith("/img/") || s.startsWith("/web/");
    }

    /** The whole data file (after loading); read, don't change. */
    public JsonObject root() {
        return root;
    }

    /** A top-level list of the data file, e.g. "goods", "articles", "currencies". */
    public JsonArray list(String key) {
        return Json.array(root, key);
    }

    public JsonObject object(String key) {
        return Json.child(root, key);
    }

    /** The first item of a list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (Json.str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- destinations: "dests" is a tree continent > country > city ----

    /** The destination tree, each node {"id","name","en_name","longitude","latitude","children"}. */
    public JsonArray dests() {
        return list("dests");
    }

    public JsonObject dest(String id) {
        return findDest(dests(), id);
    }

    private static JsonObject findDest(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject d = e.getAsJsonObject();
            if (Json.str(d, "id").equals(id)) {
                return d;
            }
            JsonObject below = findDest(Json.array(d, "children"), id);
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** The id and every id below it (a country gives its cities); just the id when unknown. */
    public Set<String> destAndBelow(String id) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(id);
        JsonObject d = dest(id);
        if (d != null) {
            collect(Json.array(d, "children"), ids);
        }
        return ids;
    }

    private static void collect(JsonArray nodes, Set<String> ids) {
        for (JsonElement e : nodes) {
            ids.add(Json.str(e.getAsJsonObject(), "id"));
            collect(Json.array(e.getAsJsonObject(), "children"), ids);
        }
    }

    /**
     * The cities (the tree's leaves under a country), each a copy of its node plus
     * "parent_name" (the country) and "parent_id".
     */
    public List<JsonObject> cities() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement continent : dests()) {
            for (JsonElement country : Json.array(continent.getAsJsonObject(), "children")) {
                for (JsonElement city : Json.array(country.getAsJsonObject(), "children")) {
                    JsonObject c = city.getAsJsonObject().deepCopy();
                    c.addProperty("parent_name", Json.str(country.getAsJsonObject(), "name"));
                    c.addProperty("parent_id", Json.str(country.getAsJsonObject(), "id"));
                    r.add(c);
                }
            }
        }
        return r;
    }

    public JsonObject city(String id) {
        for (JsonObject c : cities()) {
            if (Json.str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The city nearest to a point (plain degrees distance); the first city when none is given. */
    public JsonObject nearestCity(String longitude, String latitude) {
        List<JsonObject> all = cities();
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(longitude.trim());
            lat = Double.parseDouble(latitude.trim());
        } catch (RuntimeException e) {
            return all.get(0);
        }
        JsonObject best = all.get(0);
        double bestD = Double.MAX_VALUE;
        for (JsonObject c : all) {
            double dx = Json.number(c, "longitude", 0) - lng;
            double dy = Json.number(c, "latitude", 0) - lat;
            double d = dx * dx + dy * dy;
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    // ---- goods ----

    public List<JsonObject> goods() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : list("goods")) {
            r.add(e.getAsJsonObject());
        }
        return r;
    }

    public JsonObject goods(String goodsId) {
        return find("goods", "goods_id", goodsId);
    }

    /** The row of "grades" whose point range holds points (the last row above every range). */
    public JsonObject grade(int points) {
        JsonArray grades = list("grades");
        for (JsonElement e : grades) {
            if (points <= Json.integer(e.getAsJsonObject(), "max_points", 0)) {
                return e.getAsJsonObject();
            }
        }
        return grades.get(grades.size() - 1).getAsJsonObject();
    }

    public JsonObject category(String id) {
        return find("categories", "id", id);
    }
}
