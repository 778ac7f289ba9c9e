package com.galmeto.qzframework.model;

/**
 * One screen in the debug console's lifecycle list: its class and the last lifecycle step it went
 * through (one of ActivityLifeCycleManager's ON_* names).
 */
public class ActivityLifeCycleItem {
    public String name;
    public String state;
}
