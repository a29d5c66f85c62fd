/*
 * Shows waist measurements, stored as date-to-value pairs, as a line chart with a goal and
 * difference summary, and opens dialogs for adding an entry or a goal. onCreateView starts a task
 * that reads the map from the file dailyWaistprogressList into waistValues and sorts its keys into
 * dates. onResume then starts a chart task and a summary task. All three use execute, so they run
 * one after another on AsyncTask's serial executor. Each later task relies on fields an earlier
 * one filled: dates and waistValues for the chart, and latestWaist for the summary. saveEntry
 * appends new entries to the same file, and static fields on the activity carry the unit choice,
 * the goal and the first and last waist.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("CanBeFinal")
public class WaistProgressFragment extends Fragment {
    /**
     * Found in onViewCreated and null until then, which is why ChartDataTask checks it before any
     * chart setup.
     */
    protected LineChart lineChart;
    /**
     * Keys are date strings in dd.MM.yyyy form and values are waist strings in the stored unit.
     * The file read may replace this map with null, which both tasks that read it check.
     */
    private Map<String,String> waistValues = new HashMap<>();
    /**
     * Keys of waistValues sorted oldest first. Stays null until LoadProgressTask finishes, and
     * also stays null when the map read was null.
     */
    private List<String> dates;
    private TextView currentWaistView;
    private TextView differenceView;
    /**
     * Raw stored value of the newest entry, set by ChartDataTask. SummaryTextTask then divides it
     * in place when converting units, so ChartDataTask must run first on each pass.
     */
    private float latestWaist;
    /**
     * Host activity cast in onAttach. The tasks use it for file access, strings and the fragment
     * manager.
     */
    protected MainActivity_EasyWorkout activity;
    public WaistProgressFragment() {
        //Required empty public  constructor
    }
    private RelativeLayout backgroundLayout;
    /**
     * Sets the theme drawable as the background of backgroundLayout, and leaves the background
     * unchanged when getThemeResId returns -666. Any exception, such as a missing resource or a
     * layout not yet found, is printed and ignored.
     */
    private void applyBackground () {
        try {
            int currentBackground = activity.getThemeResId ();
            if (currentBackground != -666) {
                Drawable drawable = ContextCompat.getDrawable(activity, currentBackground);
                backgroundLayout.setBackground(drawable);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace ();
        }
    }
    @Override
    public void onAttach (Context context){
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity, and every task depends on
        // this cast.
        activity = (MainActivity_EasyWorkout) context;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Started before inflation so the file read can overlap it. The task only fills data
        // fields and never touches views, so it needs no view to exist.
        LoadProgressTask loadProgressTask = new LoadProgressTask(activity);
        loadProgressTask.execute();

        return inflater.inflate(R.layout.waist_progress_fragment, container, false);
    }
    private class LoadProgressTask extends AsyncTask<Void, Void, Void> {
        MainActivity_EasyWorkout activity;

        LoadProgressTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            WorkoutFileStore workoutFileStore = new WorkoutFileStore(activity);
            waistValues = workoutFileStore.readMapFromFile("dailyWaistprogressList");

            // Builds the sorted date list from the map just read. The onResume tasks that read
            // dates run after this task on the same serial executor.
            if (waistValues != null) {
                dates = new ArrayList<>(waistValues.keySet());
                // Sorts by parsed date rather than by string order, since string order would
                // compare the day first and mix months and years.
                Collections.sort (dates, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        // A new formatter is made for each comparison, as SimpleDateFormat
                        // instances are not thread-safe.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
                        try {
                            Date dateOne = dateFormat.parse(o1);
                            Date dateTwo = dateFormat.parse(o2);

                            if(dateOne.after(dateTwo))
                                return 1;
                            else if(dateOne.before(dateTwo))
                                return -1;
                            return 0;
                        } catch (ParseException p){
                            // A key that fails to parse compares equal to every other key, so
                            // where it lands depends on its position in the input.
                            return 0;
                        }
                    }
                });
            }
            return null;
        }
    }
    @Override
    public void onResume(){
        super.onResume();

        // Both tasks queue behind LoadProgressTask and each other on the serial executor. The
        // chart therefore sees the sorted dates, and the summary sees latestWaist after the chart
        // task has set it.
        ChartDataTask chartDataTask = new ChartDataTask (activity);
        chartDataTask.execute();

        SummaryTextTask summaryTextTask = new SummaryTextTask (activity);
        summaryTextTask.execute();
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lineChart = view.findViewById(R.id.lineChart);
        backgroundLayout = view.findViewById(R.id.backGroundLayout1);
        WaistProgressFragment.FabClickListener listener = new WaistProgressFragment.FabClickListener();

        FloatingActionButton addWaistButton = view.findViewById(R.id.fab_entry_waist);
        addWaistButton.setOnClickListener(listener);
        FloatingActionButton addGoalWaistButton = view.findViewById(R.id.fab_goal_waist);
        addGoalWaistButton.setOnClickListener(listener);
        currentWaistView = view.findViewById(R.id.current_waist);
        differenceView = view.findViewById(R.id.waist_difference);
    }
    private class FabClickListener implements View.OnClickListener {
        FabClickListener() {
        }

        public void onClick(View v) {
            // Both buttons share one listener and are told apart by view id.
            switch (v.getId()) {
                case R.id.fab_entry_waist:
                    NewWaistDialogTask newWaistDialogTask = new NewWaistDialogTask();
                    // Running on the thread pool executor keeps the dialog from waiting behind the
                    // serial load, chart and save tasks. doInBackground does nothing, so this only
                    // moves the dialog into onPostExecute on the main thread.
                    newWaistDialogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                case R.id.fab_goal_waist:
                    GoalWaistDialogTask goalWaistDialogTask = new GoalWaistDialogTask();
                    goalWaistDialogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
            }
        }
    }
    /**
     * Appends one record of the form date:waist; to the file LoadProgressTask reads. The chart
     * changes only after waistValues is reloaded, which happens in onCreateView, not in onResume.
     */
    public void saveEntry(String date, String waist, MainActivity_EasyWorkout activity) {
        SaveWaistTask saveWaistTask = new SaveWaistTask(activity);
        saveWaistTask.execute(date + ":" + waist + ";");
    }
    @Override
    public void onPause(){
        super.onPause();
    }
    private class SaveWaistTask extends AsyncTask<String, Void, Void> {
        MainActivity_EasyWorkout activity;

        SaveWaistTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(String... params) {
            WorkoutFileStore workoutFileStore = new WorkoutFileStore(activity);
            String data = params[0];
            // Appends rather than rewrites, so saving twice for one date adds two records, and
            // readMapFromFile decides how they end up in the map.
            workoutFileStore.appendToFile("dailyWaistprogressList", data);
            return null;
        }
    }
    private class ChartDataTask extends AsyncTask <Void, Void, Void> {
        LineData lineData;
        MainActivity_EasyWorkout activity;

        ChartDataTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }
        protected Void doInBackground(Void ... voids) {
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Entry> entries = new ArrayList<>();
            // value and label carry over from the previous date. A key that does not
            // split into three parts, or that fails to parse, repeats the previous label and
            // value. For the first date that means an empty label and 0.
            Float[] value = {0f};
            String label = "";
            int xIndex = 0;

            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);

            if (waistValues != null && dates != null) {
                for (String date : dates) {
                    // Splits on a literal dot. A key with only two parts keeps the previous label
                    // and value, as the comment above describes.
                    String[] dayMonthYear = date.split("\\.");
                    if (dayMonthYear.length == 3) {
                        try {
                            int year = Integer.parseInt(dayMonthYear[2]);
                            if (year == currentYear) {
                                label = dayMonthYear[0] + "." + MainActivity_EasyWorkout.getWorkoutTitle(Integer.parseInt(dayMonthYear[1]), activity);
                            } else {
                                // In years other than the current one, the two-digit offset from
                                // 2000 is appended: a key from 2019 gets " 19", while one from
                                // 1999 gets " -1".
                                label = dayMonthYear[0] + "." + MainActivity_EasyWorkout.getWorkoutTitle(Integer.parseInt(dayMonthYear[1]), activity) + " " + (year - 2000);
                            }

                            // When the piefke_system choice is active, the stored value is divided
                            // by 2.54, so 91.44 is charted as 36.0. Otherwise the value is charted
                            // as stored.
                            if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.piefke_system))) {
                                value[0] = Float.parseFloat(waistValues.get(date)) / 2.54F;
                            }
                            else {
                                value[0] = Float.valueOf(waistValues.get(date));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    labels.add(label);
                    // xIndex follows the position in labels, so labels and entries must
                    // grow together, one per date.
                    entries.add(new Entry(value[0], xIndex));
                    xIndex++;
                }
                // These assignments use stored values without unit conversion. A null or
                // unparsable first or last value throws, which skips the remaining assignments and
                // is only printed.
                try {
                    if (dates.size() > 0) {
                        MainActivity_EasyWorkout.lastDailyWaist = Float.valueOf(waistValues.get(dates.get(dates.size() - 1)));
                        MainActivity_EasyWorkout.firstDailyWaist = Float.valueOf(waistValues.get(dates.get(0)));
                        latestWaist = MainActivity_EasyWorkout.lastDailyWaist;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // Built even when dates is empty or null, so the chart always receives data, which may
            // hold no entries.
            LineDataSet lineDataSet = new LineDataSet (entries, activity.getString(R.string.label_waist_entries));
            lineDataSet.setLineWidth(1.75f);
            lineDataSet.setCircleRadius(5f);
            lineDataSet.setColor(Color.WHITE);
            lineDataSet.setCircleColorHole(Color.WHITE);
            lineDataSet.setHighLightColor(Color.WHITE);
            lineDataSet.setValueTextColor(Color.WHITE);
            lineDataSet.setDrawValues(true);
            lineDataSet.setDrawCubic(true);
            lineDataSet.setCircleColors (ColorTemplate.VORDIPLOM_COLORS); //sets data point colors
            lineDataSet.setValueTextSize(9f); //sets text size of values attached to data points

            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(lineDataSet);

            // This chart API takes the x labels and data sets separately, and each entry's xIndex
            // points into labels.
            lineData = new LineData (labels, lineDataSets);
            return null;
        }
        @Override
        protected void onPostExecute (Void aVoid){
            // lineChart is set in onViewCreated. The null check skips all chart setup
            // when no view has set it.
            if (lineChart != null){
                lineChart.setDescription("");  // Display no description text
                lineChart.setDrawGridBackground(false);
                lineChart.setDragEnabled(true);
                lineChart.setScaleEnabled(true);
                lineChart.setPinchZoom(false);

                lineChart.setData(lineData);
                lineChart.setNoDataText(activity.getString(R.string.no_own_routines));

                Legend legend = lineChart.getLegend();
                legend.setEnabled(false);
                legend.setTextColor(Color.WHITE);
                legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);

                YAxis yAxisLeft = lineChart.getAxisLeft();
                YAxis yAxisRight = lineChart.getAxisRight();
                yAxisRight.setDrawGridLines(false);
                yAxisRight.setDrawLabels(false);

                yAxisLeft.setDrawGridLines(false);
                yAxisLeft.setDrawLabels(false);

                XAxis xAxis = lineChart.getXAxis();
                xAxis.setTextColor(Color.WHITE);
                xAxis.setTextSize(10f); //the size of the label text
                xAxis.setDrawGridLines(false);
                xAxis.setLabelRotationAngle(-45.0F); // makes the labels appear tilted by 45 degrees
                xAxis.setPosition (XAxis.XAxisPosition.BOTTOM);
                xAxis.setLabelsToSkip(0);

                // The axes are disabled after being set up, so only the x-axis labels and the
                // value texts drawn on the points remain visible.
                yAxisLeft.setEnabled(false);
                yAxisRight.setEnabled(false);
                lineChart.setExtraBottomOffset(30f);

                lineChart.animateXY(0, 1000); //animates graph plotting along the x-axis and y-axis
                // Called here because backgroundLayout is found in onViewCreated and onPostExecute
                // runs on the main thread.
                applyBackground ();
            }
        }
    }
    /**
     * Formats the goal and the gap between the newest waist and the goal, converting both when the
     * piefke_system choice is active.
     */
    private class SummaryTextTask extends AsyncTask<Void, Void, Void> {
        String goalText;
        String differenceText;
        MainActivity_EasyWorkout activity;

        SummaryTextTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            float goalWaist = MainActivity_EasyWorkout.chosenGoalWaist;
            String unitSymbol = activity.getString (R.string.unit_cm_symbol);

            if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.piefke_system))){
                goalWaist /= 2.54F;
                // Divides the shared field in place. ChartDataTask reassigns it from the stored
                // value before this task on each resume, so it is converted once per pass.
                latestWaist /= 2.54F;
                unitSymbol = activity.getString(R.string.un_piefke_symbol);
            }
            // %.5s formats the Float's toString and keeps at most five characters, truncating
            // rather than rounding: 80.0 stays 80.0, and 31.496063 becomes 31.49.
            goalText = String.format("%.5s", goalWaist) + " " + unitSymbol;
            // Newest value minus goal, cut to four characters. Newest 85.5 and goal 80 give (855 -
            // 800) / 10 = 5.5, and a difference of -3.25 shows as -3.2.
            differenceText = String.format("%.4s", (latestWaist * 10f - goalWaist * 10F) / 10F) + " " + unitSymbol;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // currentWaistView receives the goal text, not the newest waist.
            currentWaistView.setText(goalText);
            differenceView.setText(differenceText);
        }
    }

    private class NewWaistDialogTask extends AsyncTask <Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The entry button opens HeightInputDialog. The goal task below opens
            // HeightEntryDialog inside a try, so a failing show, such as one after state is saved,
            // is only printed.
            HeightInputDialog heightInputDialog = new HeightInputDialog();
            heightInputDialog.show(activity.getSupportFragmentManager(), "Add_NewWaist_dialog");
        }
    }
    private class GoalWaistDialogTask extends AsyncTask <Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                HeightEntryDialog heightEntryDialog = new HeightEntryDialog();
                heightEntryDialog.show(activity.getSupportFragmentManager(), "Add_GoalWaist_dlg");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
