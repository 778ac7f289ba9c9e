/*
 * Holds one key literal, identical to the one SigMd5Const appends before hashing.
 */
package com.lordavex.android.consts;

public class TranslateConst {

	public static final String ANDROID_KEY = "YOUR_SIGN_KEY";
	
}
