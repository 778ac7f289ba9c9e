package com.galmeto.mobile.tool;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtil {

	/**
	 * Colors all but margin_left leading and margin_right trailing characters: "abcdef", 1, 2
	 * colors "bcd". Margins summing past the length make end precede start, and setSpan throws.
	 */
	public static SpannableStringBuilder getColorString(String string,int margin_left,int margin_right){
		SpannableStringBuilder builder = new SpannableStringBuilder(string);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(0xfffe5417);
        // 本质就是锚点，设置属性参考Spanned类
        builder.setSpan(redSpan, margin_left, string.length()-margin_right, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	/**
	 * Same as above, with the caller's ARGB color.
	 */
	public static SpannableStringBuilder getColorString(String string,int margin_left,int margin_right,int color){
		SpannableStringBuilder builder = new SpannableStringBuilder(string);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // 本质就是锚点，设置属性参考Spanned类
        builder.setSpan(colorSpan, margin_left, string.length()-margin_right, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	
}
