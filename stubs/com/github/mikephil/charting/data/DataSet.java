// Stand-in for the chart library's DataSet: entries with their colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private int[] colors = {Color.rgb(100, 181, 246)};
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private boolean drawValues = true;

    /** The label would name the set in the legend, which the stand-in charts do not draw. */
    public DataSet(List<T> entries, String label) {
        this.entries = entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getColor() {
        return colors[0];
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setHighLightColor(int color) {
        // Nothing is highlighted: the stand-in charts take no touches.
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
