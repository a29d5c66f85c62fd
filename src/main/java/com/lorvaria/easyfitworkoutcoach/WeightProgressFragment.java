/*
 * Shows stored daily weights as a line chart and, beside it, the goal weight and how many
 * fixed-size steps lead from the latest weight to the goal. Two buttons open the weight dialogs.
 * LoadWeightsTask, started in onCreateView, reads the "dailyWightprogressList" file into weights
 * and a date-sorted dates list. Each onResume queues ChartDataTask, which builds the chart and
 * sets latestWeight, then GoalProgressTask, which counts steps from latestWeight. All three use
 * execute(), so they run one at a time, in that order, on AsyncTask's serial executor.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeightProgressFragment extends Fragment {

    private MainActivity_EasyWorkout activity;
    /**
     * The chart of this instance's view. ChartDataTask checks it for null before styling.
     */
    private LineChart chart;
    /**
     * This holds the stored weight, never converted to pounds, of the newest date. It stays 0
     * until ChartDataTask finds at least one date.
     */
    private float latestWeight;
    private TextView stepsText;
    private TextView goalText;
    /**
     * GoalProgressTask reloads this from activity.chosenGoalWeight each run before converting it
     * to pounds, so the 2.2 factor never compounds across runs.
     */
    private float goalWeight;
    /**
     * The step count computed by GoalProgressTask, reset to 0 at the start of every run.
     */
    private int stepCount;
    private RelativeLayout background;

    /**
     * Maps a dd.MM.yyyy key to a weight string and is replaced wholesale on every load;
     * ChartDataTask and LoadWeightsTask check it for null.
     */
    Map<String, String> weights = new HashMap<>();
    /**
     * Holds the keys of weights sorted oldest first; it stays null until LoadWeightsTask has run
     * with a non-null map.
     */
    private List<String> dates;

    private void applyBackground() {
        try {
            int colorOrResource = activity.getThemeResId();
            // Any value other than -666 is loaded as a drawable resource; failures are only
            // printed.
            if (colorOrResource != -666) {
                Drawable wallpaperDrawable = ContextCompat.getDrawable(activity, colorOrResource);
                background.setBackground(wallpaperDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Queued before the chart and goal tasks that onResume starts, so on the serial executor
        // they see the loaded weights and dates.
        new LoadWeightsTask(activity).execute();

        return inflater.inflate(R.layout.fragment_weight_progress,
                container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // ChartDataTask must precede GoalProgressTask because it sets latestWeight, which the step
        // count reads.
        new ChartDataTask(activity).execute();
        new GoalProgressTask(activity).execute();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chart = view.findViewById(R.id.weightProgressPlot);
        background = view.findViewById(R.id.weightProgressFragment);
        // One listener serves both buttons; it tells them apart by view id.
        FabClickListener listener = new FabClickListener();

        FloatingActionButton addWeightButton = view.findViewById(R.id.add_weight);
        addWeightButton.setOnClickListener(listener);
        FloatingActionButton addGoalWeightButton = view.findViewById(R.id.add_weight_goal);
        addGoalWeightButton.setOnClickListener(listener);

        goalText = view.findViewById(R.id.goalWeightProgressGoalText);
        stepsText = view.findViewById(R.id.goalWeightProgressGoalStepsText);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Appends one "key:value;" record on a background thread, so key "dd.MM.yyyy" and value "82.5"
     * add "dd.MM.yyyy:82.5;". The in-memory weights and dates are not touched.
     */
    void saveWeightInBackground(String key, String value, MainActivity_EasyWorkout currentActivity) {
        new SaveWeightTask(currentActivity).execute(key + ":" + value + ";");
    }

    /**
     * Writes the same record format as saveWeightInBackground, but on the caller's thread.
     */
    void saveWeight(String key, String value, MainActivity_EasyWorkout currentActivity) {
        WorkoutFileStore fileStore = new WorkoutFileStore(currentActivity);
        fileStore.appendToFile("dailyWightprogressList", key + ":" + value + ";");
    }

    void loadWeights(MainActivity_EasyWorkout currentActivity) {
        WorkoutFileStore fileStore = new WorkoutFileStore(currentActivity);
        // Only weights is replaced here; dates, which ChartDataTask iterates, is rebuilt only by
        // LoadWeightsTask.
        weights = fileStore.readMapFromFile("dailyWightprogressList");
    }

    private class FabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any other id is ignored.
            switch (v.getId()) {
                case R.id.add_weight:
                    new ShowAddWeightDialogTask()
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                case R.id.add_weight_goal:
                    new ShowGoalWeightDialogTask()
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
            }
        }
    }

    /**
     * doInBackground does nothing, so the task only delays the dialog until onPostExecute runs on
     * the main thread.
     */
    private class ShowAddWeightDialogTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Show dialog
                WeightEntryDialog dialogFragment = new WeightEntryDialog();
                // show() can throw, for example after the activity's state was saved; the
                // exception is printed and no dialog appears.
                dialogFragment.show(activity.getSupportFragmentManager(), "MyDialog_AddNewWeight");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ShowGoalWeightDialogTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                // Show dialog
                WeightInputDialog weightInputDialog = new WeightInputDialog();
                weightInputDialog.show(activity.getSupportFragmentManager(), "Add_GoalWeight_dialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The activity field shadows the fragment's own activity field, so the file is written with
     * the instance given to the constructor.
     */
    private class SaveWeightTask extends AsyncTask<String, Void, Void> {
        MainActivity_EasyWorkout activity;

        SaveWeightTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(String... inputWeight) {
            WorkoutFileStore fileStore = new WorkoutFileStore(activity);
            // Only the first argument is appended; execute passes exactly one record.
            fileStore.appendToFile("dailyWightprogressList", inputWeight[0]);
            return null;
        }
    }

    private class LoadWeightsTask extends AsyncTask<Void, Void, Void> {
        MainActivity_EasyWorkout activity;

        LoadWeightsTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            WorkoutFileStore fileStore = new WorkoutFileStore(activity);
            // readMapFromFile splits the stored records into a date-to-weight map.
            weights = fileStore.readMapFromFile("dailyWightprogressList");

            if (weights != null) {
                dates = new ArrayList<String>(weights.keySet());
                // Keys are parsed as dates rather than compared as text, because dd.MM.yyyy
                // strings would sort by day first.
                Collections.sort(dates, new Comparator<String>() {
                    public int compare(String obj1, String obj2) {
                        DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                        int compareResult = 0;
                        try {
                            Date date1 = format.parse(obj1);
                            Date date2 = format.parse(obj2);

                            if (date1.after(date2))
                                compareResult = 1;
                            else if (date1.before(date2))
                                compareResult = -1;
                        } catch (Exception e) {
                            // unparsable dates compare as equal
                        }
                        // ## Ascending order
                        return compareResult;
                    }
                });
            }

            return null;
        }
    }

    private class GoalProgressTask extends AsyncTask<Void, Void, Void> {
        MainActivity_EasyWorkout activity;

        GoalProgressTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Both values are read from the activity at the start of every run, so a new goal or
            // step size takes effect on the next onResume.
            goalWeight = activity.chosenGoalWeight;
            int stepPos = activity.weightSpinnerPos;
            stepCount = 0;

            // Count the weekly steps needed to reach the goal weight
            if (latestWeight < goalWeight) {
                if (stepPos == 0) {
                    // Each loop counts how many fixed-size steps fit between latestWeight and
                    // goalWeight. For example, latest 80, goal 78 and stepPos 4 (0.5 per step)
                    // visits 80, 79.5, 79 and 78.5, giving 4.
                    for (double i = latestWeight; i < goalWeight; i += 0.5, stepCount++) {
                    }
                } else if (stepPos == 1) {
                    for (double i = latestWeight; i < goalWeight; i += 0.25, stepCount++) {
                    }
                }
            } else if (latestWeight > goalWeight) {
                // For example, latest 80, goal 78 and position 5 visit 80, 79.25 and 78.5, then
                // stop at 77.75, giving 3.
                if (stepPos == 3) {
                    for (double i = latestWeight; i > goalWeight; i -= 0.25, stepCount++) {
                    }
                } else if (stepPos == 4) {
                    for (double i = latestWeight; i > goalWeight; i -= 0.5, stepCount++) {
                    }
                } else if (stepPos == 5) {
                    for (double i = latestWeight; i > goalWeight; i -= 0.75, stepCount++) {
                    }
                } else if (stepPos == 6) {
                    for (double i = latestWeight; i > goalWeight; i -= 1, stepCount++) {
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            String tmpWeightUnit = activity.getString(R.string.string_kg);

            // The unit is chosen by comparing chosenGlobalSystem with the localized pounds string;
            // 70 kg becomes 154 lbs.
            if (activity.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.pounds))) {
                goalWeight = (float) (goalWeight * 2.2);
                tmpWeightUnit = activity.getString(R.string.string_lbs);
            }

            // "%.5s" cuts the float's text to five characters, so a value printed as 159.17 shows
            // as 159.1.
            String goal = String.format("%.5s", goalWeight) + " " + tmpWeightUnit;
            goalText.setText(goal);

            String steps = stepCount + " " + activity.getString(R.string.goal_progress_goal_steps_text);
            stepsText.setText(steps);
        }
    }

    private class ChartDataTask extends AsyncTask<Void, Void, Void> {

        LineData chartData;
        MainActivity_EasyWorkout activity;

        ChartDataTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // count gives each Entry its index into xValues, pairing each point with its label.
            int count = 0;
            String xGraphDescription = "";
            // The label and value are declared outside the loop, so a key that is malformed or
            // fails to parse reuses the previous point's label and value, or "" and 0 for the
            // first point.
            Float value = 0F;
            ArrayList<String> xValues = new ArrayList<>();
            ArrayList<Entry> yValues = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();

            if (weights != null && dates != null) {
                for (String xVal : dates) {
                    String[] dateParts = xVal.split("\\.");

                    if (dateParts.length == 3) {//Just in case
                        try {
                            int currentYear = calendar.get(Calendar.YEAR);
                            int yearForLabel = Integer.parseInt(dateParts[2]);

                            // Labels are the day, a dot and getWorkoutTitle's text for the month
                            // number. Keys from another year get the year minus 2000 appended, so
                            // 2019 adds " 19".
                            if (yearForLabel == currentYear) {//Don't include year in label
                                xGraphDescription = dateParts[0] + '.' + activity.getWorkoutTitle(Integer.parseInt(dateParts[1]), activity);
                            } else {//Then append year to label
                                yearForLabel -= 2000;
                                xGraphDescription = dateParts[0] + '.' + activity.getWorkoutTitle(Integer.parseInt(dateParts[1]), activity) + " " + yearForLabel;
                            }
                            if (activity.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.pounds))) {
                                // Only the plotted value is converted, so a stored 80 is drawn as
                                // 176.0 while the stored map stays in its original unit.
                                value = Float.parseFloat(weights.get(xVal)) * 2.2f;
                            } else
                                value = Float.valueOf(weights.get(xVal));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    xValues.add(xGraphDescription);
                    yValues.add(new Entry(value, count));
                    count++;
                }

                try {
                    if (dates.size() > 0) {
                        // After sorting, the last date is the latest weigh-in and the first is the
                        // earliest. Both are stored values, not converted to pounds. latestWeight
                        // feeds the step count in GoalProgressTask.
                        activity.lastDailyWeight = Float.valueOf(weights.get(dates.get(dates.size() - 1)));
                        activity.firstDailyWeight = Float.valueOf(weights.get(dates.get(0)));
                        latestWeight = activity.lastDailyWeight;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The empty label needs no text because the legend is disabled; drawn values put each
            // weight above its point.
            LineDataSet myLineDataSet = new LineDataSet(yValues, "");
            myLineDataSet.setLineWidth(1.75f);
            myLineDataSet.setCircleRadius(5f);
            myLineDataSet.setColor(Color.WHITE);
            myLineDataSet.setCircleColorHole(Color.WHITE);
            myLineDataSet.setHighLightColor(Color.WHITE);
            myLineDataSet.setValueTextColor(Color.WHITE);
            myLineDataSet.setDrawValues(true);
            myLineDataSet.setDrawCubic(true);
            myLineDataSet.setCircleColors(ColorTemplate.VORDIPLOM_COLORS);
            myLineDataSet.setValueTextSize(9f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(myLineDataSet);

            // This runs even without weights, giving an empty data set, so the chart's no-data
            // text applies.
            chartData = new LineData(xValues, dataSets);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (chart != null) {

                chart.setDescription("");
                chart.setDrawGridBackground(false);
                chart.setDragEnabled(true);
                chart.setScaleEnabled(true);
                chart.setPinchZoom(false);
                chart.setData(chartData);
                chart.setNoDataText(activity.getString(R.string.workouts_history_fragment_no_available_data_chart_shown));

                //Legend
                Legend legend = chart.getLegend();
                legend.setEnabled(false);
                legend.setTextColor(Color.WHITE);
                legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);

                YAxis yAxisLeft = chart.getAxisLeft();
                YAxis yAxisRight = chart.getAxisRight();
                yAxisRight.setDrawGridLines(false);
                yAxisRight.setDrawLabels(false);
                yAxisLeft.setDrawGridLines(false);
                yAxisLeft.setDrawLabels(false);

                // XAxis custom setup
                XAxis xAxis = chart.getXAxis();
                xAxis.setTextColor(Color.WHITE);
                xAxis.setTextSize(10f);
                xAxis.setDrawGridLines(false);
                // Labels are tilted to -45 degrees, and setLabelsToSkip(0) forces every date label
                // to be drawn, so the extra bottom offset leaves room for them.
                xAxis.setLabelRotationAngle(-45);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setLabelsToSkip(0);

                yAxisLeft.setEnabled(false);
                yAxisRight.setEnabled(false);

                chart.setExtraBottomOffset(30);
                // The X duration of 0 means only the vertical rise is animated, over one second.
                chart.animateXY(0, 1000);

                // The background is set here, after the view exists, because background is
                // assigned in onViewCreated.
                applyBackground();
            }
        }
    }

}
