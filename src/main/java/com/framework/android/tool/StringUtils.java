package com.framework.android.tool;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * Checks and conversions of strings used by forms, lists and sorting.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern
            .compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final Pattern NUMBER = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");

    private StringUtils() {
    }

    /**
     * True for null, "" and text made only of whitespace, e.g. "  ".
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True for null and ""; "  " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a string are not.
     */
    public static boolean equals(String actual, String expected) {
        return actual == null ? expected == null : actual.equals(expected);
    }

    /**
     * True when at least one of the given strings is blank (see isBlank).
     */
    public static boolean hasBlanks(String... strs) {
        for (String str : strs) {
            if (isBlank(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * True for an unsigned decimal number such as "12" or "12.50"; "", "12." and "-1" are not.
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /**
     * True for a Chinese (CJK ideograph) character, e.g. '张'; false for 'J' or '1'.
     */
    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    /**
     * Cuts str to at most toCount bytes of its GBK form, never splitting a character: a Chinese
     * character counts 2 bytes and a Latin letter 1. "张三丰", 2 gives "张"; "john", 2 gives "jo".
     * A character that would pass the limit is still taken when the limit is not yet reached, so
     * "a张", 2 gives "a张". Null gives "".
     */
    public static String substring(String str, int toCount) throws UnsupportedEncodingException {
        if (str == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int count = 0;
        for (int i = 0; i < str.length() && count < toCount; i++) {
            char c = str.charAt(i);
            count += String.valueOf(c).getBytes("GBK").length;
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Replaces each Chinese character with its (first) pinyin in lower case without tone, e.g.
     * "北京a" gives "beijinga"; other characters stay as they are. Null gives "".
     */
    public static String chineseToPinyin(String str) {
        if (str == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                result.append(pinyins[0]);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
