package com.lordavex.backend;

import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.fragmentnoto.BookingHomePageNOTOFragmetn;
import com.lordavex.android.service.LocationInformationService;

/**
 * Points the app at the backend stand-in: starts a {@link BackendServer} and sets the app's two
 * server fields, UrlConst.SERVER_PRODUCTION and UrlConst.NEW_SERVER_PRODUCTION, to its loopback
 * address, and so the other addresses the app keeps in settings (the map relay, the location
 * service's geocoding, the destination tab's picture server). For tests (e.g. @Before/@After of
 * their base class) and the start command. Stopping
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
        UrlConst.GMAP_TRANSFER = server.baseUrl() + "gmaptransfer/gmaptransfer?url=";
        LocationInformationService.iNFOMATION_URL = server.baseUrl() + "maps/api/geocode/json?language=EN&latlng=%1$s,%2$s";
        BookingHomePageNOTOFragmetn.IMG_SERVER = server.baseUrl();
        return server;
    }

    public static void stop(BackendServer server) {
        server.stop();
    }
}
