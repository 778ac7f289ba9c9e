/*
 * Callback type whose single method receives one string.
 */
package com.lordavex.android.fragment.custom;

public interface StringText {
	public void textStr(String str);
}
