// Stand-in for the chart library's ColorTemplate: a palette of light colours.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            0xffa5d6a7, 0xfffff59d, 0xffffcc80, 0xff81d4fa, 0xfff48fb1
    };
}
