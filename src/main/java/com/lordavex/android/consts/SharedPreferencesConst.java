/*
 * Collects string constants whose names mark them as shared-preference store names and entry keys,
 * grouped by login and messaging identity, cached destination and location, saved airports,
 * per-fragment meeting filters and a crash flag. Nothing here reads or writes storage; every value
 * is a compile-time literal. Renaming a constant is harmless, but editing a literal changes the
 * string that readers and writers must match.
 */
package com.lordavex.android.consts;

/**
 * Has only static fields, so no instance is ever needed.
 */
public class SharedPreferencesConst {

	/**
	 * Unlike many constants below, the literal is not the constant name itself, so searching for
	 * one will not find raw uses of the other.
	 */
	public static final String CONFIG_INFO = "configInfo";

	// 缓存过期时间
	public static final String CACHE_TIME = "cache_time";

	// 保存登陆信息
	public static final String USER_INFO = "userInfo";
	/**
	 * UID and SID use bare lowercase literals, so they equal any other key spelled "uid" or "sid"
	 * in the same store.
	 */
	public static final String UID = "uid";
	public static final String SID = "sid";

	// IM用户信息
	public static final String IM_NAME = "imName";
	/**
	 * The constant holds only the key string for the password slot, never the value.
	 */
	public static final String IM_PWD = "imPwd";
	public static final String IM_SHOW = "imShow";

	/**
	 * NAME_UM and LOGING_NO_ANDR_YES_ONE keep literals identical to their constant names.
	 */
	public static final String NAME_UM = "NAME_UM";

	public static final String LOGING_NO_ANDR_YES_ONE = "LOGING_NO_ANDR_YES_ONE";

	public static final String UPDATA_TIME = "updata_time";

	/**
	 * The id and name keys differ only in the Id or Name ending of their literals.
	 */
	public static final String LAST_TIME_CUR_ID = "lastTimeCurId";
	public static final String LAST_TIME_CUR_NAME = "lastTimeCurName";

//当前目的地的ID和name
	public static final String CURRENT_DEST_ID = "CurrentLocalDestId";
	/**
	 * The literal uses the prefix "CurrentLocalDest", not the constant's CURRENT_DEST wording.
	 */
	public static final String CURRENT_DEST_NAME = "CurrentLocalDestName";

	/**
	 * The sets ending 01, 02 and 03 below repeat the same five keys (destination id and name,
	 * navigate url, latitude, longitude), each with the suffix appended to its literal; for
	 * example CURRENT_LATITUDE02 is "CurrentLocationLatitude02".
	 */
	public static final String CURRENT_NAVIGATE_URL = "CurrentNavigateUrl";
	//当前经纬度
	public static final String CURRENT_LATITUDE = "CurrentLocationLatitude";
	/**
	 * Latitude and longitude use separate keys, each holding one coordinate.
	 */
	public static final String CURRENT_LONGITUDE = "CurrentLocationLongitude";
//真实经纬度
	public static final String CURRENT_LATITUDE_REALITY = "CurrentLocationLatitudeReality";
	/**
	 * The REALITY pair exists only for the unsuffixed set; sets 01 to 03 have no matching keys.
	 */
	public static final String CURRENT_LONGITUDE_REALITY = "CurrentLocationLongitudeReality";

	//当前目的地的ID和name
	public static final String CURRENT_DEST_ID01 = "CurrentLocalDestId01";
	public static final String CURRENT_DEST_NAME01 = "CurrentLocalDestName01";

	/**
	 * Set 01 mirrors the unsuffixed keys apart from the REALITY pair.
	 */
	public static final String CURRENT_NAVIGATE_URL01 = "CurrentNavigateUrl01";
	//当前经纬度
	public static final String CURRENT_LATITUDE01 = "CurrentLocationLatitude01";
	public static final String CURRENT_LONGITUDE01 = "CurrentLocationLongitude01";

	//当前目的地的ID和name
	public static final String CURRENT_DEST_ID02 = "CurrentLocalDestId02";
	public static final String CURRENT_DEST_NAME02 = "CurrentLocalDestName02";

	/**
	 * Set 02 follows the same five-key layout with the 02 suffix.
	 */
	public static final String CURRENT_NAVIGATE_URL02 = "CurrentNavigateUrl02";
	//当前经纬度
	public static final String CURRENT_LATITUDE02 = "CurrentLocationLatitude02";
	public static final String CURRENT_LONGITUDE02 = "CurrentLocationLongitude02";

	//当前目的地的ID和name
	public static final String CURRENT_DEST_ID03 = "CurrentLocalDestId03";
	public static final String CURRENT_DEST_NAME03 = "CurrentLocalDestName03";

	/**
	 * Set 03 is the last location set; a fourth would need its own five constants.
	 */
	public static final String CURRENT_NAVIGATE_URL03 = "CurrentNavigateUrl03";
	//当前经纬度
	public static final String CURRENT_LATITUDE03 = "CurrentLocationLatitude03";
	public static final String CURRENT_LONGITUDE03 = "CurrentLocationLongitude03";
//机场信息保存
	public static final String Airport_PAGE="Airport_PAGE";

	/**
	 * Each airport set has eight keys: apt_cnname, apt_enname, apt_code, place_id, city_cnname,
	 * city_enname, city_code and ctry_code.
	 */
	public static final String Airport_apt_cnname="Airport_apt_cnname";
	public static final String Airport_apt_enname="Airport_apt_enname";
	public static final String Airport_apt_code="Airport_apt_code";
	public static final String Airport_place_id="Airport_place_id";
	public static final String Airport_city_cnname="Airport_city_cnname";
	public static final String Airport_city_enname="Airport_city_enname";
	public static final String Airport_city_code="Airport_city_code";
	public static final String Airport_ctry_code="Airport_ctry_code";
	/**
	 * The _01 set repeats the eight keys with _01 appended to both the constant name and the
	 * literal.
	 */
	public static final String Airport_apt_cnname_01="Airport_apt_cnname_01";
	public static final String Airport_apt_enname_01="Airport_apt_enname_01";
	public static final String Airport_apt_code_01="Airport_apt_code_01";
	public static final String Airport_place_id_01="Airport_place_id_01";
	public static final String Airport_city_cnname_01="Airport_city_cnname_01";
	public static final String Airport_city_enname_01="Airport_city_enname_01";
	public static final String Airport_city_code_01="Airport_city_code_01";
	public static final String Airport_ctry_code_01="Airport_ctry_code_01";
	public static final String Airport_apt_cnname_02="Airport_apt_cnname_02_02";
	public static final String Airport_apt_enname_02="Airport_apt_enname_02";
	public static final String Airport_apt_code_02="Airport_apt_code_02";
	public static final String Airport_place_id_02="Airport_place_id_02";
	public static final String Airport_city_cnname_02="Airport_city_cnname_02";
	public static final String Airport_city_enname_02="Airport_city_enname_02";
	public static final String Airport_city_code_02="Airport_city_code_02";
	public static final String Airport_ctry_code_02="Airport_ctry_code_02";

	/**
	 * The literal equals the constant name.
	 */
	public static final String CONFIG_BD_URL = "CONFIG_BD_URL";

	//评论提示信息
	public static final String USER_INFO_LATER_COMMENT_TIME = "laterCommentTime";
	/**
	 * These literals drop the USER_INFO prefix; for example USER_INFO_LATER_COMMENT is
	 * "laterComment", and each TIME key pairs with the key of the same stem.
	 */
	public static final String USER_INFO_LATER_COMMENT = "laterComment";
	public static final String USER_INFO_SEND_STATUS = "sendStatus";
	/**
	 * Unlike the three keys above, this literal keeps a userInfo prefix.
	 */
	public static final String USER_INFO_BACK_VISIT_REMIND_TIME = "userInfoBackVisitRemindTime";
	public static final String USER_INFO_BACK_VISIT_REMIND = "userInfoBackVisitRemind";

	//当前Fragment
	public static final String FRAGMENTMEETSETLISTMDD_PAGE="FRAGMENTMEETSETLISTMDD_PAGE";
	/**
	 * Three fragment slots share a base name: FRAGMENTMEETSETLISTMDD, FRAGMENTMEETSETLISTMDD1 and
	 * FRAGMENTMEETSETLISTMDD2. Each slot gets six field keys, formed by appending _getIsHost,
	 * _getDestId, _getCid, _getCtryCode, _getCityCode or _getCityEnname.
	 */
	public static final String FRAGMENTMEETSETLISTMDD1="FRAGMENTMEETSETLISTMDD1";
	public static final String FRAGMENTMEETSETLISTMDD2="FRAGMENTMEETSETLISTMDD2";
	public static final String FRAGMENTMEETSETLISTMDD="FRAGMENTMEETSETLISTMDD";
	//isHost
	public static final String FRAGMENTMEETSETLISTMDD_getIsHost="FRAGMENTMEETSETLISTMDD_getIsHost";
	/**
	 * Slots 1 and 2 insert their digit before the field suffix, not after it.
	 */
	public static final String FRAGMENTMEETSETLISTMDD1_getIsHost="FRAGMENTMEETSETLISTMDD1_getIsHost";
	public static final String FRAGMENTMEETSETLISTMDD2_getIsHost="FRAGMENTMEETSETLISTMDD2_getIsHost";
	//目的地的ID
	public static final String FRAGMENTMEETSETLISTMDD_getDestId="FRAGMENTMEETSETLISTMDD_getDestId";
	public static final String FRAGMENTMEETSETLISTMDD1_getDestId="FRAGMENTMEETSETLISTMDD1_getDestId";
	public static final String FRAGMENTMEETSETLISTMDD2_getDestId="FRAGMENTMEETSETLISTMDD2_getDestId";
	//cid
	public static final String FRAGMENTMEETSETLISTMDD_getCid="FRAGMENTMEETSETLISTMDD_getCid";
	public static final String FRAGMENTMEETSETLISTMDD1_getCid="FRAGMENTMEETSETLISTMDD1_getCid";
	public static final String FRAGMENTMEETSETLISTMDD2_getCid="FRAGMENTMEETSETLISTMDD2_getCid";
	//ctry
	public static final String FRAGMENTMEETSETLISTMDD_getCtryCode="FRAGMENTMEETSETLISTMDD_getCtryCode";
	public static final String FRAGMENTMEETSETLISTMDD1_getCtryCode="FRAGMENTMEETSETLISTMDD1_getCtryCode";
	public static final String FRAGMENTMEETSETLISTMDD2_getCtryCode="FRAGMENTMEETSETLISTMDD2_getCtryCode";
	//cityCode
	public static final String FRAGMENTMEETSETLISTMDD_getCityCode="FRAGMENTMEETSETLISTMDD_getCityCode";
	public static final String FRAGMENTMEETSETLISTMDD1_getCityCode="FRAGMENTMEETSETLISTMDD1_getCityCode";
	public static final String FRAGMENTMEETSETLISTMDD2_getCityCode="FRAGMENTMEETSETLISTMDD2_getCityCode";
	//cityEnname
	public static final String FRAGMENTMEETSETLISTMDD_getCityEnname="FRAGMENTMEETSETLISTMDD_getCityEnname";
	public static final String FRAGMENTMEETSETLISTMDD1_getCityEnname="FRAGMENTMEETSETLISTMDD1_getCityEnname";
	public static final String FRAGMENTMEETSETLISTMDD2_getCityEnname="FRAGMENTMEETSETLISTMDD2_getCityEnname";

	//崩溃信息标志位
	public static final String CRASH_INFO="crashInfo";
	/**
	 * CRASH_INFO names the group and CRASH_INFO_HAS_CARSH its flag key; both literals must stay as
	 * spelled to match entries written under them.
	 */
	public static final String CRASH_INFO_HAS_CARSH="hasCarsh";

}
