// Stand-in for the chart library's chart base: holds the axes, legend, description and no-data
// text of BarChart and LineChart and draws the x labels under a plain plot. Touch, zoom, grid
// background, legend and animation are left out: the chart is drawn whole and at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF plot = new RectF();
    protected final float density;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final DecimalFormat valueFormat = new DecimalFormat("0.#");
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private String noDataText = "No chart data available.";
    private float extraBottomOffset;
    private float minValue;
    private float maxValue;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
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

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** Extra room under the x labels, in dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void fitScreen() {
    }

    /**
     * Zoom and fitScreen change nothing here, while the library's versions rescale the visible
     * part of the chart.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    /**
     * Nothing is animated: the chart only redraws at once, while the library grows the data over
     * the given durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** The x labels, or null while no data is set. */
    protected abstract List<String> getXLabels();

    /** The entries of all data sets; only asked for when there are x labels. */
    protected abstract List<? extends Entry> getAllEntries();

    /** Draws the bars or lines inside plot, placed with xFor and yFor. */
    protected abstract void drawData(Canvas canvas);

    protected float slotWidth() {
        return plot.width() / getXLabels().size();
    }

    protected float xFor(int xIndex) {
        return plot.left + (xIndex + 0.5f) * slotWidth();
    }

    protected float yFor(float value) {
        return plot.bottom - (value - minValue) / (maxValue - minValue) * plot.height();
    }

    protected void drawValue(Canvas canvas, float value, float x, float y, int color, float size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(size * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(valueFormat.format(value), x, y - 3 * density, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * density;
        List<String> labels = getXLabels();
        paint.setStyle(Paint.Style.FILL);
        List<? extends Entry> entries = labels == null || labels.isEmpty() ? null : getAllEntries();
        if (entries == null || entries.isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // The y range spans only the entries, or starts at the left axis minimum, with none of the
        // extra headroom the library's axis adds above the top value.
        minValue = Float.MAX_VALUE;
        maxValue = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            minValue = Math.min(minValue, entry.getVal());
            maxValue = Math.max(maxValue, entry.getVal());
        }
        if (axisLeft.getAxisMinValue() != null) {
            minValue = axisLeft.getAxisMinValue();
        }
        if (maxValue <= minValue) {
            maxValue = minValue + 1;
        }

        // The label band is as tall as the longest label turned by the rotation angle.
        float angle = xAxis.getLabelRotationAngle();
        paint.setTextSize(xAxis.getTextSize() * density);
        float labelWidth = 0;
        for (String label : labels) {
            labelWidth = Math.max(labelWidth, paint.measureText(label));
        }
        double radians = Math.toRadians(angle);
        float band = (float) (Math.abs(Math.sin(radians)) * labelWidth + Math.abs(Math.cos(radians)) * paint.getTextSize());
        // No room is kept for y axis labels, because none are drawn here, unlike the library.
        plot.set(pad, 3 * pad, getWidth() - pad, getHeight() - 2 * pad - band - extraBottomOffset * density);
        drawData(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(angle == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
        float y = plot.bottom + pad + (angle == 0 ? paint.getTextSize() : 0);
        for (int i = 0; i < labels.size(); i += xAxis.getLabelsToSkip() + 1) {
            float x = xFor(i);
            canvas.save();
            canvas.rotate(angle, x, y);
            canvas.drawText(labels.get(i), x, y, paint);
            canvas.restore();
        }
        if (!description.isEmpty()) {
            paint.setColor(descriptionColor);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - pad, getHeight() - pad, paint);
        }
    }
}
