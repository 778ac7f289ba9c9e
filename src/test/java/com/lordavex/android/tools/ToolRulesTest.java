/*
 * Checks helper rules with plain JUnit and no Robolectric runner. These are calculator evaluation
 * and its error text, date parsing and formatting, what counts as empty, and the sign added to a
 * clock's time zone.
 */
package com.lordavex.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordavex.android.model.instrument.InstrumentClockBean;
import com.lordavex.android.tool.instrument.CalcTool;
import com.lordavex.android.tool.instrument.DateUtil;
import com.lordavex.android.tool.instrument.TextUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Calendar;

/** The rules the tools rest on: the converter's arithmetic, dates of notes and alarms, empty values. */
public class ToolRulesTest {

    @Test
    public void theCalculatorMultipliesAndDividesBeforeAddingAndIgnoresATrailingOperator() {
        // Example: in 2+3*4 the multiplication runs first, 3*4=12, then 2+12=14, printed as a
        // double "14.0". In "5+" the trailing plus is dropped, giving "5.0".
        assertEquals("14.0", CalcTool.getCacluteMain("2+3*4"));
        // 9/3 gives 3, then 3-1.5 gives 1.5.
        assertEquals("1.5", CalcTool.getCacluteMain("9/3-1.5"));
        assertEquals("5.0", CalcTool.getCacluteMain("5+"));
        assertTrue(CalcTool.isYsFh("12*"));
        assertFalse(CalcTool.isYsFh("12.5"));
    }

    @Test
    public void textThatIsNoExpressionIsNoNumber() {
        // Malformed input, here a doubled decimal point or a lone operator, returns the error text
        // rather than throwing.
        assertEquals("错误", CalcTool.getCacluteMain("1..2+3"));
        assertEquals("错误", CalcTool.getCacluteMain("+"));
    }

    @Test
    public void anAlarmTimeIsReadWithItsSecondsAndABadOneGivesNothing() {
        Calendar c = Calendar.getInstance();
        // The input carries an extra ":00" beyond the pattern. The parse still succeeds and reads
        // 09:30, so the extra text does not spoil it.
        c.setTime(DateUtil.parse("2024.06.05 09:30:00:00", "yyyy.MM.dd HH:mm:ss"));
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, c.get(Calendar.MONTH));
        assertEquals(9, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
        assertEquals("2024.06.05", DateUtil.format(c.getTime(), "yyyy.MM.dd"));
        // Text that is not a date gives null instead of an exception.
        assertNull(DateUtil.parse("明天", "yyyy.MM.dd HH:mm:ss"));
    }

    @Test
    public void blankAndJsonNullCountAsEmpty() {
        assertTrue(TextUtil.isEmpty(null));
        assertTrue(TextUtil.isEmpty("  "));
        // The literal text "null" counts as empty as well as null and blank input.
        assertTrue(TextUtil.isEmpty("null"));
        assertFalse(TextUtil.isEmpty("33"));
    }

    @Test
    public void aClocksZoneGetsItsSign() throws Exception {
        // A positive zone gains a leading plus, while a negative one keeps its minus unchanged.
        assertEquals("+8", InstrumentClockBean.fromJson(new JSONObject("{\"time_zone\":\"8\"}")).getTime_zone());
        assertEquals("-7", InstrumentClockBean.fromJson(new JSONObject("{\"time_zone\":\"-7\"}")).getTime_zone());
    }
}
