/*
 * Builds a tree of search results from JSON, marking each node with state 1 or 2. strategyFromJson
 * maps a destination object and recurses into its children array. The array overload of
 * topicFromJson creates one parent node with a fixed name and adds a child node built by the
 * object overload for each array element.
 */
package com.lordavex.android.model.community;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TOPICS_STRATEGY_SEARCH {
	
	public String id;
	public String name;
	public String enName;
	public int state;		//状态 :1 攻略  2 主题
	/**
	 * Null for strategy nodes without children; always a list for the topic parent node, which may
	 * hold null entries.
	 */
	public List<TOPICS_STRATEGY_SEARCH> topicsStrategySearchList;
	
	public String strategy_url;
	
	
	public static TOPICS_STRATEGY_SEARCH strategyFromJson(JSONObject jsonObject) throws JSONException {
		TOPICS_STRATEGY_SEARCH localItem;
		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new TOPICS_STRATEGY_SEARCH();
			localItem.id = jsonObject.optString("dest_id");
			localItem.name = jsonObject.optString("dest_name");
			localItem.enName = jsonObject.optString("destEnName");
			localItem.strategy_url = jsonObject.optString("strategy_url");
			localItem.state = 1;
			
			// getJSONObject throws JSONException if a child entry is not an object, which aborts
			// the whole parse. Each child is parsed by this same method, so the depth of the tree
			// follows the nesting in the JSON.
			JSONArray childrenJson = jsonObject.optJSONArray("children");
			if(childrenJson != null &&  childrenJson.length() > 0){
				localItem.topicsStrategySearchList = new ArrayList<TOPICS_STRATEGY_SEARCH>();
				for (int i = 0; i < childrenJson.length(); i++) {
					JSONObject subItemObject = childrenJson.getJSONObject(i);
					TOPICS_STRATEGY_SEARCH subItem = strategyFromJson(subItemObject);
					localItem.topicsStrategySearchList.add(subItem);
				}
			}
			
		}
		return localItem;
	}
	
	
	public static TOPICS_STRATEGY_SEARCH topicFromJson(JSONArray jsonArray) throws JSONException {
		TOPICS_STRATEGY_SEARCH localItem;
		if (jsonArray == null) {
			localItem = null;
		} else {
			localItem = new TOPICS_STRATEGY_SEARCH();
			localItem.name = "主题轻攻略";
			localItem.enName = "";
			localItem.state = 2;
			localItem.topicsStrategySearchList = new ArrayList<TOPICS_STRATEGY_SEARCH>();
			// The argument's static type is JSONObject, so this calls the object overload, not the
			// array method itself. optJSONObject returns null for non-object entries, and those
			// are added to the list as null.
			for (int i = 0; i < jsonArray.length(); i++) {
				TOPICS_STRATEGY_SEARCH topicsStrategySearch = topicFromJson(jsonArray.optJSONObject(i));
				localItem.topicsStrategySearchList.add(topicsStrategySearch);
			}
		}
		return localItem;
	}
	
	
	public static TOPICS_STRATEGY_SEARCH topicFromJson(JSONObject jsonObject) throws JSONException {
		TOPICS_STRATEGY_SEARCH localItem;
		if (jsonObject == null) {
			localItem = null;
		} else {
			localItem = new TOPICS_STRATEGY_SEARCH();
			
			localItem.id = jsonObject.optString("cstpId");
			localItem.name = jsonObject.optString("name");
			localItem.enName = jsonObject.optString("ename");
			
			localItem.state = 2;
		}
		return localItem;
	}

}
