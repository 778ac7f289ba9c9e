/*
 * Turns a JSON weather response into a WeatherBean that holds the current readings as strings,
 * plus a list of per-day forecasts. WeatherBean.fromJson copies each top-level key with optString.
 * It then passes every element of the "daily" array to DailyBean.fromJson, which copies the
 * forecast keys and also builds a display label from the date string. Every value stays a string
 * exactly as received, so callers must parse numbers themselves. The getters and setters only read
 * and replace fields, and nothing rebuilds the daily label if the date is changed later.
 */
package com.lordavex.android.model.instrument;

import com.lordavex.android.tool.instrument.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气
 */
public class WeatherBean {

    private String weather_id;
    private String dest_name;
    private String dest_en_name;
    private String temperature;
    private String temp_min;
    private String temp_max;
    private String visibility;
    private String fl;
    private String humidity;
    private String pcpn;
    private String pressure;
    private String condition;
    private String condition_icon;
    private String sunrise;
    private String sunset;
    private String update_time;
    private String status;

    /**
     * Filled only by fromJson or setDaily. After fromJson it is never null, but it may be empty or
     * hold null entries.
     */
    private List<DailyBean> daily;

    /**
     * Returns null for a null object. Otherwise every key is read with optString, so a missing key
     * becomes an empty string rather than an error, and these reads never raise the declared
     * JSONException.
     */
    public static WeatherBean fromJson(JSONObject jo) throws JSONException {
        WeatherBean localItem = null;
        if (jo == null) {
            return localItem;
        }

        localItem = new WeatherBean();
        localItem.setWeather_id(jo.optString("weather_id"));
        localItem.setDest_name(jo.optString("dest_name"));
        localItem.setDest_en_name(jo.optString("dest_en_name"));
        localItem.setTemperature(jo.optString("temperature"));
        localItem.setTemp_min(jo.optString("temp_min"));
        localItem.setTemp_max(jo.optString("temp_max"));
        localItem.setVisibility(jo.optString("visibility"));
        localItem.setFl(jo.optString("fl"));
        localItem.setHumidity(jo.optString("humidity"));
        localItem.setPcpn(jo.optString("pcpn"));
        localItem.setPressure(jo.optString("pressure"));
        localItem.setCondition(jo.optString("condition"));
        localItem.setCondition_icon(jo.optString("condition_icon"));
        localItem.setSunrise(jo.optString("sunrise"));
        localItem.setSunset(jo.optString("sunset"));
        localItem.setUpdate_time(jo.optString("update_time"));
        localItem.setStatus(jo.optString("status"));

        // The list is created before the array is checked, so a response without "daily" still
        // gives an empty list rather than null.
        localItem.daily=new ArrayList<DailyBean>();

        JSONArray dailyArray = jo.optJSONArray("daily");
        if(dailyArray!=null) {
            for (int i = 0; i < dailyArray.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and
                // DailyBean.fromJson then returns null. Such an element therefore adds a null
                // entry, which keeps list positions aligned with the array.
                DailyBean dailyBean=DailyBean.fromJson(dailyArray.optJSONObject(i));
                localItem.daily.add(dailyBean);
            }


        }

        // Returned even when every key was missing, so an empty object gives a bean of empty
        // strings with an empty daily list.
        return localItem;
    }

    /**
     * 每日天气
     * */
    public static class  DailyBean{
        /**
         * Expected in yyyy-MM-dd form, because fromJson parses it with that pattern to derive
         * time.
         */
        private String date;
        private String condition_day;
        private String condition_day_icon;
        private String condition_night;
        private String condition_night_icon;
        private String temp_min;
        private String temp_max;

        /**
         * Display label built only in fromJson: a weekday abbreviation, two spaces, then
         * month.day. The setters never touch it, so changing date afterwards leaves it stale.
         */
        public String time;//保存时间转换星期

        /**
         * Copies the seven forecast keys first, because the label below is derived from the stored
         * date rather than read from the JSON.
         */
        public static DailyBean fromJson(JSONObject jo) throws JSONException {

            DailyBean localItem = null;
            if (jo == null) {
                return localItem;
            }

            localItem = new DailyBean();

            localItem.setDate(jo.optString("date"));
            localItem.setCondition_day(jo.optString("condition_day"));
            localItem.setCondition_day_icon(jo.optString("condition_day_icon"));
            localItem.setCondition_night(jo.optString("condition_night"));
            localItem.setCondition_night_icon(jo.optString("condition_night_icon"));
            localItem.setTemp_min(jo.optString("temp_min"));
            localItem.setTemp_max(jo.optString("temp_max"));

            //转换时间
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance uses the device's default time zone and locale. The parsed date
            // replaces the current time, so the weekday and day come from the forecast date.
            calendar.setTime(DateUtil.parse(localItem.getDate(),"yyyy-MM-dd"));

            // DAY_OF_WEEK is always one of the seven constants, so exactly one case assigns the
            // weekday abbreviation before the date part is appended.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:   //星期天   
                    localItem.time = "周日";
                    break;
                case Calendar.MONDAY:   //星期一   
                    localItem.time = "周一";
                    break;
                case Calendar.TUESDAY:  //星期二   
                    localItem.time = "周二";
                    break;
                case Calendar.WEDNESDAY:    //星期三   
                    localItem.time = "周三";
                    break;
                case Calendar.THURSDAY: //星期四   
                    localItem.time = "周四";
                    break;
                case Calendar.FRIDAY:   //星期五   
                    localItem.time = "周五";
                    break;
                case Calendar.SATURDAY: //星期六   
                    localItem.time = "周六";
                    break;
            }
            // Calendar.MONTH counts from zero, hence the + 1. For example, month index 11 with
            // DATE 9 appends two spaces and "12.9" to the weekday text.
            localItem.time += "  "+ (calendar.get(Calendar.MONTH) + 1) + "."+calendar.get(Calendar.DATE);




            return localItem;
        }


        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCondition_day() {
            return condition_day;
        }

        public void setCondition_day(String condition_day) {
            this.condition_day = condition_day;
        }

        public String getCondition_day_icon() {
            return condition_day_icon;
        }

        public void setCondition_day_icon(String condition_day_icon) {
            this.condition_day_icon = condition_day_icon;
        }

        public String getCondition_night() {
            return condition_night;
        }

        public void setCondition_night(String condition_night) {
            this.condition_night = condition_night;
        }

        public String getCondition_night_icon() {
            return condition_night_icon;
        }

        public void setCondition_night_icon(String condition_night_icon) {
            this.condition_night_icon = condition_night_icon;
        }

        public String getTemp_min() {
            return temp_min;
        }

        public void setTemp_min(String temp_min) {
            this.temp_min = temp_min;
        }

        public String getTemp_max() {
            return temp_max;
        }

        public void setTemp_max(String temp_max) {
            this.temp_max = temp_max;
        }
    }

    public String getWeather_id() {
        return weather_id;
    }

    public void setWeather_id(String weather_id) {
        this.weather_id = weather_id;
    }

    public String getDest_name() {
        return dest_name;
    }

    public void setDest_name(String dest_name) {
        this.dest_name = dest_name;
    }

    public String getDest_en_name() {
        return dest_en_name;
    }

    public void setDest_en_name(String dest_en_name) {
        this.dest_en_name = dest_en_name;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemp_min() {
        return temp_min;
    }

    public void setTemp_min(String temp_min) {
        this.temp_min = temp_min;
    }

    public String getTemp_max() {
        return temp_max;
    }

    public void setTemp_max(String temp_max) {
        this.temp_max = temp_max;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPcpn() {
        return pcpn;
    }

    public void setPcpn(String pcpn) {
        this.pcpn = pcpn;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCondition_icon() {
        return condition_icon;
    }

    public void setCondition_icon(String condition_icon) {
        this.condition_icon = condition_icon;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<DailyBean> getDaily() {
        return daily;
    }

    public void setDaily(List<DailyBean> daily) {
        this.daily = daily;
    }
}
