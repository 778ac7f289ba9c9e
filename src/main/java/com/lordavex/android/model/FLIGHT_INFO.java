/*
 * Carries one flight's number, departure and arrival times plus their formatted text, and moves
 * them between JSON and Android Parcels. The two-argument fromJson picks key names by type:
 * "original" reads the plain keys, "revise" reads the g_ keys. toJson writes the plain key names,
 * and the Parcel constructor reads strings in the order writeToParcel writes them.
 */
package com.lordavex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class FLIGHT_INFO implements Parcelable {
    public String flight; //航班号
    public String start_time; //出发时间
    public String arrival_time; //到达时间

    /**
     * Formatted times come from the server as separate keys; nothing here derives them from the
     * raw times.
     */
    public String formated_arrival_time;
    public String formated_start_time;

    public FLIGHT_INFO() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; adding a field means
     * changing both together, or values shift into the wrong fields.
     */
    protected FLIGHT_INFO(Parcel in) {
        flight = in.readString();
        start_time = in.readString();
        arrival_time = in.readString();
        formated_arrival_time = in.readString();
        formated_start_time = in.readString();
    }

    public static FLIGHT_INFO fromJson(JSONObject flightItemObject, String type) throws JSONException {
        FLIGHT_INFO flightInfo = null;
        if (flightItemObject == null) {

        } else {
            flightInfo = new FLIGHT_INFO();
            // type is dereferenced here, so a null type throws NullPointerException; a type other
            // than "original" or "revise" leaves every field null rather than empty.
            if (type.equals("original")) {
                flightInfo.flight = flightItemObject.optString("flight");
                flightInfo.start_time = flightItemObject.optString("start_time");
                flightInfo.arrival_time = flightItemObject.optString("arrival_time");
                flightInfo.formated_arrival_time = flightItemObject.optString("formated_arrival_time");
                flightInfo.formated_start_time = flightItemObject.optString("formated_start_time");
            } else if (type.equals("revise")) {
                flightInfo.flight = flightItemObject.optString("g_flight");
                flightInfo.start_time = flightItemObject.optString("g_start_time");
                flightInfo.arrival_time = flightItemObject.optString("g_arrival_time");
                flightInfo.formated_arrival_time = flightItemObject.optString("formated_g_arrival_time");
                flightInfo.formated_start_time = flightItemObject.optString("formated_g_start_time");
            }
        }
        return flightInfo;
    }

    /**
     * Reads the same keys as the "original" branch above.
     */
    public static FLIGHT_INFO fromJson(JSONObject flightItemObject) throws JSONException {
        FLIGHT_INFO flightInfo = null;
        if (flightItemObject == null) {

        } else {
            flightInfo = new FLIGHT_INFO();
            flightInfo.flight = flightItemObject.optString("flight");
            flightInfo.start_time = flightItemObject.optString("start_time");
            flightInfo.arrival_time = flightItemObject.optString("arrival_time");
            flightInfo.formated_start_time = flightItemObject.optString("formated_start_time");
            flightInfo.formated_arrival_time = flightItemObject.optString("formated_arrival_time");
        }
        return flightInfo;
    }

    /**
     * Writes the plain key names even for an object read with "revise". JSONObject.put with a null
     * value removes the key, so unset fields are left out.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject filterObject = new JSONObject();
        filterObject.put("flight", flight);
        filterObject.put("start_time", start_time);
        filterObject.put("arrival_time", arrival_time);
        filterObject.put("formated_arrival_time", formated_arrival_time);
        filterObject.put("formated_start_time", formated_start_time);
        return filterObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flight);
        dest.writeString(start_time);
        dest.writeString(arrival_time);
        dest.writeString(formated_arrival_time);
        dest.writeString(formated_start_time);
    }

    @Override
    public String toString() {
        return "FLIGHT_INFO{" +
                "flight='" + flight + '\'' +
                ", start_time='" + start_time + '\'' +
                ", arrival_time='" + arrival_time + '\'' +
                ", formated_arrival_time='" + formated_arrival_time + '\'' +
                ", formated_start_time='" + formated_start_time + '\'' +
                '}';
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, as Parcelable requires.
     */
    public static final Parcelable.Creator<FLIGHT_INFO> CREATOR = new Parcelable.Creator<FLIGHT_INFO>() {
        @Override
        public FLIGHT_INFO createFromParcel(Parcel source) {
            return new FLIGHT_INFO(source);
        }

        @Override
        public FLIGHT_INFO[] newArray(int size) {
            return new FLIGHT_INFO[size];
        }
    };
}
