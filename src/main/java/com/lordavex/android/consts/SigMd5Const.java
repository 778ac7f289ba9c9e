/*
 * Produces a JSON signature block from one shared instance: getSigMd5Jo stores the tag "android",
 * a timestamp in seconds, and TranslateMd5Tool.toMD5 applied to the tag, the timestamp and a key
 * joined into one string.
 */
package com.lordavex.android.consts;

import com.lordavex.android.tool.instrument.TranslateMd5Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class SigMd5Const {

	private static SigMd5Const instance;
	
	private SigMd5Const() {
	}
	
	public static synchronized SigMd5Const getInstance() {
		if (instance == null) {
			instance = new SigMd5Const();
		}
		return instance;
	}
	
	public JSONObject getSigMd5Jo() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("sign_t", "android");
			// 秒级时间戳
			Long ts = System.currentTimeMillis() / 1000;
			jo.put("sign_ts", ts);
			
			// At 12345678 ms, ts is 12345 and the input is "android12345" followed by the key;
			// calls within the same second share ts and sign.
			String str = "android" + ts + "YOUR_SIGN_KEY";
			jo.put("sign", TranslateMd5Tool.toMD5(str));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
	
	
}
