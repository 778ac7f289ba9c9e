package com.lordavex.backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request the app sent to the backend stand-in, as received: kept in
 * {@link BackendServer#requests()} so tests can read what the app sent.
 */
public final class Request {

    /** A file part of a multipart upload. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** GET or POST. */
    public final String method;
    /** The endpoint: the url query parameter without a leading "/", else the plain path. */
    public final String route;
    /** The HTTP path, e.g. "/" or "/mobile_app_port/". */
    public final String httpPath;
    /** Query and form fields (a form field wins over a query field of the same name). */
    public final Map<String, String> params;
    /** The form field "json" parsed (empty when absent). */
    public final JsonObject json;
    public final Map<String, Upload> files;
    public final long time = System.currentTimeMillis();

    Request(String method, String route, String httpPath, Map<String, String> params,
            Map<String, Upload> files) {
        this.method = method;
        this.route = route;
        this.httpPath = httpPath;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        this.files = Collections.unmodifiableMap(new LinkedHashMap<>(files));
        this.json = Json.parseObject(params.get("json"));
    }

    /** A value the call sent: from the json field first, then from the plain fields. */
    public String value(String key) {
        if (json.has(key)) {
            return Json.str(json, key);
        }
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /**
     * The session the call carries: json "session":{"uid","sid"}, or plain uid/sid fields
     * (calls that post form fields).
     */
    public String uid() {
        JsonObject s = Json.child(json, "session");
        return s.has("uid") ? Json.str(s, "uid") : value("uid");
    }

    public String sid() {
        JsonObject s = Json.child(json, "session");
        return s.has("sid") ? Json.str(s, "sid") : value("sid");
    }

    @Override
    public String toString() {
        return method + " " + route + " " + params;
    }
}
