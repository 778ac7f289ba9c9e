/*
 * Obtains one device location fix per start request through the Baidu location client, then sends
 * it down two independent network paths. The listener stores the raw coordinates in fields and
 * preferences, requests reverse geocoding results, parses their address components into the shared
 * GOOGLEDEST singleton and uploads the coordinates with a summary of those components to the trace
 * endpoint. In parallel it asks the app server for the matching city, saves that city in
 * preferences and broadcasts it on the default EventBus. The latitude and longitude fields carry
 * the fix between these steps.
 */
package com.lordavex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.external.loopj.android.http.JsonHttpResponseHandler;
import com.external.loopj.android.http.RequestParams;
import com.framework.android.network.AsyncHttpClientUtil;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.ADDRESS_COMPONENTS;
import com.lordavex.android.model.GOOGLEDEST;
import com.lordavex.android.model.LOCAL_RECOMMEND_MAIN_CITY;
import com.lordavex.android.model.LocationEvent;
import com.lordavex.android.model.LocationModel;
import com.lordavex.android.model.SESSION;
import com.lordavex.android.tool.DeviceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gps定位信息服务,包括GPS定位以及经纬度逆地理编码进行数据分析
 * 
 */
public class LocationInformationService extends Service {

	/* Gps定位服务 */
	public LocationClient mLocationClient;
	/**
	 * Registered with the client in onCreate; its callback starts every later step.
	 */
	public MyLocationListener mMyLocationListener;
	/* 经度和纬度 */
	private String longitude;
	/**
	 * Both coordinates hold the decimal text of the latest fix and are read later when the
	 * requests and the trace upload are built, so a newer fix overwrites what a pending upload
	 * sends.
	 */
	private String latitude;
	/* 当前定位所返回的json信息 */
	private ArrayList<LocationModel> loactions = new ArrayList<LocationModel>();
	/* 查询返回json信息的地址; public so that a host without that geocoding service can point it elsewhere */
	public static String iNFOMATION_URL = "http://maps.google.cn/maps/api/geocode/json?language=EN&latlng=%1$s,%2$s";

	public static final String LocationInfor = "LocationInforMationService";

	@Override
	public void onCreate() {
		super.onCreate();
		mLocationClient = new LocationClient(getApplicationContext());

		mMyLocationListener = new MyLocationListener();

		mLocationClient.registerLocationListener(mMyLocationListener);

		// Options must be set before onStartCommand calls start; the option fields are already set
		// because instance field initializers run at construction, before onCreate.
		initLocation();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Each start request restarts locating; the listener stops the client after the first
		// usable fix, so each start yields one fix and one round of requests.
		getLocalInformation();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Stops updates in case the service is destroyed before a fix arrived.
		mLocationClient.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 配置百度定位参数
	 * 
	 */
	public void initLocation() {
		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(locationMode);// 设置定位模式
		option.setCoorType(coorType);// 设置返回值的坐标类型。
		option.setScanSpan(span);// 设置发起定位请求的间隔时间为2000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setOpenGps(true);// 设置是否打开gps进行定位
		option.setLocationNotify(true);// 设置是否当GPS有效时按照1S1次频率输出GPS结果
		option.setIgnoreKillProcess(true);// 定位SDK内部是一个SERVICE
		option.setEnableSimulateGps(true);// 设置是否需要过滤gps仿真结果
		option.setIsNeedLocationDescribe(true);// 是否需要位置描述信息
		// The POI list is requested, but the listener reads only latitude and longitude.
		option.setIsNeedLocationPoiList(true);

		mLocationClient.setLocOption(option);
	}

	/**
	 * 实现实位回调监听
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			if (location != null) {
				// Concatenating a double with an empty string gives its decimal text, for example
				// 31.23 becomes "31.23".
				longitude = location.getLongitude() + "";
				latitude = location.getLatitude() + "";

				if (StringUtils.isBlank(latitude) || StringUtils.isBlank(longitude)) {
					return;
				}

				// Stopping here turns the periodic scan into a one-shot request; without it the
				// listener would fire about every span milliseconds and repeat both network calls
				// each time.
				mLocationClient.stop();
				// The Reality keys keep the measured position, apart from the
				// CurrentLocationLongitude and CurrentLocationLatitude keys that getLocalCity
				// overwrites with the city's coordinates.
				PreferencesUtils.putString("CurrentLocationLongitudeReality", longitude);
				PreferencesUtils.putString("CurrentLocationLatitudeReality", latitude);
				// The geocoding and city requests run concurrently, and their callbacks may
				// complete in either order.
				analyzeJson();// 获取location

				getLocalCity();
			}
		}
	}

	/**
	 * Sends the fix to the app server as a json form parameter and, on success, stores the
	 * returned city's name, id, coordinates and navigate URL in preferences, then posts a
	 * CityManualChangeEvent with the same values.
	 */
	private void getLocalCity() {
		String url = UrlConst.GET_LOCAL_CITY;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();

		try {
			requestJsonObject.put("longitude", longitude);
			requestJsonObject.put("latitude", latitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());

		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// If data is absent, optJSONObject returns null and the chained call throws;
					// the catch below swallows it, so nothing is stored or posted.
					JSONObject cityJSONObject = response.optJSONObject("data").optJSONObject("city");
					LOCAL_RECOMMEND_MAIN_CITY city = LOCAL_RECOMMEND_MAIN_CITY.fromJson(cityJSONObject);
					// 添加当前出行目的地
					PreferencesUtils.putString("CurrentLocalDestName", city.cn_name);
					PreferencesUtils.putString("CurrentLocalDestId", city.cid);
					PreferencesUtils.putString("CurrentLocationLongitude", city.longitude);
					PreferencesUtils.putString("CurrentLocationLatitude", city.latitude);
					PreferencesUtils.putString("CurrentNavigateUrl", city.navigate_url);

					LocationEvent event = new LocationEvent("CityManualChangeEvent", city.cn_name, null,
							city.cid, null, city.longitude, city.latitude, city.navigate_url);
					EventBus.getDefault().post(event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * These option fields are read only by initLocation.
	 */
	private int span = 2000;// 设置发起定位请求的间隔时间为2000ms
	private String coorType = "gcj02";// 设置返回的定位结果坐标系
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;

	/**
	 * 主动开始定位，获取经纬度
	 * 
	 */
	private void getLocalInformation() {
		mLocationClient.start();
	}

	/**
	 * 进行逆编码api请求并返回json数据
	 * 
	 */
	private void analyzeJson() {
		// The template expects latitude first, then longitude: latitude "31.23" and longitude
		// "121.47" give latlng=31.23,121.47.
		String urlString = String.format(iNFOMATION_URL, Double.valueOf(LocationInformationService.this.latitude),
				Double.valueOf(LocationInformationService.this.longitude));
		getJsonStringFromUrl(urlString);
	}

	/**
	 * 网络请求，并解析返回的json信息
	 * 
	 * @param urlString
	 *            url地址
	 */
	private void getJsonStringFromUrl(String urlString) {
		// Failures are ignored, so a failed lookup produces no trace upload.
		AsyncHttpClientUtil.post(urlString, false, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				parseJsonString(response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);

			}

		});
	}

	/**
	 * 对返回的json信息解析
	 * 
	 * @param jsonString
	 */
	private void parseJsonString(JSONObject jsonString) {
		try {
			// getJSONArray throws when results is missing, which skips both the list refresh and
			// the upload.
			JSONArray results = jsonString.getJSONArray("results");
			int resultsLength = results.length();
			// Cleared before refilling so results from an earlier fix do not mix with this one.
			loactions.clear();
			for (int i = 0; i < resultsLength; i++) {
				JSONObject results_item = results.getJSONObject(i);
				loactions.add(LocationModel.fromJson(results_item));
			}

			setDataAndSendMessage();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设定数据并发送
	 * 
	 */
	private void setDataAndSendMessage() {
		// The singleton is emptied before filling, and any other reader of GOOGLEDEST sees the new
		// values.
		GOOGLEDEST.getInstance().clear();
		GOOGLEDEST googledest = GOOGLEDEST.getInstance();
		googledest.clear();

		for (int i = 0; i < loactions.size(); i++) {
			LocationModel location = loactions.get(i);
			ArrayList<ADDRESS_COMPONENTS> address_components_list = location.address_components_list;
			int address_components_list_size = address_components_list.size();
			for (int k = 0; k < address_components_list_size; k++) {
				ADDRESS_COMPONENTS address_components = address_components_list.get(k);
				ArrayList<String> address_components_typesList = address_components.typesList;
				int address_components_typesListSize = address_components_typesList.size();
				for (int j = 0; j < address_components_typesListSize; j++) {
					String typeString = address_components_typesList.get(j);
					// A component with several types is recorded under each matching one; country
					// is overwritten so the last seen wins, while the other levels accumulate, so
					// two results naming the same locality add it twice. Unlisted types are
					// ignored.
					switch (typeString) {
					case "country":
						googledest.country = address_components.long_name;
						break;
					case "locality":
						googledest.locality.add(address_components.long_name);
						break;
					case "sublocality":
						googledest.sublocality.add(address_components.long_name);
						break;
					case "administrative_area_level_1":
						googledest.administrative_area_level_1.add(address_components.long_name);
						break;
					case "administrative_area_level_2":
						googledest.administrative_area_level_2.add(address_components.long_name);
						break;
					case "administrative_area_level_3":
						googledest.administrative_area_level_3.add(address_components.long_name);
						break;
					case "administrative_area_level_4":
						googledest.administrative_area_level_4.add(address_components.long_name);
						break;
					case "administrative_area_level_5":
						googledest.administrative_area_level_5.add(address_components.long_name);
						break;
					case "sublocality_level_1":
						googledest.sublocality_level_1.add(address_components.long_name);
						break;
					case "sublocality_level_2":
						googledest.sublocality_level_2.add(address_components.long_name);
						break;
					case "sublocality_level_3":
						googledest.sublocality_level_3.add(address_components.long_name);
						break;
					case "sublocality_level_4":
						googledest.sublocality_level_4.add(address_components.long_name);
						break;
					case "sublocality_level_5":
						googledest.sublocality_level_5.add(address_components.long_name);
						break;
					default:
						break;
					}
				}
			}
		}

		// 上传当前地理信息给服务器
		postLocationInfor(longitude, latitude, GOOGLEDEST.getInstance().getSortList().toString());
	}

	/**
	 * 上传当前地理信息接口
	 */
	public void postLocationInfor(final String longitude, final String latitude, final String location) {
		// Builds {"session": session json, "data": {deviceId, latitude, longitude, os, location}}
		// and posts it as the json form parameter; the response is ignored, and if a put throws,
		// the partly built object is still sent.
		String url = UrlConst.LOCATION_TRACE;
		RequestParams params = new RequestParams();
		JSONObject requestJsonObject = new JSONObject();
		JSONObject requestJsonObject2 = new JSONObject();

		try {
			// The parameters shadow the fields of the same name, so the caller decides which
			// coordinates are sent.
			requestJsonObject2.put("deviceId", DeviceUtils.getUserUniqueID());
			requestJsonObject2.put("latitude", latitude);
			requestJsonObject2.put("longitude", longitude);
			requestJsonObject2.put("os", "Android");
			requestJsonObject2.put("location", location);

			requestJsonObject.put("session", SESSION.getInstance().toJson());
			requestJsonObject.put("data", requestJsonObject2);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("json", requestJsonObject.toString());
		AsyncHttpClientUtil.postNew(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}

		});
	}
}
