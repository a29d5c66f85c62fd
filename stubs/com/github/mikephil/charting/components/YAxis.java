// Stand-in for the chart library's YAxis: only its lowest value is used. The stand-in charts draw
// no y axis line, labels or grid.
package com.github.mikephil.charting.components;

public class YAxis {
    private Float axisMinValue;

    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    /** The lowest value shown, or null to start at the lowest entry. */
    public Float getAxisMinValue() {
        return axisMinValue;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
