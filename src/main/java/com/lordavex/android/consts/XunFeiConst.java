/*
 * Lazily creates one shared instance that holds the app id and a map from six short codes to voice
 * names.
 */
package com.lordavex.android.consts;

import java.util.HashMap;

public class XunFeiConst {

	//appid创建应用时生成
	public static final String APPID = "YOUR_XUNFEI_APP_ID";
	
	public HashMap<String, String> voicerMap;
	
	private static XunFeiConst instance;
	
	private XunFeiConst() {
	}
	
	/**
	 * Synchronized, so concurrent first calls create and fill the map only once; every later call
	 * returns that same object.
	 */
	public synchronized static XunFeiConst getInstance() {
		if(instance == null) {
			instance = new XunFeiConst();
			
			instance.voicerMap = new HashMap<String, String>();
			instance.voicerMap.put("zh", "xiaoyan");
			instance.voicerMap.put("en", "xiaoyan");
			instance.voicerMap.put("yue", "vixm");
			instance.voicerMap.put("fra", "Mariane");
			instance.voicerMap.put("ru", "Allabent");
			instance.voicerMap.put("spa", "Gabriela");
		}		
		return instance;
	}
}
