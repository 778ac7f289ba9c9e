/*
 * Draws an analog clock face whose hands show either the device's time or a destination's time
 * carried forward from a server stamp. setTimeStamp records the stamp together with the
 * elapsedRealtime at which it arrived. Each onDraw works out the current time from those two
 * values, draws the face, the hour marks and three hands, and then reports the formatted time to
 * the handler if one is set. Nothing in this class schedules a redraw other than the invalidate in
 * setTimeStamp.
 */
package com.lordavex.android.view.instrument;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Analog clock of one world-clock destination. The server's timeStamp (seconds) is the
 * destination's wall-clock time written as a UTC instant; the clock runs on from it with the
 * device's elapsed time, so each redraw shows the destination's current time.
 * <p>
 * With a handler set, each redraw that changes the minute posts a message whose obj is 90001 and
 * whose data holds "index" (this clock's index, as text) and "time" ("MM月dd日 HH:mm"), so the
 * screen can update the clock's text line.
 */
public class ClockView extends View {

    /**
     * Boxed because Message.obj takes an Object.
     */
    private static final Integer MESSAGE_TIME = 90001;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Formatted in GMT, set in both constructors, because the stamp already holds local wall time
     * as a UTC instant, so it prints as sent.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    /**
     * In seconds; null means the device's own time is shown.
     */
    private Long timeStamp;
    /**
     * elapsedRealtime when timeStamp was set.
     */
    private long setAt;
    private Handler handler;
    private int index;
    /**
     * The last text sent to the handler. setTimeStamp clears it, so the next draw reports even if
     * the text has not changed.
     */
    private String lastTime;

    public ClockView(Context context) {
        super(context);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * A null stamp makes the clock show the device's own time.
     */
    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
        // The stamp and setAt must be set together, because currentTime adds the time elapsed
        // since this call.
        this.setAt = SystemClock.elapsedRealtime();
        lastTime = null;
        invalidate();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private Calendar currentTime() {
        Calendar calendar;
        if (timeStamp != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // Stamp 1000 s set when elapsedRealtime was 5,000 ms: at 65,000 ms the calendar reads
            // 1,060,000 ms, one minute past the stamp. elapsedRealtime does not move when the user
            // changes the device clock.
            calendar.setTimeInMillis(timeStamp * 1000L + (SystemClock.elapsedRealtime() - setAt));
        } else {
            // Uses the device's default time zone.
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar now = currentTime();
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            float cx = width / 2f;
            float cy = height / 2f;
            // The 4 px inset keeps the 3 px border stroke inside the view.
            float radius = Math.min(width, height) / 2f - 4;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#289843"));
            paint.setStrokeWidth(3);
            canvas.drawCircle(cx, cy, radius, paint);

            // Hour marks.
            paint.setColor(Color.parseColor("#666666"));
            for (int i = 0; i < 12; i++) {
                double angle = Math.toRadians(i * 30);
                float outer = radius - 4;
                // Marks at 12, 3, 6 and 9 run from radius-14 to radius-4, so they are 10 px long;
                // the other marks are 5 px.
                float inner = i % 3 == 0 ? radius - 14 : radius - 9;
                canvas.drawLine(cx + (float) (inner * Math.sin(angle)), cy - (float) (inner * Math.cos(angle)),
                        cx + (float) (outer * Math.sin(angle)), cy - (float) (outer * Math.cos(angle)), paint);
            }

            // HOUR runs 0–11 and each hour is 30 degrees. Adding minute/60 moves the hand
            // smoothly: 3:30 gives (3 + 0.5) × 30 = 105 degrees.
            int hour = now.get(Calendar.HOUR);
            int minute = now.get(Calendar.MINUTE);
            int second = now.get(Calendar.SECOND);
            drawHand(canvas, cx, cy, (hour + minute / 60f) * 30, radius * 0.5f, 6, Color.parseColor("#333333"));
            // The minute hand turns 6 degrees per minute plus a share for the seconds. The second
            // hand below jumps 6 degrees per whole second.
            drawHand(canvas, cx, cy, (minute + second / 60f) * 6, radius * 0.72f, 4, Color.parseColor("#333333"));
            drawHand(canvas, cx, cy, second * 6, radius * 0.82f, 2, Color.parseColor("#e64340"));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawCircle(cx, cy, 5, paint);
        }

        if (handler != null) {
            // Without a stamp a new formatter in the device's zone is used, because timeFormat is
            // fixed to GMT.
            String time = timeStamp != null ? timeFormat.format(now.getTime())
                    : new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(now.getTime());
            if (!time.equals(lastTime)) {
                lastTime = time;
                Message message = Message.obtain();
                message.obj = MESSAGE_TIME;
                Bundle bundle = new Bundle();
                bundle.putString("index", String.valueOf(index));
                bundle.putString("time", time);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }

    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float strokeWidth, int color) {
        // Angles run clockwise from 12 o'clock. sin gives the x offset, and cos is subtracted from
        // y because screen y grows downward.
        double angle = Math.toRadians(degrees);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        canvas.drawLine(cx, cy, cx + (float) (length * Math.sin(angle)), cy - (float) (length * Math.cos(angle)), paint);
    }
}
