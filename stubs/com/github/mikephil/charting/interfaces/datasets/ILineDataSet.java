// Stand-in for the chart library's ILineDataSet: what LineChart reads to draw one line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    int getColor();

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor(int index);

    int getCircleHoleColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();
}
