/*
 * Shows the total minutes of completed workouts as a bar chart, grouped per session, per month and
 * year, or per year. onViewCreated copies WorkoutLoader.doneWorkouts into the static
 * workoutRecords, sorts it by date and starts the session chart. Each button starts one of three
 * AsyncTasks, which parse the records and build BarData on a pool thread and then set up barChart
 * in onPostExecute. The tasks pass zoomLevel, and for sessions recentAverage, through the
 * fragment's fields. Each click also restyles the buttons so that only the chosen one uses the
 * enabled drawable and the accent text colour.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class StatisticsFragment extends Fragment {

    private MainActivity_EasyWorkout activity;
    /**
     * A task's background step writes these and its onPostExecute reads them; zoomLevel is the bar
     * count divided by six, and recentAverage is the mean of the last four session bars.
     */
    private float zoomLevel, recentAverage;
    /**
     * Static, so a list sorted for one instance stays for later ones; it is replaced only when
     * doneWorkouts is non-null.
     */
    private static List<String> workoutRecords;
    private BarChart barChart;
    private Button sessionsButton, monthlyButton, yearlyButton;
    private TextView averageText;
    private RelativeLayout backgroundLayout;


    /**
     * Arguments go in button order: sessions, monthly, yearly. If a lookup throws, the error is
     * printed and the buttons after it keep their old style.
     */
    private void updateButtonStyles(int button1Background, int button2Background, int button3Background,
                                    int button1TextColor, int button2TextColor, int button3TextColor) {
        try {
            // Apply background drawables for each button
            sessionsButton.setBackground(ContextCompat.getDrawable(activity, button1Background));
            sessionsButton.setTextColor(ContextCompat.getColor(activity, button1TextColor));

            monthlyButton.setBackground(ContextCompat.getDrawable(activity, button2Background));
            monthlyButton.setTextColor(ContextCompat.getColor(activity, button2TextColor));

            yearlyButton.setBackground(ContextCompat.getDrawable(activity, button3Background));
            yearlyButton.setTextColor(ContextCompat.getColor(activity, button3TextColor));
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    private void applyBackground()
    {
        try
        {
            // A theme id of -666 keeps the layout's existing background; errors are printed and
            // ignored.
            int drawableId = activity.getThemeResId();
            if(drawableId != -666) {
                Drawable background = ContextCompat.getDrawable(activity, drawableId);
                backgroundLayout.setBackground(background);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity_EasyWorkout.
        activity = (MainActivity_EasyWorkout) context;
    }

    /**
     * Orders records by the dd.MM.yyyy date at the start of each string; DateFormat.parse reads
     * only the leading date and ignores the text after it. If either side fails to parse, the two
     * compare equal. For example, "05.03.2023,..." sorts after "28.02.2023,...".
     */
    private class DateComparator implements Comparator<String> {
        @Override
        public int compare(String date1, String date2) {
            DateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            try
            {
                Date d1 = sdf.parse(date1);
                Date d2 = sdf.parse(date2);
                return d1.after(d2) ? 1 : (d1.before(d2) ? -1 : 0);
            }
            catch (Exception ignored){}
            return 0;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set listeners for diagram-date units buttons
        ButtonClickListener listener = new ButtonClickListener();

        barChart = view.findViewById(R.id.barChart);
        backgroundLayout = view.findViewById(R.id.statistics_background);

        averageText = view.findViewById(R.id.averageMinutesValue);

        sessionsButton = view.findViewById(R.id.sessionsButton);
        sessionsButton.setOnClickListener(listener);

        // This button is bound to R.id.dailyButton and drives the month chart.
        monthlyButton = view.findViewById(R.id.dailyButton);
        monthlyButton.setOnClickListener(listener);

        yearlyButton = view.findViewById(R.id.yearlyButton);
        yearlyButton.setOnClickListener(listener);

        // extract workout info lines
        if(WorkoutLoader.doneWorkouts != null) {
            // The records are copied before sorting so doneWorkouts keeps its own order. Sorting
            // brings equal month and year labels together, which the month and year tasks rely on.
            workoutRecords = new ArrayList<>(WorkoutLoader.doneWorkouts);
            Collections.sort(workoutRecords, new DateComparator());
        }

        // refresh diagram
        SessionChartTask sessionsTask = new SessionChartTask(activity);
        // The session chart is the default view, which matches the button styles set below.
        sessionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // update buttons style
        updateButtonStyles(R.drawable.button_enabled, R.drawable.button_disabled, R.drawable.button_disabled,
                R.color.vordiplom_colors_0, R.color.button_text_color, R.color.button_text_color);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each case pairs a chart task with a style call that enables only the clicked button.
            switch (view.getId()) {
                case R.id.sessionsButton:
                    // refresh diagram
                    SessionChartTask sessionsTask = new SessionChartTask(activity);
                    sessionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    updateButtonStyles(R.drawable.button_enabled, R.drawable.button_disabled, R.drawable.button_disabled,
                            R.color.vordiplom_colors_0, R.color.button_text_color, R.color.button_text_color);
                    break;

                case R.id.dailyButton:
                    // refresh diagram
                    MonthChartTask monthTask = new MonthChartTask(activity);
                    monthTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    updateButtonStyles(R.drawable.button_disabled, R.drawable.button_enabled, R.drawable.button_disabled,
                            R.color.button_text_color, R.color.vordiplom_colors_0, R.color.button_text_color);
                    break;

                case R.id.yearlyButton:
                    // refresh diagram
                    YearChartTask yearlyTask = new YearChartTask(activity);
                    yearlyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    updateButtonStyles(R.drawable.button_disabled, R.drawable.button_disabled, R.drawable.button_enabled,
                            R.color.button_text_color, R.color.button_text_color, R.color.vordiplom_colors_0);
                    break;
            }
        }
    }


    /**
     * Builds one bar per distinct session label, which joins record field 1, the seconds suffix
     * and the year from the date. Each bar's x index equals its label's position, because i is
     * always one past the current bar count.
     */
    private class SessionChartTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;
        BarData bardata;

        SessionChartTask(MainActivity_EasyWorkout activity) { this.activity = activity;}

        @Override
        protected Void doInBackground(Void... voids) {
            // prepare bar chart data
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<String>();

            if(WorkoutLoader.doneWorkouts != null && workoutRecords != null)
            {
                // populate bar chart data structures
                int i = 1;
                for(String info : workoutRecords) {


                    try {
                        // Field 0 is the dd.MM.yyyy date and field 6 a duration in seconds. A
                        // record with fewer than seven fields or a non-numeric duration throws, is
                        // printed and skipped, and the loop goes on.
                        String[] sessionInfo = info.split(",");

                        // Converts seconds to minutes: "150" gives 2.5.
                        float minutes = Float.parseFloat(sessionInfo[6]) / 60.0f;
                        // Splitting "05.03.2023" on dots gives "2023" at index 2.
                        String label = sessionInfo[1] + activity.getString(R.string.seconds_suffix) + "  " + sessionInfo[0].split("\\.")[2];



                        // entries with the same label are summed
                        if(labels.size() > 0 && labels.contains(label))
                        {
                            // A repeated label is summed into the bar of that label, which
                            // need not be the last bar added.
                            BarEntry bar = entries.get(labels.indexOf(label));
                            bar.setVal(bar.getVal() + minutes);
                        }
                        else {
                            entries.add(new BarEntry(minutes, i - 1));
                            labels.add(label);
                            i++;
                        }
                    }
                    catch (Exception e) { e.printStackTrace(); }
                }
                // About six bars fill the visible width; for example, 18 bars give a horizontal
                // zoom of 3.0.
                zoomLevel = entries.size() / 6.0f;

                // get average of the last four entries
                try
                {
                    // Reset on each run; with fewer than four bars it stays 0 and the text shows
                    // no_stats. Example: last bars of 10, 20, 30 and 40 minutes average 25.0.
                    recentAverage = 0.0f;
                    if(entries.size() >= 4)
                    {
                        // j runs over the last four indexes, from size-1 down to size-4.
                        for(int j = entries.size() - 1; j > entries.size() - 5; j--)
                            recentAverage += entries.get(j).getVal();
                        recentAverage /= 4.0f;
                    }
                }
                catch (Exception e) { e.printStackTrace(); }
            }

            // build bar data set
            String chartTitle = StatisticsFragment.this.activity.getString(R.string.session_stats) + " " + StatisticsFragment.this.activity.getString(R.string.minutes);
            BarDataSet barDataSet = new BarDataSet(entries, chartTitle);
            barDataSet.setHighLightColor(Color.WHITE);
            barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

            // Labels and entries share positions, so label k names the bar at x index k.
            bardata = new BarData(labels, barDataSet);
            bardata.setValueTextColor(Color.WHITE);
            bardata.setValueTextSize(9.0f);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // customise chart
            barChart.setDrawGridBackground(false);
            barChart.setPinchZoom(false);
            barChart.getLegend().setEnabled(false);
            // fitScreen first resets the previous zoom, because zoom scales relative to the
            // current view and would otherwise build up across button clicks.
            barChart.fitScreen();

            YAxis yAxisLeft = barChart.getAxisLeft();
            YAxis yAxisRight = barChart.getAxisRight();

            yAxisRight.setDrawGridLines(false);
            yAxisRight.setDrawLabels(false);
            // Both axes start at zero, so bar heights are in proportion to minutes; axis labels
            // and grid lines are hidden.
            yAxisRight.setAxisMinValue(0.0f);

            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setDrawLabels(false);
            yAxisLeft.setAxisMinValue(0.0f);

            XAxis xAxis = barChart.getXAxis();

            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(10.0f);

            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(-90.0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            barChart.setData(bardata);

            barChart.setDescription("");
            barChart.setDescriptionColor(Color.WHITE);

            barChart.zoom(zoomLevel, 0.0f, 3000.0f, 0.0f);
            // animateXY uses 0 ms on x and 1000 ms on y, so the bars grow upward over one second.
            barChart.animateXY(0, 1000);

            // %.4s keeps the first four characters of the float's text: 25.0 shows "25.0", 12.3456
            // shows "12.3" and 125.5 shows "125.". A zero average shows no_stats instead.
            String averageStringValue = (recentAverage <= 0.0f ? StatisticsFragment.this.activity.getString(R.string.no_stats) : String.format("%.4s", recentAverage));
            averageText.setText(averageStringValue);

            applyBackground();
        }
    }

    /**
     * Groups minutes by month and year. The label is the getWorkoutTitle result for the month
     * number from date index 1, plus the year; for example, "05.03.2023" gives month 3 and "2023".
     */
    private class MonthChartTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;
        BarData bardata;

        MonthChartTask(MainActivity_EasyWorkout activity) { this.activity = activity;}

        @Override
        protected Void doInBackground(Void... voids) {
            // prepare bar chart data
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<String>();

            if(WorkoutLoader.doneWorkouts != null && workoutRecords != null)
            {
                // populate bar chart data structures
                int i = 1;
                for(String info : workoutRecords) {

                    try {
                        String[] sessionInfo = info.split(",");
                        // extract date info from session info line

                        // display month minutes spent doing workouts

                        // count how many minutes in each session
                        float minutes = Float.parseFloat(sessionInfo[6]) / 60.0f;

                        String label = MainActivity_EasyWorkout.getWorkoutTitle(Integer.parseInt(sessionInfo[0].split("\\.")[1]), activity) +
                                " " + sessionInfo[0].split("\\.")[2];

                        // entries with the same label are summed
                        if(labels.size() > 0 && labels.contains(label))
                        {
                            // A repeated label adds to the most recently added bar, at index i-2
                            // because i is one past the bar count; this lands on the bar with that
                            // label when date-sorted records bring equal labels together.
                            float val = entries.get(i-2).getVal() + minutes;
                            entries.get(i-2).setVal(val);
                        }
                        else {
                            entries.add(new BarEntry(minutes, i - 1));
                            labels.add(label);
                            i++;
                        }
                    }
                    catch (Exception e) { e.printStackTrace(); }
                }
                // Uses the same six-bars-per-screen zoom as the session chart.
                zoomLevel = entries.size() / 6.0f;
            }

            // build bar data set
            String chartTitle = StatisticsFragment.this.activity.getString(R.string.monthly) + " " + StatisticsFragment.this.activity.getString(R.string.minutes);
            BarDataSet barDataSet = new BarDataSet(entries, chartTitle);
            barDataSet.setHighLightColor(Color.WHITE);
            barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

            bardata = new BarData(labels, barDataSet);
            bardata.setValueTextColor(Color.WHITE);
            bardata.setValueTextSize(9.0f);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // customise chart
            barChart.setDrawGridBackground(false);
            barChart.setPinchZoom(false);
            barChart.getLegend().setEnabled(false);
            barChart.fitScreen();

            YAxis yAxisLeft = barChart.getAxisLeft();
            YAxis yAxisRight = barChart.getAxisRight();

            yAxisRight.setDrawGridLines(false);
            yAxisRight.setDrawLabels(false);
            yAxisRight.setAxisMinValue(0.0f);

            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setDrawLabels(false);
            yAxisLeft.setAxisMinValue(0.0f);

            XAxis xAxis = barChart.getXAxis();

            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(10.0f);

            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(-90.0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            barChart.setData(bardata);

            barChart.setDescription("");
            barChart.setDescriptionColor(Color.WHITE);

            barChart.zoom(zoomLevel, 0.0f, 3000.0f, 0.0f);
            barChart.animateXY(0, 1000);

            // Unlike the session chart, this task does not touch averageText, so it keeps the last
            // value set.
            applyBackground();
        }
    }

    /**
     * Groups minutes by year, labelled by the year alone; "05.03.2023" and "17.11.2023" both add
     * to the "2023" bar.
     */
    private class YearChartTask extends AsyncTask<Void, Void, Void> {

        MainActivity_EasyWorkout activity;
        BarData bardata;

        YearChartTask(MainActivity_EasyWorkout activity) { this.activity = activity;}

        @Override
        protected Void doInBackground(Void... voids) {
            // prepare bar chart data
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<String>();

            if(WorkoutLoader.doneWorkouts != null && workoutRecords != null)
            {
                // populate bar chart data structures
                int i = 1;
                for(String info : workoutRecords) {

                    try {
                        String[] sessionInfo = info.split(",");

                        float minutes = Float.parseFloat(sessionInfo[6]) / 60.0f;
                        String label = sessionInfo[0].split("\\.")[2];


                        // entries with the same label are summed
                        if(labels.size() > 0 && labels.contains(label))
                        {
                            // As in the month chart, a repeated year adds to bar i-2, the last one
                            // added, and date order keeps each year's records together.
                            float val = entries.get(i-2).getVal() + minutes;
                            entries.get(i-2).setVal(val);
                        }
                        else {
                            entries.add(new BarEntry(minutes, i - 1));
                            labels.add(label);
                            i++;
                        }
                    }
                    catch (Exception e) { e.printStackTrace(); }
                }
                // Roughly six bars fit the visible width, as in the other tasks.
                zoomLevel = entries.size() / 6.0f;
            }

            // build bar data set
            String chartTitle = StatisticsFragment.this.activity.getString(R.string.yearly) + " " + StatisticsFragment.this.activity.getString(R.string.minutes);
            BarDataSet barDataSet = new BarDataSet(entries, chartTitle);
            barDataSet.setHighLightColor(Color.WHITE);
            barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);

            bardata = new BarData(labels, barDataSet);
            bardata.setValueTextColor(Color.WHITE);
            bardata.setValueTextSize(9.0f);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // customise chart
            barChart.setDrawGridBackground(false);
            barChart.setPinchZoom(false);
            barChart.getLegend().setEnabled(false);
            barChart.fitScreen();

            YAxis yAxisLeft = barChart.getAxisLeft();
            YAxis yAxisRight = barChart.getAxisRight();

            yAxisRight.setDrawGridLines(false);
            yAxisRight.setDrawLabels(false);
            yAxisRight.setAxisMinValue(0.0f);

            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setDrawLabels(false);
            yAxisLeft.setAxisMinValue(0.0f);

            XAxis xAxis = barChart.getXAxis();

            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(10.0f);

            xAxis.setDrawGridLines(false);
            xAxis.setLabelRotationAngle(-90.0f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            barChart.setData(bardata);

            barChart.setDescription("");
            barChart.setDescriptionColor(Color.WHITE);

            barChart.zoom(zoomLevel, 0.0f, 3000.0f, 0.0f);
            barChart.animateXY(0, 1000);

            applyBackground();
        }
    }
}
