// Stand-in for the chart library's LineDataSet: the points of a line with line and circle style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int[] circleColors = {Color.rgb(100, 181, 246)};
    private int circleHoleColor = Color.WHITE;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColors(int[] colors) {
        circleColors = colors;
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors[index % circleColors.length];
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    /**
     * The flag is dropped, so lines stay straight, while in the library it turns on cubic curves.
     */
    public void setDrawCubic(boolean enabled) {
        // The stand-in chart joins the points with straight lines.
    }
}
