package com.lordavex.backend;

import com.lordavex.android.consts.UrlConst;

/**
 * Points the app at the backend stand-in: starts a {@link BackendServer} and sets the app's two
 * server fields, UrlConst.SERVER_PRODUCTION and UrlConst.NEW_SERVER_PRODUCTION, to its loopback
 * address. For tests (e.g. @Before/@After of their base class) and the start command. Stopping
 * leaves the fields on the loopback address, so a late request fails here rather than going out.
 */
public final class AppBackend {

    private AppBackend() {
    }

    /** A new stand-in (empty store) with UrlConst pointing at it. */
    public static BackendServer start() {
        BackendServer server = BackendServer.start();
        UrlConst.SERVER_PRODUCTION = server.serverUrl();
        UrlConst.NEW_SERVER_PRODUCTION = server.newServerUrl();
        return server;
    }

    public static void stop(BackendServer server) {
        server.stop();
    }
}
