package com.lordavex.android.model;

/**
 * Event on the de.greenrobot EventBus that carries a destination: the location service posts it
 * after a fix, and the city pickers post it when the user switches city. type tells which
 * ("CityManualChangeEvent", "locationChangeEvent", "locationLongitudeAndLatitude").
 */
public class LocationEvent {
    private String type;
    private String cnName;
    private String enName;
    private String currentId;
    private String parentId;
    private String longitude;
    private String latitude;
    private String navigate_url;

    public LocationEvent(String type, String cnName, String enName, String currentId, String parentId,
                         String longitude, String latitude, String navigate_url) {
        this.type = type;
        this.cnName = cnName;
        this.enName = enName;
        this.currentId = currentId;
        this.parentId = parentId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.navigate_url = navigate_url;
    }

    public String getType() {
        return type;
    }

    public String getCnName() {
        return cnName;
    }

    public String getCurrentId() {
        return currentId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getNavigate_url() {
        return navigate_url;
    }
}
