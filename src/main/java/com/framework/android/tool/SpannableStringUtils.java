package com.framework.android.tool;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils {

	/**
	 * Colors the characters from start (inclusive) to end (exclusive) orange: "abcdef", 1, 4
	 * colors "bcd". An end past the length, or end before start, makes setSpan throw.
	 */
	public static SpannableStringBuilder getColorString(String string,int start,int end){
		SpannableStringBuilder builder = new SpannableStringBuilder(string);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfffe5417);
        // 本质就是锚点，设置属性参考Spanned类
        builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	/**
	 * Same as above, with the caller's ARGB color.
	 */
	public static SpannableStringBuilder getColorString(String string,int start,int end,int color){
		SpannableStringBuilder builder = new SpannableStringBuilder(string);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // 本质就是锚点，设置属性参考Spanned类
        builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	
}
