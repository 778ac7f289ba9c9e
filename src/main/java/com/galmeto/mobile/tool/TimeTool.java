/*
 * Formats a Unix time in seconds with a caller-given SimpleDateFormat pattern, taking the seconds
 * as a numeric string, a Long or an int.
 */
package com.galmeto.mobile.tool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTool {

	/*
	 * 将时间戳转换为时间
	 */
	public static String TimeStampToDate(String time,String formats) {
		Long timestamp = Long.parseLong(time) * 1000;
		return new SimpleDateFormat(formats)
				.format(new Date(timestamp));
	}
	
	public static String TimeStampToDate(Long time,String formats){
		Long timestamp = time * 1000;
		return new SimpleDateFormat(formats)
				.format(new Date(timestamp));
	}
	
	public static String TimeStampToDate(int time,String formats){
		// The 1000L literal makes the multiply use long arithmetic, so int seconds above about
		// 2147483 don't overflow.
		Long timestamp = time * 1000L;
		return new SimpleDateFormat(formats)
				.format(new Date(timestamp));
	}
}
