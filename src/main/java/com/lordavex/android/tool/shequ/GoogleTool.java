/*
 * Builds a "country city" label from a SiteMap's address components, taking the long name of the
 * component typed country and the one typed locality.
 */
package com.lordavex.android.tool.shequ;

import com.lordavex.android.model.shqu.SiteMap;

import java.util.List;

public class GoogleTool {

    public static String getCityName(SiteMap siteMap) {
        String country = "";
        String city = "";
        for (int i = 0; i < siteMap.getAddress_components().size(); i++) {
            List<String> types = siteMap.getAddress_components().get(i).getTypes();
            for (int j = 0; j < types.size(); j++) {
                if (types.get(j).equals("country")) {
                    country = siteMap.getAddress_components().get(i).getLong_name();
                }
                if (types.get(j).equals("locality")) {
                    city = siteMap.getAddress_components().get(i).getLong_name();
                }
            }
        }
        // A missing type leaves its part empty, so a country alone gives "X " with a trailing
        // space; a later match of the same type overwrites an earlier one.
        return country + " " + city;
    }
}
