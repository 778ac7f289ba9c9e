/*
 * Builds a goods detail from the introduction answer's object in one pass: seventeen string keys
 * are copied as text, and each of five arrays is mapped element by element through the matching
 * type's fromJson into a list the instance creates empty. The source object is kept by reference
 * in mJsonObjectSrc, so calling fromJson on it again yields a new GOODS with new lists, while
 * later edits to that JSONObject also show through the field.
 */
package com.lordavex.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The detail of a goods item, as the goods service-introduction answer gives it: names, prices and
 * rating as text, its pictures, properties, brief lines, specifications and age-priced options.
 * collected is "1" when the user has it in the favourites; has_age_attr "1" when it is priced by
 * age (mAgeAttrsList). mJsonObjectSrc keeps the object it was read from, so a fresh copy can be
 * parsed again.
 */
public class GOODS {

    public String goods_id;
    public String goods_name;
    public String goods_type;
    public String goods_img;
    public String dest_id;
    public String dest_name;
    public String share_text;
    public String market_price;
    public String app_cut_price;
    public String format_price_range;
    public String format_give_fund_range;
    public String comment_rank1;
    public String comment_rank_txt;
    public String comment_count;
    public String goods_other_note;
    public String collected;
    public String has_age_attr;
    public ArrayList<PHOTO> pictures = new ArrayList<PHOTO>();
    public ArrayList<PROPERTY> properties = new ArrayList<PROPERTY>();
    public ArrayList<BRIEF> brief = new ArrayList<BRIEF>();
    public ArrayList<SPECIFICATION> specification = new ArrayList<SPECIFICATION>();
    public ArrayList<AgeAttrs> mAgeAttrsList = new ArrayList<AgeAttrs>();
    public JSONObject mJsonObjectSrc;

    /**
     * Returns null for a null object. Missing strings read as "", missing arrays leave their
     * lists empty.
     */
    public static GOODS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        GOODS localItem = new GOODS();
        localItem.mJsonObjectSrc = jsonObject;
        localItem.goods_id = jsonObject.optString("goods_id");
        localItem.goods_name = jsonObject.optString("goods_name");
        localItem.goods_type = jsonObject.optString("goods_type");
        localItem.goods_img = jsonObject.optString("goods_img");
        localItem.dest_id = jsonObject.optString("dest_id");
        localItem.dest_name = jsonObject.optString("dest_name");
        localItem.share_text = jsonObject.optString("share_text");
        // market_price, app_cut_price and the two formatted ranges stay display text: nothing here
        // parses them, and an absent price reads as "" rather than 0.
        localItem.market_price = jsonObject.optString("market_price");
        localItem.app_cut_price = jsonObject.optString("app_cut_price");
        localItem.format_price_range = jsonObject.optString("format_price_range");
        localItem.format_give_fund_range = jsonObject.optString("format_give_fund_range");
        localItem.comment_rank1 = jsonObject.optString("comment_rank1");
        localItem.comment_rank_txt = jsonObject.optString("comment_rank_txt");
        localItem.comment_count = jsonObject.optString("comment_count");
        localItem.goods_other_note = jsonObject.optString("goods_other_note");
        // These flags are read as text, not booleans; a server that sends the number 1 still reads
        // as "1" through optString, which matches the "1" test the class describes.
        localItem.collected = jsonObject.optString("collected");
        localItem.has_age_attr = jsonObject.optString("has_age_attr");

        // Each array is read the same way: optJSONArray yields null for an absent or non-array key
        // and the list stays empty, but getJSONObject(i) throws JSONException when an element is
        // not an object, which ends the whole parse rather than skipping that element.
        JSONArray picturesArray = jsonObject.optJSONArray("pictures");
        if (picturesArray != null) {
            for (int i = 0; i < picturesArray.length(); i++) {
                // Elements are added in array order, so pictures keeps the server's ordering:
                // index 0 is the first photo sent.
                localItem.pictures.add(PHOTO.fromJson(picturesArray.getJSONObject(i)));
            }
        }

        JSONArray propertiesArray = jsonObject.optJSONArray("properties");
        if (propertiesArray != null) {
            for (int i = 0; i < propertiesArray.length(); i++) {
                localItem.properties.add(PROPERTY.fromJson(propertiesArray.getJSONObject(i)));
            }
        }

        JSONArray briefArray = jsonObject.optJSONArray("brief");
        if (briefArray != null) {
            for (int i = 0; i < briefArray.length(); i++) {
                localItem.brief.add(BRIEF.fromJson(briefArray.getJSONObject(i)));
            }
        }

        JSONArray specificationArray = jsonObject.optJSONArray("specification");
        if (specificationArray != null) {
            for (int i = 0; i < specificationArray.length(); i++) {
                localItem.specification.add(SPECIFICATION.fromJson(specificationArray.getJSONObject(i)));
            }
        }

        // The key is age_attrs while the list is mAgeAttrsList; has_age_attr and this array are
        // read independently and not checked against each other, so "1" with no age_attrs array
        // still leaves the list empty.
        JSONArray ageAttrsArray = jsonObject.optJSONArray("age_attrs");
        if (ageAttrsArray != null) {
            for (int i = 0; i < ageAttrsArray.length(); i++) {
                localItem.mAgeAttrsList.add(AgeAttrs.fromJson(ageAttrsArray.getJSONObject(i)));
            }
        }
        return localItem;
    }
}
