/*
 * Holds a destination's id, name and coordinates, with a lazily created shared instance that
 * starts with id "0" and an empty name.
 */
package com.lordavex.android.model;

/**
 * Description :目的地详情
 */

public class Destination {
    public String dest_id, dest_name, latitude, longitude;

    public String dest_parent_id;
    public String dest_enname;
    public boolean useDest = false;

    private static Destination instance;

    public static Destination getInstance() {
        if (instance == null) {
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new Destination("0", "");
                }
            }
        }
        return instance;
    }

    private Destination() {
    }

    public Destination(String dest_id, String dest_name) {
        this.dest_id = dest_id;
        this.dest_name = dest_name;
    }

    /**
     * Resets id, name, coordinates and useDest, but leaves dest_parent_id and dest_enname as they
     * were.
     */
    public void clear() {
        dest_id = null;
        dest_name = null;
        latitude = null;
        longitude = null;
        useDest = false;
    }
}
