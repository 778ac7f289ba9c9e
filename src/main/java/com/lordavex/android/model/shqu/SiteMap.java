/*
 * Holds a picked place as a list of address components plus one location, and moves it both ways
 * between JSON and Parcels. fromJson builds the nested AddressComponentsBean and LocationBean
 * objects through their own fromJson methods; toJson mirrors this by asking each nested object for
 * its JSON. writeToParcel and the Parcel constructor do the same with a typed list and a nested
 * Parcelable. On the JSON path the component list is never null, while location is null whenever
 * the source had none.
 */
package com.lordavex.android.model.shqu;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A place picked on the map page: its address components (name and types, as a geocoding result
 * gives them) and its location. Handed back to the caller as a Parcelable and sent on with a note
 * as its "map_json".
 */
public class SiteMap implements Parcelable {

    /**
     * Initialised here so fromJson and toJson can add to it and loop over it without a null check.
     * The Parcel constructor replaces it with the list it reads.
     */
    private List<AddressComponentsBean> address_components = new ArrayList<AddressComponentsBean>();
    private LocationBean location;

    /**
     * Reads {"address_components":[{"long_name":..,"types":[..]}],"location":{"lat":..,"lng":..}}.
     * Returns null for a null object; a missing list stays empty.
     */
    public static SiteMap fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        SiteMap localItem = new SiteMap();
        JSONArray componentsArray = jsonObject.optJSONArray("address_components");
        if (componentsArray != null) {
            for (int i = 0; i < componentsArray.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object, so one bad
                // entry aborts the whole parse instead of being skipped.
                localItem.address_components.add(AddressComponentsBean.fromJson(componentsArray.getJSONObject(i)));
            }
        }
        // optJSONObject gives null for a missing or non-object location, and LocationBean.fromJson
        // then returns null, so location stays null.
        localItem.location = LocationBean.fromJson(jsonObject.optJSONObject("location"));
        return localItem;
    }

    /**
     * Always writes address_components, as [] when the list is empty, but writes location only
     * when it is set. A SiteMap parsed from {} therefore becomes {"address_components":[]}.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject localItemObject = new JSONObject();
        JSONArray componentsArray = new JSONArray();
        for (AddressComponentsBean item : address_components) {
            componentsArray.put(item.toJson());
        }
        localItemObject.put("address_components", componentsArray);
        if (location != null) {
            localItemObject.put("location", location.toJson());
        }
        return localItemObject;
    }

    public List<AddressComponentsBean> getAddress_components() {
        return address_components;
    }

    public LocationBean getLocation() {
        return location;
    }

    public SiteMap() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first and the location second. The Parcel constructor must read them in
        // this same order.
        dest.writeTypedList(this.address_components);
        dest.writeParcelable(this.location, flags);
    }

    protected SiteMap(Parcel in) {
        this.address_components = in.createTypedArrayList(AddressComponentsBean.CREATOR);
        // LocationBean's class loader is passed so readParcelable can find the nested class while
        // unmarshalling.
        this.location = in.readParcelable(LocationBean.class.getClassLoader());
    }

    public static final Creator<SiteMap> CREATOR = new Creator<SiteMap>() {
        @Override
        public SiteMap createFromParcel(Parcel source) {
            return new SiteMap(source);
        }

        @Override
        public SiteMap[] newArray(int size) {
            return new SiteMap[size];
        }
    };

    /**
     * One address component: its long name and its types ("country", "locality", ...).
     */
    public static class AddressComponentsBean implements Parcelable {
        private String long_name;
        private List<String> types = new ArrayList<String>();

        public static AddressComponentsBean fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            AddressComponentsBean localItem = new AddressComponentsBean();
            localItem.long_name = jsonObject.optString("long_name");
            JSONArray typesArray = jsonObject.optJSONArray("types");
            if (typesArray != null) {
                for (int i = 0; i < typesArray.length(); i++) {
                    // optString turns each entry into text, so a non-string type such as 5 is kept
                    // as "5" rather than failing.
                    localItem.types.add(typesArray.optString(i));
                }
            }
            return localItem;
        }

        /**
         * Writes long_name and the types in list order. A null long_name is dropped, since put
         * with null removes the key.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject localItemObject = new JSONObject();
            localItemObject.put("long_name", long_name);
            JSONArray typesArray = new JSONArray();
            for (String type : types) {
                typesArray.put(type);
            }
            localItemObject.put("types", typesArray);
            return localItemObject;
        }

        public String getLong_name() {
            return long_name;
        }

        public List<String> getTypes() {
            return types;
        }

        public AddressComponentsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.long_name);
            // writeStringList pairs with createStringArrayList in the Parcel constructor, so the
            // types keep their order and length.
            dest.writeStringList(this.types);
        }

        protected AddressComponentsBean(Parcel in) {
            this.long_name = in.readString();
            this.types = in.createStringArrayList();
        }

        public static final Creator<AddressComponentsBean> CREATOR = new Creator<AddressComponentsBean>() {
            @Override
            public AddressComponentsBean createFromParcel(Parcel source) {
                return new AddressComponentsBean(source);
            }

            @Override
            public AddressComponentsBean[] newArray(int size) {
                return new AddressComponentsBean[size];
            }
        };
    }

    /**
     * Latitude and longitude of the place, in degrees.
     */
    public static class LocationBean implements Parcelable {
        private double lat;
        private double lng;

        public static LocationBean fromJson(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            LocationBean localItem = new LocationBean();
            // optDouble yields NaN for a missing or non-numeric value, while a numeric string such
            // as "31.2" becomes 31.2.
            localItem.lat = jsonObject.optDouble("lat");
            localItem.lng = jsonObject.optDouble("lng");
            return localItem;
        }

        /**
         * put with a double throws JSONException for NaN or infinite values, so a location read
         * without lat or lng cannot be written back out.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject localItemObject = new JSONObject();
            localItemObject.put("lat", lat);
            localItemObject.put("lng", lng);
            return localItemObject;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public LocationBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // lat then lng. The Parcel constructor reads them in this same order.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
        }

        protected LocationBean(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel source) {
                return new LocationBean(source);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };
    }
}
