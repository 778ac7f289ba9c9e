/*
 * Handles two things: a per-user "fill in later" day kept in the local SQLite database
 * backVisitQuestion.db, and three network requests for the back-visit survey. Each static method
 * opens that database and checks that table backvisitlaterfill exists with the expected columns,
 * dropping it when a column is missing. It then acts on the rows for the session uid and closes
 * the database. isRequestBackVisit compares the stored day with the server time to decide whether
 * to ask again, and the instance methods post the session as JSON, fill the shared fields from the
 * reply and notify listeners through OnMessageResponse.
 */
package com.galmeto.mobile.modelfetch;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.galmeto.QzFramework.modelfetch.BaseModel;
import com.galmeto.QzFramework.net.QzCallback;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.model.BACKVISITQUESTION;
import com.galmeto.mobile.model.SESSION;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.tool.TimeTool;
import com.lordavex.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackVisitQuestionModelFetch extends BaseModel {
	/**
	 * Survey header text, set only when a question reply reports succeed == 1; otherwise it keeps
	 * its earlier value.
	 */
	public String back_visit_head;
	/**
	 * Questions from the latest reply; every non-null reply to getBackVisitRemind or
	 * getBackVisitQuetion clears it first, so a failed reply leaves it empty.
	 */
	public ArrayList<BACKVISITQUESTION> quetionList = new ArrayList<BACKVISITQUESTION>();

	public BackVisitQuestionModelFetch(Context context) {
		super(context);
	}

	/**
	 * 将返回的当前时间存入到本地
	 * @param context
	 */
	public static void storeLaterFillTimeToDB(Context context){
		SESSION session = SESSION.getInstance();
		String uid = session.uid;
		// Server time from ConfigModelFetch becomes a yyyy-MM-dd string, so the stored value has
		// day precision only.
		String current_time=TimeTool.TimeStampToDate(ConfigModelFetch.getInstance().config.server_time, "yyyy-MM-dd");
		String DBname = "backVisitQuestion.db";
		SQLiteDatabase db = context.openOrCreateDatabase (DBname, 0, null);
		// Each of the three branches ends with one row for this uid: a missing table is created, a
		// table lacking a column is dropped and rebuilt, and a valid table has the uid's old rows
		// deleted before the insert.
		if (!tabIsExist("backvisitlaterfill", db)) 
		{
			db.execSQL("CREATE TABLE backvisitlaterfill (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR , later_fill_time  VARCHAR) ");
			// NULL in the _id slot lets AUTOINCREMENT assign the key.
			db.execSQL("INSERT INTO backvisitlaterfill VALUES (NULL,?,?)", new Object[] {uid,current_time});
		}else{
			if(!isRightTable("backvisitlaterfill", db)){
				db.execSQL("DROP TABLE IF EXISTS backvisitlaterfill");
				db.execSQL("CREATE TABLE backvisitlaterfill (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid VARCHAR , later_fill_time VARCHAR )");
				db.execSQL("INSERT INTO backvisitlaterfill VALUES (NULL,?,?)", new Object[] {uid,current_time});
			}else{
				db.delete("backvisitlaterfill", "uid== ?", new String[] { uid });
				db.execSQL("INSERT INTO backvisitlaterfill VALUES (NULL,?,?)", new Object[] {uid,current_time});
				
			}
		}
		db.close();
	}
	/**
	 * 删除稍后填写时间
	 * @param context
	 */
	public static void deleteLaterFillTimeFromDB(Context context){
		SESSION session = SESSION.getInstance();
		String uid = session.uid;
		TimeTool.TimeStampToDate(ConfigModelFetch.getInstance().config.server_time, "yyyy-MM-dd");
		String DBname = "backVisitQuestion.db";
		SQLiteDatabase db = context.openOrCreateDatabase(DBname, 0, null);
		// Nothing happens when the table is absent; a table with the wrong columns is dropped
		// whole, which also removes rows of other users.
		if (tabIsExist("backvisitlaterfill", db)) 
		{
			if(!isRightTable("backvisitlaterfill", db)){
				db.execSQL("DROP TABLE IF EXISTS backvisitlaterfill");
			}else{
				db.delete("backvisitlaterfill", "uid== ?", new String[] { uid });
			}
		}
		db.close();
	}
	
	
	/**
	 * 当前时间和后台返回的稍后填写时间对比两个时间是否大于15天，大于的话则可以下次请求之后，小于的话刚不请求
	 * @param context
	 * @return
	 * @throws ParseException 
	 */
	public static boolean isRequestBackVisit(Context context) throws ParseException{
		// The default is true, so a user with no stored day is always asked.
		boolean boo=true;
		// This check opens and closes the database on its own and drops a malformed table, so the
		// query below runs only when a valid table holds at least one row for this uid.
		if(BackVisitQuestionModelFetch.isExistLaterFillBackVisit(context)){
			
			SESSION session = SESSION.getInstance();
			String uid = session.uid;
			String DBname ="backVisitQuestion.db";
			SQLiteDatabase db = context.openOrCreateDatabase (DBname, 0, null);
			
			ArrayList<String> laterFillTimeList = new ArrayList<String>();
			Cursor c = db.rawQuery("SELECT * FROM backvisitlaterfill WHERE uid== ?", new String[] { uid });
			while (c.moveToNext()) {
				String later_fill_time = c.getString(c.getColumnIndex("later_fill_time"));
				laterFillTimeList.add(later_fill_time);
			}
			c.close();
			// Only the first row is read; the store method keeps a single row per uid.
			String later_fill_time = laterFillTimeList.get(0);
			String current_time=TimeTool.TimeStampToDate(ConfigModelFetch.getInstance().config.server_time, "yyyy-MM-dd");
			// A stored day 16 days away gives 16, which deletes the row so the next call finds no
			// row and returns true; 15 days or fewer returns false and keeps the row.
			if(intervalDay(later_fill_time,current_time)>15){
				boo = true;
				db.delete("backvisitlaterfill", "uid== ?", new String[] { uid });
				db.close();
			}else{
				boo = false;
				db.close();
			}
		}
			
		return boo;
	}
	
	public static int intervalDay(String previousTime, String currentTime) throws ParseException{
		
		// Both strings parse to midnight local time, and the division below truncates toward zero,
		// so the result counts whole days.
		Date d1 = new SimpleDateFormat("yyyy-MM-dd").parse(currentTime);
		Date d2 = new SimpleDateFormat("yyyy-MM-dd").parse(previousTime);
		// Yields the absolute difference: a current day 20 days after the previous gives 20, and
		// 20 days before also gives 20 because the else branch swaps the operands; equal days give
		// 0.
		return (int) (((d1.getTime() - d2.getTime())/(1000 * 60 * 60 * 24)>0)?(d1.getTime() - d2.getTime())/(1000 * 60 * 60 * 24):(d2.getTime() - d1.getTime())/(1000 * 60 * 60 * 24));
	}
	
	/**
	 * 是否存稍后填写反馈
	 * @param context
	 * @return
	 */
	public static boolean isExistLaterFillBackVisit(Context context){
		boolean boo = false;
		SESSION session = SESSION.getInstance();
		String uid = session.uid;
		String DBname ="backVisitQuestion.db";
		SQLiteDatabase db = context.openOrCreateDatabase (DBname, 0, null);
		// Returns true only when the table exists with all three columns and holds a row for the
		// session uid; every branch closes the database before it returns.
		if (!tabIsExist("backvisitlaterfill", db)) 
		{
			db.close();
			boo = false;
		}else{
			if(!isRightTable("backvisitlaterfill", db)){
				db.execSQL("DROP TABLE IF EXISTS backvisitlaterfill");
				db.close();
				boo = false;
			}else{
				// The values are collected only so their count can be tested.
				ArrayList<String> laterIdList = new ArrayList<String>();
				Cursor c = db.rawQuery("SELECT * FROM backvisitlaterfill WHERE uid== ?", new String[] { uid });
				while (c.moveToNext()) {
					String later_id = c.getString(c.getColumnIndex("later_fill_time"));
					laterIdList.add(later_id);
				}
				c.close();
				if (laterIdList.size() == 0) {
					boo = false;
					db.close();
				}else{
					boo = true;
					db.close();
				}
			}
		}
		return boo;
	}
	
	public static boolean tabIsExist(String tabName,SQLiteDatabase db){
		boolean result = false;
		// A null name returns false; otherwise the trimmed name is matched against sqlite_master
		// entries of type table.
		if (tabName == null) {
			return false;
		}
		try
		{
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}		
			cursor.close();
		} catch (Exception e) {
		}
		return result;
	}
	
	public static boolean isRightTable(String tableName, SQLiteDatabase db){
		
		boolean boo = false;
		// The tableName argument is not used; all three checks look at backvisitlaterfill, and the
		// table counts as right only if every column name is found.
		if(isColumnExist("backvisitlaterfill", "_id", db) && isColumnExist("backvisitlaterfill", "uid", db) && isColumnExist("backvisitlaterfill", "later_fill_time", db)){
			boo = true;
			}else{
				boo = false;
			}
		return boo;
	}
	
	public static boolean isColumnExist(String tableName, String columnName, SQLiteDatabase db){
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		try {
			// The column name is found with LIKE inside the table's stored CREATE statement, so a
			// name contained in a longer identifier also counts.
			String sql = "select count(1) as c from sqlite_master where type ='table' and name = ? and sql like ?";
			Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim(), "%" + columnName.trim() + "%" });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}		
			cursor.close();
		} catch (Exception e) {
		}
		return result;
	}
	
	public void getBackVisitRemind() {
		String url = ProtocolConst.BACK_VISIT_REMIND;
		QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				// The base callback runs first, even for a null reply; listeners are notified only
				// when a JSON body arrived.
				BackVisitQuestionModelFetch.this.callback(url, jo, status);
				if (jo == null) {
					return;
				}
				try {
					STATUS responseStatus = STATUS.fromJson(jo
							.optJSONObject("status"));
					// A remind reply empties any questions held from an earlier fetch without
					// adding new ones.
					quetionList.clear();
					int succeed = responseStatus.succeed;					
					BackVisitQuestionModelFetch.this.OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		SESSION session = SESSION.getInstance();
		JSONObject requestJsonObject = new JSONObject();
		Map<String, String> params = new HashMap<String, String>();
		try {
			// A failure while building the session JSON is ignored, and the payload then carries
			// an object without it.
			requestJsonObject.put("session", session.toJson());
		} catch (JSONException e) {
		}
		// The whole request travels as a single form parameter named json.
		params.put("json", requestJsonObject.toString());
		cb.url(url).type(JSONObject.class).params(params);
		aq.ajax(cb);
	}

	public void getBackVisitQuetion(boolean progress) {
		String url = ProtocolConst.BACK_VISIT_QUESTION;
		QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				BackVisitQuestionModelFetch.this.callback(url, jo, status);
				if (jo == null) {
					return;
				}
				try {
					STATUS responseStatus = STATUS.fromJson(jo
							.optJSONObject("status"));
					quetionList.clear();
					// Questions and the header are read only on succeed == 1; a JSONException from
					// a bad entry skips OnMessageResponse and keeps the questions parsed before
					// it.
					if (responseStatus.succeed == 1) {
						JSONObject dataJsonObject = jo.optJSONObject("data");
						back_visit_head = dataJsonObject.optString("back_visit_head");
						JSONArray dataJsonArray = dataJsonObject.optJSONArray("questions");
						if(dataJsonArray != null){
							if (dataJsonArray.length() > 0) {
								quetionList.clear();
								for (int i = 0; i < dataJsonArray.length(); i++) {
									JSONObject questionJsonObject = dataJsonArray.getJSONObject(i);
									BACKVISITQUESTION quetionItem = BACKVISITQUESTION.fromJson(questionJsonObject);
									quetionList.add(quetionItem);
								}
							}
						}
					}
					// Listeners are called for success and failure statuses alike and read
					// quetionList and back_visit_head themselves.
					BackVisitQuestionModelFetch.this.OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};

		SESSION session = SESSION.getInstance();
		JSONObject requestJsonObject = new JSONObject();
		Map<String, String> params = new HashMap<String, String>();
		try {
			requestJsonObject.put("session", session.toJson());
		} catch (JSONException e) {
		}
		params.put("json", requestJsonObject.toString());
		cb.url(url).type(JSONObject.class).params(params);
		
		// The dialog is built in both cases but is attached through aq.progress only when progress
		// is true.
		ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage(mContext.getResources().getString(R.string.hold_on));
		if(progress){
			 ((AQuery) aq.progress(pd)).ajax(cb);	
		}else {
			aq.ajax(cb);	
		}
	}

	public void submmitBackVisitAnswer(JSONArray answers) {
		String url = ProtocolConst.BACK_VISIT_COMMIT;
		QzCallback<JSONObject> cb = new QzCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject jo, AjaxStatus status) {
				BackVisitQuestionModelFetch.this.callback(url, jo, status);
				if (jo == null) {
					return;
				}
				try {
					// The parsed status is not kept, so listeners get the raw reply and must read
					// its status themselves.
					STATUS.fromJson(jo
							.optJSONObject("status"));
					BackVisitQuestionModelFetch.this.OnMessageResponse(url, jo, status);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		SESSION session = SESSION.getInstance();
		JSONObject requestJsonObject = new JSONObject();
		Map<String, String> params = new HashMap<String, String>();
		try {
			requestJsonObject.put("session", session.toJson());
			// The answers array sits beside the session in the same JSON object.
			requestJsonObject.put("answers", answers);
		} catch (JSONException e) {
		}
		params.put("json", requestJsonObject.toString());
		cb.url(url).type(JSONObject.class).params(params);
		
		// This request always shows the hold-on dialog while it runs.
		ProgressDialog pd = new ProgressDialog(mContext);
		pd.setMessage(mContext.getResources().getString(R.string.hold_on));
		 ((AQuery) aq.progress(pd)).ajax(cb);
	}
}
