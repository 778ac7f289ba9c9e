// Stand-in for MPAndroidChart 2.x class com.github.mikephil.charting.charts.PieChart (chart library, not served here):
// a view that draws its data as a pie (or ring) with slice labels and values, a centre text, a description and a
// legend below; it rotates by drag when rotation is enabled, and a tap moves the tapped slice out.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws one pie data set inside the padding box. The parts are the slices, an optional hole with a
 * translucent ring, a label and value per slice, centre text, a description, and a legend wrapped
 * into centred lines below. All of it is laid out again on each onDraw. Touch handling reuses the
 * centre and radius stored by the last draw, so touches do nothing until the first draw has given
 * a positive radius.
 */
public class PieChart extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    private PieData data;
    private final Legend legend = new Legend();

    private boolean usePercentValues;
    private boolean holeTransparent;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private String description = "Description";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private CharSequence centerText;

    private float phaseX = 1f;
    private float phaseY = 1f;
    private int highlighted = -1;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint legendPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descriptionPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();

    // Geometry of the last drawing, used by touch handling.
    private float centerX;
    private float centerY;
    private float radius;

    private float touchStartAngle;
    private float touchStartRotation;
    private float touchDownX;
    private float touchDownY;
    private boolean dragging;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(dp(13f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        legendPaint.setColor(Color.BLACK);
        legendPaint.setTextSize(dp(10f));
        descriptionPaint.setColor(Color.BLACK);
        descriptionPaint.setTextSize(dp(9f));
        descriptionPaint.setTextAlign(Paint.Align.RIGHT);
        holePaint.setColor(Color.WHITE);
    }

    /** Values are drawn as their share of the sum, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** True: the hole shows what is behind the chart; false: the hole is white. */
    public void setHoleColorTransparent(boolean enable) {
        holeTransparent = enable;
        invalidate();
    }

    /** Hole radius, in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Outer radius of the translucent ring round the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Text at the lower right; empty: none. */
    public void setDescription(String desc) {
        description = desc;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    /** True: a ring with a hole; false: a full pie. */
    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** Angle where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Whether dragging turns the pie. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Text in the hole (spans are kept). */
    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Grows the slices in over the given times, in milliseconds. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        phaseY = 0f;
        animatorX.start();
        animatorY.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        PieDataSet set = data != null ? data.getDataSet() : null;
        if (set == null || set.getEntryCount() == 0) {
            legendPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, (left + right) / 2f, (top + bottom) / 2f, legendPaint);
            legendPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }

        List<List<Integer>> legendLines = legendLines(set, right - left);
        float lineHeight = legendPaint.getFontSpacing();
        float legendHeight = legendLines.size() * lineHeight
                + Math.max(0, legendLines.size() - 1) * dp(legend.getYEntrySpace()) + dp(5f);
        float chartBottom = bottom - legendHeight;

        // This stub uses the selection shift as raw pixels, both for this margin and for moving a
        // slice out. The library's PieDataSet turns the value passed to setSelectionShift from dp
        // into pixels.
        float offset = set.getSelectionShift() + dp(4f);
        centerX = (left + right) / 2f;
        centerY = (top + chartBottom) / 2f;
        radius = Math.max(0f, Math.min(right - left, chartBottom - top) / 2f - offset);
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;

        drawSlices(canvas, set, holeRadius);
        drawHoleAndRing(canvas, holeRadius);
        drawValues(canvas, set, holeRadius);
        drawCenter(canvas, holeRadius);
        if (description != null && description.length() > 0) {
            canvas.drawText(description, right - dp(5f), chartBottom - dp(5f), descriptionPaint);
        }
        // The legend's position setting is never read here, so the legend always goes in centred
        // lines under the chart. The library places the legend according to that setting.
        drawLegend(canvas, set, legendLines, left, right, chartBottom + dp(5f), lineHeight);
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float holeRadius) {
        float sum = set.getYValueSum();
        float angle = rotationAngle;
        List<Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sweepAngle(entries.get(i), sum);
            float space = Math.min(set.getSliceSpace(), sweep / 2f);
            if (sweep - 2 * space > 0f) {
                float shift = i == highlighted ? set.getSelectionShift() : 0f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float cx = centerX + (float) (Math.cos(mid) * shift);
                float cy = centerY + (float) (Math.sin(mid) * shift);
                path.reset();
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
                if (sweep - 2 * space >= 360f) {
                    // One whole slice: arcs of 360 degrees would come out empty.
                    path.addCircle(cx, cy, radius, Path.Direction.CW);
                    if (holeRadius > 0f) {
                        path.addCircle(cx, cy, holeRadius, Path.Direction.CCW);
                    }
                } else {
                    path.arcTo(oval, angle + space, sweep - 2 * space, true);
                    if (holeRadius > 0f) {
                        oval.set(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);
                        path.arcTo(oval, angle + sweep - space, -(sweep - 2 * space));
                    } else {
                        path.lineTo(cx, cy);
                    }
                    path.close();
                }
                slicePaint.setColor(set.getColor(i));
                canvas.drawPath(path, slicePaint);
            }
            angle += sweep;
        }
    }

    private void drawHoleAndRing(Canvas canvas, float holeRadius) {
        if (!drawHole) {
            return;
        }
        float ringRadius = radius * transparentCircleRadiusPercent / 100f;
        if (ringRadius > holeRadius) {
            holePaint.setColor(Color.WHITE);
            holePaint.setAlpha((int) (100 * phaseX * phaseY));
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(centerX, centerY, ringRadius, Path.Direction.CW);
            path.addCircle(centerX, centerY, holeRadius, Path.Direction.CW);
            canvas.drawPath(path, holePaint);
            path.setFillType(Path.FillType.WINDING);
        }
        if (!holeTransparent) {
            holePaint.setColor(Color.WHITE);
            holePaint.setAlpha(255);
            canvas.drawCircle(centerX, centerY, holeRadius, holePaint);
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float holeRadius) {
        float sum = set.getYValueSum();
        float angle = rotationAngle;
        float labelRadius = drawHole ? (radius + holeRadius) / 2f : radius * 0.6f;
        List<Entry> entries = set.getYVals();
        List<String> xVals = data.getXVals();
        float lineHeight = valuePaint.getFontSpacing();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            float sweep = sweepAngle(entry, sum);
            if (sweep > 0f) {
                float shift = i == highlighted ? set.getSelectionShift() : 0f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = centerX + (float) (Math.cos(mid) * (labelRadius + shift));
                float y = centerY + (float) (Math.sin(mid) * (labelRadius + shift));
                String value = usePercentValues
                        ? String.format(Locale.US, "%.1f %%", sum == 0f ? 0f : Math.abs(entry.getVal()) / sum * 100f)
                        : String.format(Locale.US, "%.1f", entry.getVal());
                String label = i < xVals.size() ? xVals.get(i) : null;
                if (label != null && label.length() > 0) {
                    canvas.drawText(label, x, y, valuePaint);
                    canvas.drawText(value, x, y + lineHeight, valuePaint);
                } else {
                    canvas.drawText(value, x, y + lineHeight / 2f, valuePaint);
                }
            }
            angle += sweep;
        }
    }

    private void drawCenter(Canvas canvas, float holeRadius) {
        if (!drawCenterText || centerText == null || centerText.length() == 0) {
            return;
        }
        float boxRadius = holeRadius > 0f ? holeRadius : radius;
        int width = Math.max(1, (int) (boxRadius * 2f * 0.9f));
        StaticLayout layout = new StaticLayout(centerText, centerTextPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Splits the legend entries (indexes) into lines that fit the width. */
    private List<List<Integer>> legendLines(PieDataSet set, int width) {
        List<List<Integer>> lines = new ArrayList<List<Integer>>();
        List<Integer> line = new ArrayList<Integer>();
        float used = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float entryWidth = legendEntryWidth(i);
            float needed = line.isEmpty() ? entryWidth : used + dp(legend.getXEntrySpace()) + entryWidth;
            if (!line.isEmpty() && needed > width) {
                lines.add(line);
                line = new ArrayList<Integer>();
                needed = entryWidth;
            }
            line.add(i);
            used = needed;
        }
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    private float legendEntryWidth(int i) {
        return dp(8f) + dp(5f) + legendPaint.measureText(legendLabel(i));
    }

    private String legendLabel(int i) {
        List<String> xVals = data.getXVals();
        String label = i < xVals.size() ? xVals.get(i) : null;
        return label != null ? label : "";
    }

    private void drawLegend(Canvas canvas, PieDataSet set, List<List<Integer>> lines, int left, int right,
                            float top, float lineHeight) {
        float formSize = dp(8f);
        float y = top;
        for (List<Integer> line : lines) {
            float lineWidth = 0f;
            for (int k = 0; k < line.size(); k++) {
                lineWidth += legendEntryWidth(line.get(k)) + (k > 0 ? dp(legend.getXEntrySpace()) : 0f);
            }
            float x = (left + right - lineWidth) / 2f;
            float baseline = y - legendPaint.ascent();
            for (int k = 0; k < line.size(); k++) {
                int i = line.get(k);
                slicePaint.setColor(set.getColor(i));
                float formTop = y + (lineHeight - formSize) / 2f;
                canvas.drawRect(x, formTop, x + formSize, formTop + formSize, slicePaint);
                canvas.drawText(legendLabel(i), x + formSize + dp(5f), baseline, legendPaint);
                x += legendEntryWidth(i) + dp(legend.getXEntrySpace());
            }
            y += lineHeight + dp(legend.getYEntrySpace());
        }
    }

    private float sweepAngle(Entry entry, float sum) {
        return sum == 0f ? 0f : Math.abs(entry.getVal()) / sum * 360f * phaseX * phaseY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSet() == null || radius <= 0f) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                touchStartAngle = angleOf(x, y);
                touchStartRotation = rotationAngle;
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(x - touchDownX, y - touchDownY) > slop) {
                    dragging = true;
                }
                if (dragging && rotationEnabled) {
                    rotationAngle = (touchStartRotation + angleOf(x, y) - touchStartAngle) % 360f;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    int index = sliceAt(x, y);
                    highlighted = index == highlighted ? -1 : index;
                    invalidate();
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Angle of a point round the centre, in degrees clockwise from 3 o'clock (0 to 360). */
    private float angleOf(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return angle < 0f ? angle + 360f : angle;
    }

    /** The slice under a point, or -1. */
    private int sliceAt(float x, float y) {
        double distance = Math.hypot(x - centerX, y - centerY);
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        if (distance > radius || distance < holeRadius) {
            return -1;
        }
        PieDataSet set = data.getDataSet();
        float sum = set.getYValueSum();
        float angle = ((angleOf(x, y) - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        List<Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sweepAngle(entries.get(i), sum);
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
