package com.galmeto.mobile.modelfetch;

import com.galmeto.mobile.model.CONFIG;

/**
 * The older version's holder of the server settings. Its config is read from the app's shared
 * settings, which com.lordavex.android.modelfetch.ConfigModelFetch.getConfig fills; null until
 * they have been read.
 */
public class ConfigModelFetch {

    private static final ConfigModelFetch instance = new ConfigModelFetch();

    public CONFIG config;

    private ConfigModelFetch() {
    }

    public static ConfigModelFetch getInstance() {
        com.lordavex.android.model.CONFIG current = com.lordavex.android.model.CONFIG.getInstance();
        instance.config = current.isNull() ? null : new CONFIG(current);
        return instance;
    }
}
