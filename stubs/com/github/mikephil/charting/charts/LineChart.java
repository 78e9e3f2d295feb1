/* Stand-in for MPAndroidChart (chart library): a small working replacement written from this app's calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Line chart view. It holds the data and its settings, shows a window of the x range that can be
 * dragged sideways, and reports the value the user taps: the entry nearest to the tap in x.
 */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;

    /**
     * These two flags, the scale and pinch-zoom flags below, the legend and the description are
     * stored but never read in this stub, unlike MPAndroidChart, which draws a grid background,
     * borders, the legend and the description and zooms by touch.
     */
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean touchEnabled = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);

    /** Smallest and largest width of the visible x window; NaN means no limit. */
    private float visibleRangeMin = Float.NaN;
    private float visibleRangeMax = Float.NaN;
    /** Left edge of the visible x window. */
    private float lowX;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float lastX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * New data replaces the old one; any highlight is dropped and the window starts at the left.
     */
    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        this.lowX = xMin();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        this.visibleRangeMin = minXRange;
        moveViewToX(lowX);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleRangeMax = maxXRange;
        moveViewToX(lowX);
    }

    /**
     * Puts the left edge of the visible window at xValue, kept inside the x range.
     */
    public void moveViewToX(float xValue) {
        lowX = Math.max(xMin(), Math.min(xValue, xMax() - visibleRange()));
        invalidate();
    }

    /**
     * Highlights the given values without telling the listener; null clears the highlight.
     */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept and drawn here; MPAndroidChart keeps the whole array
        // and draws each highlighted value.
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        if (highlight != null && marker != null) {
            Entry e = entryFor(highlight);
            if (e != null) {
                marker.refreshContent(e, highlight);
            }
        }
        invalidate();
    }

    // ---- ranges ----

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            if (!data.getDataSetByIndex(i).getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float dataBound(boolean x, boolean max) {
        float bound = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (Entry e : data.getDataSetByIndex(i).getEntries()) {
                    float v = x ? e.getX() : e.getY();
                    bound = max ? Math.max(bound, v) : Math.min(bound, v);
                }
            }
        }
        return hasEntries() ? bound : 0f;
    }

    private float xMin() {
        return Float.isNaN(xAxis.getAxisMinimum()) ? dataBound(true, false) : xAxis.getAxisMinimum();
    }

    private float xMax() {
        return Float.isNaN(xAxis.getAxisMaximum()) ? dataBound(true, true) : xAxis.getAxisMaximum();
    }

    /**
     * The y scale comes from the left axis and the exact data bounds in this stub, with no space
     * added above or below and the right axis never drawn, unlike MPAndroidChart, which pads the
     * data range and draws the right axis too.
     */
    private float yMin() {
        return Float.isNaN(axisLeft.getAxisMinimum()) ? dataBound(false, false) : axisLeft.getAxisMinimum();
    }

    private float yMax() {
        float max = Float.isNaN(axisLeft.getAxisMaximum()) ? dataBound(false, true) : axisLeft.getAxisMaximum();
        return max > yMin() ? max : yMin() + 1f;
    }

    /** Width of the visible x window: the whole range, limited by the set minimum and maximum. */
    private float visibleRange() {
        float range = xMax() - xMin();
        if (!Float.isNaN(visibleRangeMax)) {
            range = Math.min(range, visibleRangeMax);
        }
        if (!Float.isNaN(visibleRangeMin)) {
            range = Math.max(range, visibleRangeMin);
        }
        return range > 0 ? range : 1f;
    }

    // ---- pixels ----

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float contentLeft() {
        return getPaddingLeft() + (axisLeft.isEnabled() ? dp(32) : dp(8));
    }

    private float contentRight() {
        return getWidth() - getPaddingRight() - dp(12);
    }

    private float contentTop() {
        return getPaddingTop() + dp(12);
    }

    private float contentBottom() {
        return getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? dp(20) : dp(8));
    }

    private float pixelX(float x) {
        return contentLeft() + (x - lowX) / visibleRange() * (contentRight() - contentLeft());
    }

    private float pixelY(float y) {
        return contentBottom() - (y - yMin()) / (yMax() - yMin()) * (contentBottom() - contentTop());
    }

    private Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) {
            return null;
        }
        for (Entry e : data.getDataSetByIndex(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dragEnabled
                        && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    float width = contentRight() - contentLeft();
                    if (width > 0) {
                        moveViewToX(lowX - (event.getX() - lastX) / width * visibleRange());
                    }
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    selectNearest(event.getX());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Picks the entry whose x is nearest to the tapped pixel, highlights it and tells the
     * listener; with no entries the listener hears onNothingSelected.
     */
    private void selectNearest(float touchX) {
        // A tap always selects the entry nearest in x alone, even one already highlighted or far
        // from the finger; MPAndroidChart also weighs distance on screen and clears the selection
        // when the same value is tapped again.
        Entry nearest = null;
        int nearestSet = -1;
        float width = contentRight() - contentLeft();
        if (hasEntries() && width > 0) {
            float xValue = lowX + (touchX - contentLeft()) / width * visibleRange();
            for (int i = 0; i < data.getDataSetCount(); i++) {
                for (Entry e : data.getDataSetByIndex(i).getEntries()) {
                    if (nearest == null || Math.abs(e.getX() - xValue) < Math.abs(nearest.getX() - xValue)) {
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
        }
        if (nearest == null) {
            highlightValues(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        Highlight h = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        highlightValues(new Highlight[]{h});
        if (selectionListener != null) {
            selectionListener.onValueSelected(nearest, h);
        }
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        drawYAxis(canvas);
        if (xAxis.isEnabled()) {
            drawXLabels(canvas);
        }
        canvas.save();
        canvas.clipRect(contentLeft(), 0, contentRight(), getHeight());
        // Entry values are not written beside their points here, unlike MPAndroidChart, which
        // draws them unless they are turned off.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        canvas.restore();
        // Only the marker shows the highlight in this stub; MPAndroidChart also draws highlight
        // indicator lines through the point.
        if (highlight != null && marker != null && entryFor(highlight) != null) {
            marker.draw(canvas, pixelX(highlight.getX()), pixelY(highlight.getY()));
        }
    }

    private void drawYAxis(Canvas canvas) {
        int count = Math.max(2, axisLeft.getLabelCount());
        paint.setTextSize(dp(axisLeft.getTextSize()));
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            float value = yMin() + (yMax() - yMin()) * i / (count - 1);
            float y = pixelY(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(1f);
                canvas.drawLine(contentLeft(), y, contentRight(), y, paint);
            }
            if (axisLeft.isEnabled()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value, axisLeft),
                        contentLeft() - dp(4), y, paint);
            }
        }
    }

    /** Labels every granularity step inside the visible window. */
    private void drawXLabels(Canvas canvas) {
        float step = Math.max(xAxis.getGranularity(), visibleRange() / Math.max(1, xAxis.getLabelCount()));
        step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? contentBottom() + dp(14) : contentTop() - dp(2);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x = (float) Math.ceil(lowX / step) * step; x <= lowX + visibleRange() && x <= xMax(); x += step) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), pixelX(x), y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = pixelX(entries.get(i).getX());
            float y = pixelY(entries.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // The curve bends at the midpoint between each pair of points, unlike
                // MPAndroidChart, which shapes it from the neighbouring points and a cubic
                // intensity, so curves look different.
                float midX = (prevX + x) / 2;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, contentBottom());
            fill.lineTo(pixelX(entries.get(0).getX()), contentBottom());
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) contentLeft(), (int) contentTop(), (int) contentRight(), (int) contentBottom());
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            paint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(set.getCircleRadius()), paint);
            }
        }
    }
}
