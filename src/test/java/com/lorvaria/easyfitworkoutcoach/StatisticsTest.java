/*
 * Checks the statistics bar chart against seeded records in its three groupings: week and year,
 * month and year, and year. It also checks the recent-minutes average. Bars are read back as
 * "label=value" strings, in chart order, from the chart's data. The second test shows that bars
 * are ordered by date whatever the seed order, that a record with an unparsable seconds field is
 * dropped, and that the average is "No data" with only three bars.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Statistics screen: session, monthly and yearly bars from the records and the recent average. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTestSupport {

    /**
     * Builds a record whose seventh field holds the workout's seconds. Bars show these seconds as
     * minutes.
     */
    private static String rec(String date, int week, int seconds) {
        return date + "," + week + ",0,Full body,Abs,12.5," + seconds + ",10";
    }

    /**
     * Pairs each entry's value with the x label at its index, so label order mirrors the chart's
     * own order.
     */
    private List<String> bars() {
        BarData data = ((BarChart) activity.findViewById(R.id.barChart)).getData();
        List<String> bars = new ArrayList<>();
        for (BarEntry e : data.getDataSet().getEntries()) {
            bars.add(data.getXVals().get(e.getXIndex()) + "=" + e.getVal());
        }
        return bars;
    }

    @Test
    public void barsFollowRecords() throws Exception {
        seedRecords(rec("10.3.2025", 11, 240), rec("3.1.2024", 1, 600), rec("5.5.2025", 19, 180),
                rec("20.2.2024", 8, 120), rec("4.1.2024", 1, 300), rec("12.3.2025", 11, 60),
                rec("30.12.2024", 1, 60));
        start();
        click(R.id.fab_app_statistics);
        // Weekly bars group by the record's week field and the date's year. Week 1 of 2024 gets
        // 600 + 300 + 60 s = 16 min, since 30.12.2024 carries week 1. The average 6.5 is (16 + 2 +
        // 5 + 3) / 4.
        assertEquals(list("1 wk  2024=16.0", "8 wk  2024=2.0", "11 wk  2025=5.0", "19 wk  2025=3.0"), bars());
        assertEquals("6.5", ((TextView) activity.findViewById(R.id.averageMinutesValue)).getText().toString());
        click(R.id.dailyButton);
        // Monthly bars group by the date itself, so 30.12.2024 moves to "Dec 2024" while January
        // holds 600 + 300 s = 15 min.
        assertEquals(list("Jan 2024=15.0", "Feb 2024=2.0", "Dec 2024=1.0", "Mar 2025=5.0", "May 2025=3.0"), bars());
        click(R.id.yearlyButton);
        // Yearly totals: 2024 = 15 + 2 + 1 = 18 min and 2025 = 5 + 3 = 8 min.
        assertEquals(list("2024=18.0", "2025=8.0"), bars());
    }

    @Test
    public void averageTakesLastFourBarsAndSkipsBadRecords() throws Exception {
        // "08.01.2024" with leading zeros still lands in week 2. The last record's seconds field
        // "x" cannot be read, so it adds no bar.
        seedRecords(rec("29.1.2024", 5, 300), rec("15.1.2024", 3, 180), rec("1.1.2024", 1, 60),
                rec("08.01.2024", 2, 120), rec("22.1.2024", 4, 240), "30.1.2024,5,0,a,b,1,x,1");
        start();
        click(R.id.fab_app_statistics);
        // Bars come out in week order although the records were seeded out of order.
        assertEquals(list("1 wk  2024=1.0", "2 wk  2024=2.0", "3 wk  2024=3.0", "4 wk  2024=4.0", "5 wk  2024=5.0"), bars());
        // Only the last four bars count: (2 + 3 + 4 + 5) / 4 = 3.5, while week 1 is left out.
        assertEquals("3.5", ((TextView) activity.findViewById(R.id.averageMinutesValue)).getText().toString());
        // Replaces the loaded records through the static list directly, then reopens the screen so
        // it redraws from them.
        WorkoutLoader.doneWorkouts = list(rec("1.1.2024", 1, 60), rec("8.1.2024", 2, 120), rec("15.1.2024", 3, 180));
        click(R.id.fab_app_statistics);
        assertEquals(3, bars().size());
        // With three bars the average shows "No data" instead of a number.
        assertEquals("No data", ((TextView) activity.findViewById(R.id.averageMinutesValue)).getText().toString());
    }
}
