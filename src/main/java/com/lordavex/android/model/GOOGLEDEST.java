/*
 * Keeps one process-wide collection of place names, grouped by administrative level, locality and
 * sublocality, plus a single country string. The sets are public and are filled from outside this
 * class on the instance returned by getInstance. getSortList flattens the administrative levels,
 * from level 5 down to level 1, then locality and country, into one reused list. isNull treats a
 * blank country as no usable data and wipes every set, while clear resets the sets and country
 * without touching sortList. Because the state is shared, every holder of the instance sees
 * whatever the last writer left.
 */
package com.lordavex.android.model;

import com.framework.android.tool.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GOOGLEDEST {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static GOOGLEDEST instance;
    public Set<String> administrative_area_level_1 = new HashSet<String>();
    public Set<String> administrative_area_level_2 = new HashSet<String>();
    public Set<String> administrative_area_level_3 = new HashSet<String>();
    public Set<String> administrative_area_level_4 = new HashSet<String>();
    public Set<String> administrative_area_level_5 = new HashSet<String>();
    public Set<String> locality = new HashSet<String>();
    public Set<String> sublocality = new HashSet<String>();
    public Set<String> sublocality_level_1 = new HashSet<String>();
    public Set<String> sublocality_level_2 = new HashSet<String>();
    public Set<String> sublocality_level_3 = new HashSet<String>();
    public Set<String> sublocality_level_4 = new HashSet<String>();
    public Set<String> sublocality_level_5 = new HashSet<String>();
    public String country;
    public ArrayList<String> sortList = new ArrayList<>();

    private GOOGLEDEST() {

    }

    /**
     * Double-checked creation. The outer test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     * The lock is USER.class, so it is shared with any other code that synchronizes on that class.
     */
    public static GOOGLEDEST getInstance() {
        if (instance == null) {
            synchronized (USER.class) {
                if (instance == null) {
                    instance = new GOOGLEDEST();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds and returns the same sortList object each time, so a list a caller kept earlier
     * changes on the next call. Order within one level follows HashSet iteration and is not fixed.
     * Duplicates across sets are kept, and the sublocality sets are left out. Example: level_2
     * {"B"}, level_1 {"A"}, locality {"L"} and country "C" give [B, A, L, C].
     */
    public ArrayList<String> getSortList(){
        sortList.clear();
        sortList.addAll(administrative_area_level_5);
        sortList.addAll(administrative_area_level_4);
        sortList.addAll(administrative_area_level_3);
        sortList.addAll(administrative_area_level_2);
        sortList.addAll(administrative_area_level_1);
        sortList.addAll(locality);
        // Added without a check, so a null country leaves null as the last element.
        sortList.add(country);
        return sortList;
    }

    /**
     * Has a side effect despite returning a boolean. When StringUtils.isBlank reports country
     * blank, every set is emptied and country nulled before returning true. A non-blank country
     * returns false and leaves all data as it is, even if every set is empty.
     */
    public boolean isNull()
    {
        if (StringUtils.isBlank(country))
        {
            clear();
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Empties all twelve sets and sets country to null. sortList keeps its previous contents until
     * getSortList runs again.
     */
    public void clear() {
        administrative_area_level_1.clear();
        administrative_area_level_2.clear();
        administrative_area_level_3.clear();
        administrative_area_level_4.clear();
        administrative_area_level_5.clear();
        sublocality_level_1.clear();
        sublocality_level_2.clear();
        sublocality_level_3.clear();
        sublocality_level_4.clear();
        sublocality_level_5.clear();
        locality.clear();
        sublocality.clear();
        country = null;
    }

    @Override
    public String toString() {
        // Each label is followed by its items, each ending in a newline. An empty set leaves its
        // label running straight into the next one: locality {"X"} with an empty level_1 gives
        // "locality = X\nadministrative_area_level_1 = administrative_area_level_2 = ...". The
        // plain sublocality set is not printed.
        StringBuilder string = new StringBuilder();
        string.append("country = ").append(country);
        string.append("\n").append("locality = ");
        for (String locality_item : locality) {
            string.append(locality_item).append("\n");
        }

        string.append("administrative_area_level_1 = ");
        for (String administrative_area_level_1_item : administrative_area_level_1) {
            string.append(administrative_area_level_1_item).append("\n");
        }

        string.append("administrative_area_level_2 = ");
        for (String administrative_area_level_2_item : administrative_area_level_2) {
            string.append(administrative_area_level_2_item).append("\n");
        }

        string.append("administrative_area_level_3 = ");
        for (String administrative_area_level_3_item : administrative_area_level_3) {
            string.append(administrative_area_level_3_item).append("\n");
        }

        string.append("administrative_area_level_4 = ");
        for (String administrative_area_level_4_item : administrative_area_level_4) {
            string.append(administrative_area_level_4_item).append("\n");
        }

        string.append("administrative_area_level_5 = ");
        for (String administrative_area_level_5_item : administrative_area_level_5) {
            string.append(administrative_area_level_5_item).append("\n");
        }

        string.append("sublocality_level_1 = ");
        for (String sublocality_level_1_item : sublocality_level_1) {
            string.append(sublocality_level_1_item).append("\n");
        }

        string.append("sublocality_level_2 = ");
        for (String sublocality_level_2_item : sublocality_level_2) {
            string.append(sublocality_level_2_item).append("\n");
        }

        string.append("sublocality_level_3 = ");
        for (String sublocality_level_3_item : sublocality_level_3) {
            string.append(sublocality_level_3_item).append("\n");
        }

        string.append("sublocality_level_4 = ");
        for (String sublocality_level_4_item : sublocality_level_4) {
            string.append(sublocality_level_4_item).append("\n");
        }

        string.append("sublocality_level_5 = ");
        for (String sublocality_level_5_item : sublocality_level_5) {
            string.append(sublocality_level_5_item).append("\n");
        }

        return string.toString();
    }
}
