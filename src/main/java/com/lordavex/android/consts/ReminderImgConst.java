/*
 * Supplies four lazily built tables that map a number written as a string to a drawable resource
 * id, all held on one shared instance. getInstance creates that instance on its first call. Each
 * getter fetches the instance through getInstance, fills its own table the first time it runs, and
 * returns the same map on every later call. Two tables have keys "1" to "14" and two have keys "1"
 * to "19".
 */
package com.lordavex.android.consts;

import com.lordavex.android.R;

import java.util.HashMap;

public class ReminderImgConst {

	/**
	 * Each map stays null until its own getter first runs; no other code assigns these fields.
	 */
	private HashMap<String, Integer> imgMapNew;
	private HashMap<String, Integer> imgMapNewList;
	private HashMap<String, Integer> imgMapOld;
	private HashMap<String, Integer> imgMapOldList;

	/**
	 * Created by getInstance on its first call and kept while the class stays loaded; nothing
	 * resets or replaces it.
	 */
	private static ReminderImgConst instance;

	/**
	 * Private, so getInstance is the only way to obtain an object.
	 */
	private ReminderImgConst() {
	}

	/**
	 * Synchronized so that two threads racing on the first call cannot each create an instance;
	 * the null check and the assignment both run under the class lock.
	 */
	public static synchronized ReminderImgConst getInstance() {
		if (instance == null) {
			instance = new ReminderImgConst();
		}
		return instance;
	}


	/**
	 * Works on the singleton's field even when called through another reference. Key n maps to the
	 * drawable whose trailing number is n + 6, so "1" gives _7 and "14" gives _20.
	 */
	public HashMap<String, Integer> getImgMapNew() {
		ReminderImgConst reminderImgConst = getInstance();
		// The table is built only once; later calls skip the puts and return the cached map.
		if (reminderImgConst.imgMapNew == null) {
			reminderImgConst.imgMapNew = new HashMap<String, Integer>();
			// Keys are Strings, so get(3) with an Integer finds nothing and returns null; pass "3"
			// instead. A key outside "1" to "14" also yields null, which throws if it is unboxed
			// into an int.
			reminderImgConst.imgMapNew.put("1", R.drawable.appicon20180830_7);
			reminderImgConst.imgMapNew.put("2", R.drawable.appicon20180830_8);
			reminderImgConst.imgMapNew.put("3", R.drawable.appicon20180830_9);
			reminderImgConst.imgMapNew.put("4", R.drawable.appicon20180830_10);
			reminderImgConst.imgMapNew.put("5", R.drawable.appicon20180830_11);
			reminderImgConst.imgMapNew.put("6", R.drawable.appicon20180830_12);
			reminderImgConst.imgMapNew.put("7", R.drawable.appicon20180830_13);
			reminderImgConst.imgMapNew.put("8", R.drawable.appicon20180830_14);
			reminderImgConst.imgMapNew.put("9", R.drawable.appicon20180830_15);
			reminderImgConst.imgMapNew.put("10", R.drawable.appicon20180830_16);
			reminderImgConst.imgMapNew.put("11", R.drawable.appicon20180830_17);
			reminderImgConst.imgMapNew.put("12", R.drawable.appicon20180830_18);
			reminderImgConst.imgMapNew.put("13", R.drawable.appicon20180830_19);
			reminderImgConst.imgMapNew.put("14", R.drawable.appicon20180830_20);
		}
		// Returns the cached map itself, so a caller that adds or removes entries changes what
		// every later caller sees.
		return reminderImgConst.imgMapNew;
	}

	/**
	 * Keys run from "1" to "19". Key n maps to the drawable with trailing number 2n, so "5" gives
	 * _10 and "19" gives _38.
	 */
	public HashMap<String, Integer> getImgMapOld() {
		ReminderImgConst reminderImgConst = getInstance();
		if (reminderImgConst.imgMapOld == null) {
			reminderImgConst.imgMapOld = new HashMap<String, Integer>();
			reminderImgConst.imgMapOld.put("1", R.drawable.appicon20180829_2);
			reminderImgConst.imgMapOld.put("2", R.drawable.appicon20180829_4);
			reminderImgConst.imgMapOld.put("3", R.drawable.appicon20180829_6);
			reminderImgConst.imgMapOld.put("4", R.drawable.appicon20180829_8);
			reminderImgConst.imgMapOld.put("5", R.drawable.appicon20180829_10);
			reminderImgConst.imgMapOld.put("6", R.drawable.appicon20180829_12);
			reminderImgConst.imgMapOld.put("7", R.drawable.appicon20180829_14);
			reminderImgConst.imgMapOld.put("8", R.drawable.appicon20180829_16);
			reminderImgConst.imgMapOld.put("9", R.drawable.appicon20180829_18);
			reminderImgConst.imgMapOld.put("10", R.drawable.appicon20180829_20);
			reminderImgConst.imgMapOld.put("11", R.drawable.appicon20180829_22);
			reminderImgConst.imgMapOld.put("12", R.drawable.appicon20180829_24);
			reminderImgConst.imgMapOld.put("13", R.drawable.appicon20180829_26);
			reminderImgConst.imgMapOld.put("14", R.drawable.appicon20180829_28);
			reminderImgConst.imgMapOld.put("15", R.drawable.appicon20180829_30);
			reminderImgConst.imgMapOld.put("16", R.drawable.appicon20180829_32);
			reminderImgConst.imgMapOld.put("17", R.drawable.appicon20180829_34);
			reminderImgConst.imgMapOld.put("18", R.drawable.appicon20180829_36);
			reminderImgConst.imgMapOld.put("19", R.drawable.appicon20180829_38);
		}
		return reminderImgConst.imgMapOld;
	}

	/**
	 * Keys run from "1" to "19". Key n maps to trailing number n + 20 in the same drawable series
	 * as getImgMapNew, so "1" gives _21 and "19" gives _39.
	 */
	public HashMap<String, Integer> getImgMapOldList() {
		ReminderImgConst reminderImgConst = getInstance();
		if (reminderImgConst.imgMapOldList == null) {
			reminderImgConst.imgMapOldList = new HashMap<String, Integer>();
			reminderImgConst.imgMapOldList.put("1", R.drawable.appicon20180830_21);
			reminderImgConst.imgMapOldList.put("2", R.drawable.appicon20180830_22);
			reminderImgConst.imgMapOldList.put("3", R.drawable.appicon20180830_23);
			reminderImgConst.imgMapOldList.put("4", R.drawable.appicon20180830_24);
			reminderImgConst.imgMapOldList.put("5", R.drawable.appicon20180830_25);
			reminderImgConst.imgMapOldList.put("6", R.drawable.appicon20180830_26);
			reminderImgConst.imgMapOldList.put("7", R.drawable.appicon20180830_27);
			reminderImgConst.imgMapOldList.put("8", R.drawable.appicon20180830_28);
			reminderImgConst.imgMapOldList.put("9", R.drawable.appicon20180830_29);
			reminderImgConst.imgMapOldList.put("10", R.drawable.appicon20180830_30);
			reminderImgConst.imgMapOldList.put("11", R.drawable.appicon20180830_31);
			reminderImgConst.imgMapOldList.put("12", R.drawable.appicon20180830_32);
			reminderImgConst.imgMapOldList.put("13", R.drawable.appicon20180830_33);
			reminderImgConst.imgMapOldList.put("14", R.drawable.appicon20180830_34);
			reminderImgConst.imgMapOldList.put("15", R.drawable.appicon20180830_35);
			reminderImgConst.imgMapOldList.put("16", R.drawable.appicon20180830_36);
			reminderImgConst.imgMapOldList.put("17", R.drawable.appicon20180830_37);
			reminderImgConst.imgMapOldList.put("18", R.drawable.appicon20180830_38);
			reminderImgConst.imgMapOldList.put("19", R.drawable.appicon20180830_39);
		}
		return reminderImgConst.imgMapOldList;
	}

	/**
	 * Keys run from "1" to "14". Key n maps to trailing number n + 1, so "1" gives _2 and "14"
	 * gives _15.
	 */
	public HashMap<String, Integer> getImgMapNewList() {
		ReminderImgConst reminderImgConst = getInstance();
		if (reminderImgConst.imgMapNewList == null) {
			reminderImgConst.imgMapNewList = new HashMap<String, Integer>();
			reminderImgConst.imgMapNewList.put("1", R.drawable.appicon20161115_2);
			reminderImgConst.imgMapNewList.put("2", R.drawable.appicon20161115_3);
			reminderImgConst.imgMapNewList.put("3", R.drawable.appicon20161115_4);
			reminderImgConst.imgMapNewList.put("4", R.drawable.appicon20161115_5);
			reminderImgConst.imgMapNewList.put("5", R.drawable.appicon20161115_6);
			reminderImgConst.imgMapNewList.put("6", R.drawable.appicon20161115_7);
			reminderImgConst.imgMapNewList.put("7", R.drawable.appicon20161115_8);
			reminderImgConst.imgMapNewList.put("8", R.drawable.appicon20161115_9);
			reminderImgConst.imgMapNewList.put("9", R.drawable.appicon20161115_10);
			reminderImgConst.imgMapNewList.put("10", R.drawable.appicon20161115_11);
			reminderImgConst.imgMapNewList.put("11", R.drawable.appicon20161115_12);
			reminderImgConst.imgMapNewList.put("12", R.drawable.appicon20161115_13);
			reminderImgConst.imgMapNewList.put("13", R.drawable.appicon20161115_14);
			reminderImgConst.imgMapNewList.put("14", R.drawable.appicon20161115_15);
		}
		return reminderImgConst.imgMapNewList;
	}


}
