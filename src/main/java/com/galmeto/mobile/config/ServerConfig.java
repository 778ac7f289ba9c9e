package com.galmeto.mobile.config;

import com.lordavex.android.consts.UrlConst;

/**
 * The older version's server addresses, switched in the debug console's ServerUrlSettingActivity
 * for the life of the process: the production and development backends (UrlConst's, as they are
 * when this class loads) and one typed in by hand.
 */
public class ServerConfig {

    public static String defaultUrl = UrlConst.SERVER_PRODUCTION;

    public static String alternateUrl = UrlConst.SERVER_DEVELOPMENT;

    /**
     * Empty until an address is saved on the server setting screen.
     */
    public static String customUrl = "";

    public static String currentUrl = defaultUrl;
}
