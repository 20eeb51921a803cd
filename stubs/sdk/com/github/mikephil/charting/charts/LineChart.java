// A stand-in for MPAndroidChart, which no registry serves: a line chart view that draws its data
// (each data set's line through its points, with its fill and circles), its no-data text when it
// has none, and its marker over a tapped point. Only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private Highlight highlighted;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Scale, pinch zoom and drag flags are only stored in this stub and nothing acts on them, so
     * the chart never zooms or pans. MPAndroidChart does both when they are enabled.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * This flag is only stored: this stub never draws a grid background, nor the axes, legend or
     * description it holds, whereas MPAndroidChart draws each of them while it is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    private boolean isEmpty() {
        if (data == null) return true;
        for (int i = 0; i < data.getDataSetCount(); i++)
            if (data.getDataSetByIndex(i).getEntryCount() > 0) return false;
        return true;
    }

    // The value range the points span: {minX, maxX, minY, maxY}, x widened by the axis spaces.
    private float[] range() {
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                r[0] = Math.min(r[0], e.getX());
                r[1] = Math.max(r[1], e.getX());
                r[2] = Math.min(r[2], e.getY());
                r[3] = Math.max(r[3], e.getY());
            }
        }
        r[0] -= xAxis.getSpaceMin();
        r[1] += xAxis.getSpaceMax();
        if (r[1] == r[0]) r[1] = r[0] + 1;
        if (r[3] == r[2]) { r[2] -= 1; r[3] += 1; }
        return r;
    }

    private float px(float x, float[] r) {
        return getPaddingLeft() + (x - r[0]) / (r[1] - r[0]) * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float py(float y, float[] r) {
        float top = getPaddingTop(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        return top + h - (y - r[2]) / (r[3] - r[2]) * h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] r = range();
        for (int i = 0; i < data.getDataSetCount(); i++) drawSet(canvas, data.getDataSetByIndex(i), r);
        // Only a marker that is itself a View is drawn here; MPAndroidChart calls the draw method
        // that every IMarker has.
        if (highlighted != null && marker instanceof View) {
            View m = (View) marker;
            canvas.save();
            canvas.translate(px(highlighted.getX(), r) - m.getWidth() / 2f, py(highlighted.getY(), r) - m.getHeight());
            m.draw(canvas);
            canvas.restore();
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, float[] r) {
        int n = set.getEntryCount();
        if (n == 0) return;
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(px(first.getX(), r), py(first.getY(), r));
        for (int j = 1; j < n; j++) {
            Entry prev = set.getEntryForIndex(j - 1), e = set.getEntryForIndex(j);
            float x0 = px(prev.getX(), r), y0 = py(prev.getY(), r), x1 = px(e.getX(), r), y1 = py(e.getY(), r);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float dx = (x1 - x0) * set.getCubicIntensity();
                line.cubicTo(x0 + dx, y0, x1 - dx, y1, x1, y1);
            } else line.lineTo(x1, y1);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            Entry last = set.getEntryForIndex(n - 1);
            float bottom = getHeight() - getPaddingBottom();
            fill.lineTo(px(last.getX(), r), bottom);
            fill.lineTo(px(first.getX(), r), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < n; j++) {
            Entry e = set.getEntryForIndex(j);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px(e.getX(), r), py(e.getY(), r), set.getCircleRadius() * density, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px(e.getX(), r), py(e.getY(), r), set.getCircleRadius() * density / 2f, paint);
            }
        }
    }

    /** A tap highlights the nearest point of the first data set and shows the marker over it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] r = range();
            // Only the first data set is searched, by horizontal distance alone, whereas
            // MPAndroidChart's highlighter looks through every data set.
            LineDataSet set = data.getDataSetByIndex(0);
            Entry nearest = null;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (nearest == null || Math.abs(px(e.getX(), r) - event.getX()) < Math.abs(px(nearest.getX(), r) - event.getX())) nearest = e;
            }
            if (nearest != null) {
                highlighted = new Highlight(nearest.getX(), nearest.getY());
                if (marker != null) marker.refreshContent(nearest, highlighted);
                invalidate();
            }
        }
        return true;
    }
}
