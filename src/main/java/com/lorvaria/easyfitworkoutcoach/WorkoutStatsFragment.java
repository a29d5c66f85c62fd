/*
 * Derives badge progress from the comma-separated records in WorkoutLoader.doneWorkouts and shows
 * each badge as a filled or an empty image. onAttach stores the activity. onViewCreated finds the
 * images, makes the fragment the click listener of each badge layout, and starts StatsTask.
 * StatsTask resets and refills the fragment's shared counters off the main thread, then sets the
 * images, stores the number of reached badges in MainActivity_EasyWorkout.totalBadgeNumber, and
 * asks the activity to refresh its badge text. onClick reads the same fields to open a detail
 * dialog through showInfo.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutStatsFragment extends Fragment implements View.OnClickListener{

    private MainActivity_EasyWorkout activity;

    /**
     * Each percent is its count times 100, divided by its goal, using integer division. A value of
     * 100 or more marks that badge as reached.
     */
    protected int totalValue,
            firstTypeCount,
            secondTypeCount,
            thirdTypeCount,
            fourthTypeCount,
            typeCount,
            categoryCount,
            typeDivisor,
            typeCoverage,
            pairTotal,
            pairCoverage,
            firstThreshold,
            firstPercent,
            secondThreshold,
            secondPercent,
            thirdThreshold,
            thirdPercent,
            fourthThreshold,
            fourthPercent,
            repeatGoal,
            repeatPercent,
            firstTypeGoal,
            firstTypePercent,
            secondTypeGoal,
            secondTypePercent,
            thirdTypeGoal,
            thirdTypePercent,
            fourthTypeGoal,
            fourthTypePercent;
    /**
     * Both flags start true on each run, and a single matching record clears them. A true value
     * shows the empty image and does not count toward the badge total.
     */
    protected boolean noneRecent, noneSkipped;

    /**
     * distinctTypes holds the field 3 values seen, and distinctPairs holds the field 3 and field 4
     * values joined by "_". repeatCounts maps each field 0 value to its number of records.
     */
    protected List<String> distinctTypes = new ArrayList<>();
    protected List<String> distinctPairs = new ArrayList<>();
    protected Map<String, Integer> repeatCounts = new HashMap<>();

    /**
     * These image views show one badge each and are set only in onPostExecute.
     */
    private ImageButton firstPercentButton;
    private ImageButton secondPercentButton;
    private ImageButton thirdPercentButton;
    private ImageButton fourthPercentButton;
    private ImageButton firstTypeButton;
    private ImageButton secondTypeButton;
    private ImageButton thirdTypeButton;
    private ImageButton fourthTypeButton;
    private ImageButton pairCoverageButton;
    private ImageButton typeCoverageButton;
    private ImageButton repeatButton;
    private ImageButton noneRecentButton;
    private ImageButton noneSkippedButton;
    private RelativeLayout backgroundLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.workout_stats_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach stores the host activity, which must be a MainActivity_EasyWorkout; any other
        // host throws a ClassCastException.
        this.activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundLayout = view.findViewById(R.id.main_background_layout);

        firstPercentButton = view.findViewById(R.id.first_percent_image);
        typeCoverageButton = view.findViewById(R.id.type_coverage_image);
        noneRecentButton = view.findViewById(R.id.none_recent_image);
        firstTypeButton = view.findViewById(R.id.first_type_image);
        secondPercentButton = view.findViewById(R.id.second_percent_image);
        secondTypeButton = view.findViewById(R.id.second_type_image);
        noneSkippedButton = view.findViewById(R.id.none_skipped_image);
        thirdTypeButton = view.findViewById(R.id.third_type_image);
        fourthTypeButton = view.findViewById(R.id.fourth_type_image);
        thirdPercentButton = view.findViewById(R.id.third_percent_image);
        repeatButton = view.findViewById(R.id.repeat_image);
        fourthPercentButton = view.findViewById(R.id.fourth_percent_image);
        pairCoverageButton = view.findViewById(R.id.pair_coverage_image);

        // Clicks are taken on the layouts, not on the images, and onClick switches on these layout
        // ids.
        RelativeLayout firstLayout = view.findViewById(R.id.first_percent_layout);
        firstLayout.setOnClickListener(this);
        RelativeLayout typeCoverageLayout = view.findViewById(R.id.type_coverage_layout);
        typeCoverageLayout.setOnClickListener(this);
        RelativeLayout noneRecentLayout = view.findViewById(R.id.none_recent_layout);
        noneRecentLayout.setOnClickListener(this);
        RelativeLayout firstTypeLayout = view.findViewById(R.id.first_type_layout);
        firstTypeLayout.setOnClickListener(this);
        RelativeLayout secondPercentLayout = view.findViewById(R.id.second_percent_layout);
        secondPercentLayout.setOnClickListener(this);
        RelativeLayout secondTypeLayout = view.findViewById(R.id.second_type_layout);
        secondTypeLayout.setOnClickListener(this);
        RelativeLayout noneSkippedLayout = view.findViewById(R.id.none_skipped_layout);
        noneSkippedLayout.setOnClickListener(this);
        RelativeLayout thirdTypeLayout = view.findViewById(R.id.third_type_layout);
        thirdTypeLayout.setOnClickListener(this);
        RelativeLayout fourthTypeLayout = view.findViewById(R.id.fourth_type_layout);
        fourthTypeLayout.setOnClickListener(this);
        RelativeLayout thirdPercentLayout = view.findViewById(R.id.third_percent_layout);
        thirdPercentLayout.setOnClickListener(this);
        RelativeLayout repeatLayout = view.findViewById(R.id.repeat_layout);
        repeatLayout.setOnClickListener(this);
        RelativeLayout fourthLayout = view.findViewById(R.id.fourth_percent_layout);
        fourthLayout.setOnClickListener(this);
        RelativeLayout pairCoverageLayout = view.findViewById(R.id.pair_coverage_layout);
        pairCoverageLayout.setOnClickListener(this);

        // The thread-pool executor lets the task run alongside other AsyncTasks. The images stay
        // as laid out until onPostExecute runs.
        new StatsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The background is applied at once and does not wait for the statistics.
        applyBackground();
    }

    /**
     * Field 3 is compared with string resources in the current locale, so it counts only if it
     * holds that exact text. Any other value matches none of the four counters, though it still
     * adds to distinctTypes.
     */
    private void countType(MainActivity_EasyWorkout activity, String type) {
        if (type.equals(activity.getString(R.string.chest))) {
            firstTypeCount += 1;
        } else if (type.equals(activity.getString(R.string.rear_delt))) {
            secondTypeCount += 1;
        } else if (type.equals(activity.getString(R.string.forearm))) {
            thirdTypeCount += 1;
        } else if (type.equals(activity.getString(R.string.quad))) {
            fourthTypeCount += 1;
        }
    }

    private void applyBackground() {
        try {
            int resId = activity.getThemeResId();
            // -666 means no custom background is set
            if (resId != -666) {
                // Any failure here, such as a resource id that cannot be loaded, is printed and
                // leaves the layout's background as it was.
                Drawable background = ContextCompat.getDrawable(activity, resId);
                backgroundLayout.setBackground(background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // Each case uses the same threshold as onPostExecute, so the dialog's image matches the
        // badge on screen. The case also passes the title, the explanation resource and the
        // progress percent.
        switch (view.getId()) {
            case R.id.first_percent_layout:
                showInfo(activity.getString(R.string.food_log_fourth_place),
                        firstPercent >= 100 ? R.drawable.easyfit_silver : R.drawable.easyfit_silver_empty,
                        R.string.food_log_fourth_place_explanation,
                        firstPercent);
                break;
            case R.id.second_percent_layout:
                showInfo(activity.getString(R.string.food_log_third_place),
                        secondPercent >= 100 ? R.drawable.easyfit_gold : R.drawable.easyfit_gold_empty,
                        R.string.food_log_third_place_explanation,
                        secondPercent);
                break;
            case R.id.third_percent_layout:
                showInfo(activity.getString(R.string.food_log_second_place),
                        thirdPercent >= 100 ? R.drawable.easyfit_bronze : R.drawable.easyfit_bronze_empty,
                        R.string.food_log_second_place_explanation,
                        thirdPercent);
                break;
            case R.id.fourth_percent_layout:
                showInfo(activity.getString(R.string.food_log_first_place),
                        fourthPercent >= 100 ? R.drawable.easyfit_diamond : R.drawable.easyfit_diamond_empty,
                        R.string.food_log_first_place_explanation,
                        fourthPercent);
                break;
            case R.id.none_recent_layout:
                // The flag is inverted for the dialog. True shows the empty image with progress 0,
                // and false shows the filled image with 100.
                showInfo(activity.getString(R.string.none_recent_workouts),
                        noneRecent ? R.drawable.easyfit_none_recent_empty : R.drawable.easyfit_none_recent,
                        R.string.none_recent_workouts_explanation,
                        noneRecent ? 0 : 100);
                break;
            case R.id.none_skipped_layout:
                showInfo(activity.getString(R.string.none_skipped_meals),
                        noneSkipped ? R.drawable.easyfit_none_skipped_empty : R.drawable.easyfit_none_skipped,
                        R.string.none_skipped_meals_explanation,
                        noneSkipped ? 0 : 100);
                break;
            case R.id.pair_coverage_layout:
                showInfo(activity.getString(R.string.pair_coverage),
                        pairCoverage >= 100 ? R.drawable.easyfit_pair_coverage : R.drawable.easyfit_pair_coverage_empty,
                        R.string.pair_coverage_explanation,
                        pairCoverage);
                break;
            case R.id.type_coverage_layout:
                showInfo(activity.getString(R.string.type_coverage),
                        typeCoverage >= 100 ? R.drawable.easyfit_type_coverage : R.drawable.easyfit_type_coverage_empty,
                        R.string.type_coverage_explanation,
                        typeCoverage);
                break;
            case R.id.repeat_layout:
                showInfo(activity.getString(R.string.repeat_same_workout),
                        repeatPercent >= 100 ? R.drawable.easyfit_repeat : R.drawable.easyfit_repeat_empty,
                        R.string.repeat_same_workout_explanation,
                        repeatPercent);
                break;
            case R.id.first_type_layout:
                showInfo(activity.getString(R.string.food_log_best_exercise),
                        firstTypePercent >= 100 ? R.drawable.easyfit_first_type : R.drawable.easyfit_first_type_empty,
                        R.string.food_log_best_exercise_explanation,
                        firstTypePercent);
                break;
            case R.id.second_type_layout:
                showInfo(activity.getString(R.string.food_log_second_best_exercise),
                        secondTypePercent >= 100 ? R.drawable.easyfit_second_type : R.drawable.easyfit_second_type_empty,
                        R.string.food_log_second_best_exercise_explanation,
                        secondTypePercent);
                break;
            case R.id.third_type_layout:
                showInfo(activity.getString(R.string.food_log_third_best_exercise),
                        thirdTypePercent >= 100 ? R.drawable.easyfit_third_type : R.drawable.easyfit_third_type_empty,
                        R.string.food_log_third_best_exercise_explanation,
                        thirdTypePercent);
                break;
            case R.id.fourth_type_layout:
                showInfo(activity.getString(R.string.fourth_third_best_exercise),
                        fourthTypePercent >= 100 ? R.drawable.easyfit_fourth_type : R.drawable.easyfit_fourth_type_empty,
                        R.string.fourth_third_best_exercise_explanation,
                        fourthTypePercent);
                break;
        }
    }

    private class StatsTask extends AsyncTask<Void, Void, Void> {
        /**
         * This copy of the activity serves only countType. onPostExecute uses the fragment's own
         * activity field.
         */
        private MainActivity_EasyWorkout activity;
        /**
         * completedCount is the number of reached badges, reset at the start of each run.
         */
        private int completedCount;

        StatsTask(MainActivity_EasyWorkout activity) {
            this.activity = activity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            completedCount = 0;
            // The number of WorkoutType values is the divisor for typeCoverage.
            typeCount = WorkoutType.values().length;
            categoryCount = MuscleGroup.values().length;
            noneRecent = true;
            noneSkipped = true;
            // A view recreated on this instance counts every record afresh.
            totalValue = firstTypeCount = secondTypeCount = thirdTypeCount = fourthTypeCount = 0;
            distinctTypes.clear();
            distinctPairs.clear();
            repeatCounts.clear();

            for (String eachItem : WorkoutLoader.doneWorkouts) {
                // Records are read by position: field 0 keys repeatCounts, field 2 is a long
                // passed to the time checks, fields 3 and 4 form the type and pair, and field 7 is
                // an integer amount. A record with fewer than eight fields throws at field 7
                // before any other update, so it is skipped entirely.
                String[] parsed = eachItem.split(",");
                try {
                    // A non-numeric field 7 throws NumberFormatException, and the catch below
                    // skips that record.
                    totalValue += Integer.valueOf(parsed[7]);

                    // List.contains scans linearly, and the lists keep values in first-seen order
                    // without duplicates.
                    if (!distinctTypes.contains(parsed[3]))
                        distinctTypes.add(parsed[3]);

                    String workoutPair = parsed[3] + "_" + parsed[4];
                    if (!distinctPairs.contains(workoutPair))
                        distinctPairs.add(workoutPair);

                    // A key seen for the first time starts at 1. After that, each repeat adds one
                    // to it.
                    if (repeatCounts.containsKey(parsed[0])) {
                        int newRepeatCount = repeatCounts.get(parsed[0]);
                        newRepeatCount += 1;
                        repeatCounts.put(parsed[0], newRepeatCount);
                    } else
                        repeatCounts.put(parsed[0], 1);

                    // countType runs only after the earlier updates have succeeded for this
                    // record.
                    countType(activity, parsed[3]);

                    // Combining with &= means one early-morning record keeps noneRecent false for
                    // the rest of the run. If field 2 fails to parse here, the earlier updates for
                    // this record have already been applied.
                    noneRecent &= !MainActivity_EasyWorkout.isEarlyMorning(Long.valueOf(parsed[2]));
                    noneSkipped &= !MainActivity_EasyWorkout.isLateNight(Long.valueOf(parsed[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            firstThreshold = 100;
            // All four badges share totalValue and differ only in threshold. For example, a total
            // of 250 gives 250, 50, 25 and 5 percent, so only the first badge is reached.
            // Truncation means 99 gives 99, not 100.
            firstPercent = (totalValue * 100) / firstThreshold;
            secondThreshold = 500;
            secondPercent = (totalValue * 100) / secondThreshold;
            thirdThreshold = 1000;
            thirdPercent = (totalValue * 100) / thirdThreshold;
            fourthThreshold = 5000;
            fourthPercent = (totalValue * 100) / fourthThreshold;

            //muscle group and combo coverage
            typeDivisor = typeCount;
            // Coverage reaches 100 only when every type has been seen. For example, 3 distinct
            // types out of a divisor of 6 give 50.
            typeCoverage = (distinctTypes.size() * 100) / typeDivisor;
            // The pair goal is fixed at 11. For example, 5 distinct pairs give 500 / 11 = 45.
            pairTotal = 11;
            pairCoverage = (distinctPairs.size() * 100) / pairTotal;

            //repeat exercise stat
            int maxRepeatInstances = 0;
            // Keeps the highest count for any single date in field 0. A value of 25 reaches 100,
            // and 10 gives 40.
            for (String date : repeatCounts.keySet()) {
                if (repeatCounts.get(date) > maxRepeatInstances)
                    maxRepeatInstances = repeatCounts.get(date);
            }
            repeatGoal = 25;
            repeatPercent = (maxRepeatInstances * 100) / repeatGoal;

            //type position stats
            firstTypeGoal = 50;
            // Each type counter needs 50 records to reach 100. For example, 20 chest records give
            // 40.
            firstTypePercent = (firstTypeCount * 100) / firstTypeGoal;
            secondTypeGoal = 50;
            secondTypePercent = (secondTypeCount * 100) / secondTypeGoal;
            thirdTypeGoal = 50;
            thirdTypePercent = (thirdTypeCount * 100) / thirdTypeGoal;
            fourthTypeGoal = 50;
            fourthTypePercent = (fourthTypeCount * 100) / fourthTypeGoal;

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                firstPercentButton.setImageResource(firstPercent >= 100 ? R.drawable.easyfit_silver : R.drawable.easyfit_silver_empty);
                secondPercentButton.setImageResource(secondPercent >= 100 ? R.drawable.easyfit_gold : R.drawable.easyfit_gold_empty);
                thirdPercentButton.setImageResource(thirdPercent >= 100 ? R.drawable.easyfit_bronze : R.drawable.easyfit_bronze_empty);
                fourthPercentButton.setImageResource(fourthPercent >= 100 ? R.drawable.easyfit_diamond : R.drawable.easyfit_diamond_empty);
                typeCoverageButton.setImageResource(typeCoverage >= 100 ? R.drawable.easyfit_type_coverage : R.drawable.easyfit_type_coverage_empty);
                pairCoverageButton.setImageResource(pairCoverage >= 100 ? R.drawable.easyfit_pair_coverage : R.drawable.easyfit_pair_coverage_empty);
                repeatButton.setImageResource(repeatPercent >= 100 ? R.drawable.easyfit_repeat : R.drawable.easyfit_repeat_empty);
                firstTypeButton.setImageResource(firstTypePercent >= 100 ? R.drawable.easyfit_first_type : R.drawable.easyfit_first_type_empty);
                secondTypeButton.setImageResource(secondTypePercent >= 100 ? R.drawable.easyfit_second_type : R.drawable.easyfit_second_type_empty);
                thirdTypeButton.setImageResource(thirdTypePercent >= 100 ? R.drawable.easyfit_third_type : R.drawable.easyfit_third_type_empty);
                fourthTypeButton.setImageResource(fourthTypePercent >= 100 ? R.drawable.easyfit_fourth_type : R.drawable.easyfit_fourth_type_empty);
                noneRecentButton.setImageResource(noneRecent ? R.drawable.easyfit_none_recent_empty : R.drawable.easyfit_none_recent);
                noneSkippedButton.setImageResource(noneSkipped ? R.drawable.easyfit_none_skipped_empty : R.drawable.easyfit_none_skipped);

                // There are 13 checks, so completedCount ends between 0 and 13. The two flag
                // badges count when their flag is false.
                if (firstPercent >= 100) {
                    completedCount++;
                }
                if (secondPercent >= 100) {
                    completedCount++;
                }
                if (thirdPercent >= 100) {
                    completedCount++;
                }
                if (fourthPercent >= 100) {
                    completedCount++;
                }
                if (typeCoverage >= 100) {
                    completedCount++;
                }
                if (pairCoverage >= 100) {
                    completedCount++;
                }
                if (repeatPercent >= 100) {
                    completedCount++;
                }
                if (firstTypePercent >= 100) {
                    completedCount++;
                }
                if (secondTypePercent >= 100) {
                    completedCount++;
                }
                if (thirdTypePercent >= 100) {
                    completedCount++;
                }
                if (fourthTypePercent >= 100) {
                    completedCount++;
                }
                if (!noneRecent) {
                    completedCount++;
                }
                if (!noneSkipped) {
                    completedCount++;
                }

                // The static total is written before updateBadgeText is called, so the refresh
                // reads the new value.
                MainActivity_EasyWorkout.totalBadgeNumber = completedCount;
                WorkoutStatsFragment.this.activity.updateBadgeText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showInfo(String title, int image, int info, float progress) {
        // Callers pass whole-number percentages, so the cast to int loses nothing.
        activity.showBadgeDialog(title, image, info, (int) progress);
    }
}
