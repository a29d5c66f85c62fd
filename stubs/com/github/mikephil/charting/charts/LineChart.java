// Stand-in for the chart library's LineChart: a View that draws each data set as straight lines
// through its entries, with a circle and the value at each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart {
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected List<String> getXLabels() {
        return data == null ? null : data.getXVals();
    }

    @Override
    protected List<? extends Entry> getAllEntries() {
        List<Entry> all = new ArrayList<>();
        for (ILineDataSet set : data.getDataSets()) {
            all.addAll(set.getEntries());
        }
        return all;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            // Points are joined with straight segments in list order, and cubic smoothing
            // requested through LineDataSet is never applied, unlike the library.
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                if (i == 0) {
                    path.moveTo(xFor(entry.getXIndex()), yFor(entry.getVal()));
                } else {
                    path.lineTo(xFor(entry.getXIndex()), yFor(entry.getVal()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius() * density;
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = xFor(entry.getXIndex());
                float y = yFor(entry.getVal());
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, radius, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, radius / 2, paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, entry.getVal(), x, y - radius, set.getValueTextColor(), set.getValueTextSize());
                }
            }
        }
    }
}
