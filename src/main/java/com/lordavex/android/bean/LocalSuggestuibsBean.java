/*
 * Packs a destination, a category, coordinates and a name as strings fixed at construction, for a
 * receiver to read through getters.
 */
package com.lordavex.android.bean;

/**
 * Event on the default EventBus: the destination and category to show in the local suggestions.
 */
public class LocalSuggestuibsBean {
    private String dest_id;
    private String category_id;
    private String latitude;
    private String longitude;
    private String price;
    private String distance;
    private String name;

    /**
     * Every parameter is a String, so the order must match: a swapped latitude and longitude still
     * compiles. The coordinates stay text and need parsing before use as numbers.
     */
    public LocalSuggestuibsBean(String dest_id, String category_id, String latitude, String longitude, String price, String distance, String name) {
        this.dest_id = dest_id;
        this.category_id = category_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.price = price;
        this.distance = distance;
        this.name = name;
    }

    public String getDest_id() {
        return dest_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
