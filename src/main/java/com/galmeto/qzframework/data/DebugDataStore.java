package com.galmeto.qzframework.data;

import com.galmeto.qzframework.model.DebugMessageItem;

import java.util.ArrayList;

/**
 * What the debug console shows and sets, kept for the life of the process.
 */
public class DebugDataStore {

    /**
     * The logged requests, oldest first. DebugMessageListActivity lists them and DebugDetailActivity
     * shows one by its position.
     */
    public static ArrayList<DebugMessageItem> messageList = new ArrayList<DebugMessageItem>();

    /**
     * The network the requests are to be treated as coming over, chosen in FloatViewSettingActivity:
     * 2 (2G) or 3 (3G); 0 until one is chosen.
     */
    public static int networkGeneration = 0;
}
