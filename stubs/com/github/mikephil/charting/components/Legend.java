// Stand-in for the chart library's Legend. The stand-in charts draw no legend, so its settings
// change nothing.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { ABOVE_CHART_CENTER }

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setPosition(LegendPosition position) {
    }
}
