// Stand-in for the chart library's BarChart: a View that draws one bar per entry, in the data
// set's colours, with its value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends Chart {
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected List<String> getXLabels() {
        return data == null ? null : data.getXVals();
    }

    @Override
    protected List<? extends Entry> getAllEntries() {
        return data.getDataSet().getEntries();
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        float half = slotWidth() * 0.35f;
        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float x = xFor(entry.getXIndex());
            float top = yFor(entry.getVal());
            paint.setColor(set.getColor(i));
            // Bars reach down to plot.bottom, the lowest entry or left axis minimum, so the lowest
            // bar has no height, while library bars rise from zero.
            canvas.drawRect(x - half, top, x + half, plot.bottom, paint);
            if (set.isDrawValuesEnabled()) {
                drawValue(canvas, entry.getVal(), x, top, set.getValueTextColor(), set.getValueTextSize());
            }
        }
    }
}
