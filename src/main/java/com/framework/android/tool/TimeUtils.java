package com.framework.android.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats for showing server times (milliseconds since the epoch, local time zone).
 */
public class TimeUtils {

    /** e.g. "2017-07-14 10:40" */
    public static final SimpleDateFormat DATE_FORMAT_DATE_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** Day of the month, e.g. "14" */
    public static final SimpleDateFormat DATE_FORMAT_DATE_2 = new SimpleDateFormat("dd", Locale.CHINA);
    /** Month, e.g. "07月" */
    public static final SimpleDateFormat DATE_FORMAT_DATE_3 = new SimpleDateFormat("MM月", Locale.CHINA);
    /** e.g. "07-14 10:40" */
    public static final SimpleDateFormat DATE_FORMAT_DATE_4 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    /** e.g. "2017.07.14" */
    public static final SimpleDateFormat DATE_FORMAT_DATE_DOT = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);

    private TimeUtils() {
    }

    /**
     * Formats timeInMillis with dateFormat, e.g. 1500000000000 with DATE_FORMAT_DATE_DOT gives
     * "2017.07.14" (in UTC+8).
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeInMillis));
    }
}
