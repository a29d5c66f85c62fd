// Stand-in for the chart library's XAxis: style of the x labels, drawn below the plot.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float labelRotationAngle;
    private int labelsToSkip;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    /** Number of labels left out after each drawn one. */
    public void setLabelsToSkip(int count) {
        labelsToSkip = count;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    public void setPosition(XAxisPosition position) {
        // BOTTOM is the only position.
    }

    public void setDrawGridLines(boolean enabled) {
        // No grid is drawn.
    }
}
