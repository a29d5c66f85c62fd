/*
 * Shows the workout history for one exercise chosen from a spinner, along with totals for time,
 * calories and points. Picking an entry stores its index in the static selectedIndex, updates the
 * title and rebuilds the list with a new WorkoutHistoryAdapter, which is given this fragment.
 * showExportDialog records a workout record in the static exportData before opening a
 * ConfirmActionDialog that targets this fragment, and deleteSelectedWorkout and openCalorieApp
 * then act on that record. openCalorieApp hands the record to the first of two calorie apps that
 * is installed, and otherwise opens a store page.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.safedk.android.utils.Logger;

public class ExerciseFragment extends Fragment implements View.OnClickListener {

    /**
     * Index of the spinner entry last picked; being static, it outlives this fragment instance and
     * stays 0 until a selection arrives.
     */
    protected static int selectedIndex;
    /**
     * Static, so a record stored by showExportDialog is still there for deleteSelectedWorkout and
     * launchWithExtras after the fragment is recreated.
     */
    private static String exportData;
    private MainActivity_EasyWorkout activity;
    private RecyclerView recyclerView;
    private TextView totalTimeText;
    private TextView caloriesText;
    private TextView pointsText;
    private TextView titleText;
    private RelativeLayout backgroundLayout;
    private Spinner spinner;

    public ExerciseFragment() {
    }

    /**
     * Builds a new WorkoutHistoryAdapter on every call, so it is rerun after each spinner change
     * to rebuild the list.
     */
    private void setupRecyclerView() {

        boolean isPortrait = getResources().getBoolean(R.bool.isPortrait);

        WorkoutHistoryAdapter adapter = new WorkoutHistoryAdapter(activity, this);
        recyclerView.setAdapter(adapter);

        // force to 1 columns in portrait mode or when coming back to portrait mode
        // so we have 2 columns in landscape mode.
        StaggeredGridLayoutManager layout = null;
        // isPortrait comes from a bool resource, so the column count follows the configuration in
        // use: 1 column in portrait and 2 otherwise.
        if (isPortrait) {
            layout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        }
        else {
            layout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }

        layout.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Sends nothing unless exportData holds exactly 8 comma-separated fields; split drops trailing
     * empty fields, so "a,b,,,,,,," counts as 2 and is rejected.
     */
    private void launchWithExtras(Intent launchIntent) throws Exception {
        if ( (exportData != null) && (exportData.length() > 0) &&
                (exportData.split(",").length == 8) ) {

            launchIntent.putExtra("EASYCOACH_DATA_EXERCISE", exportData);
            // The receiving app also gets this app's package name from
            // MainActivity_EasyWorkout.packageName.
            launchIntent.putExtra("EASYCOACH_DATA_PACKAGENAME", MainActivity_EasyWorkout.packageName);

            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            safeStartActivity(activity, launchIntent);
        }
    }

    private void applyBackground() {
        try {
            int themeResId = activity.getThemeResId();

            if (themeResId != -666) {
                Drawable myDrawable = ContextCompat.getDrawable(activity, themeResId);
                backgroundLayout.setBackground(myDrawable);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Casting the context ties this fragment to MainActivity_EasyWorkout as its host.
        activity = (MainActivity_EasyWorkout) context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spinner_button: {
                // The separate button opens the spinner's dropdown by simulating a click on the
                // spinner.
                spinner.performClick();
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exercise, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.spinner_button).setOnClickListener(this);

        backgroundLayout = view.findViewById(R.id.backgroundLayout_Exercise);
        recyclerView = view.findViewById(R.id.horizontal_recycler_view1);
        totalTimeText = view.findViewById(R.id.winname);
        caloriesText = view.findViewById(R.id.winDistance);
        pointsText = view.findViewById(R.id.windate);
        titleText = view.findViewById(R.id.text_Title_Exercise);
        spinner = view.findViewById(R.id.spinner);

        setupRecyclerView();

        // ---------------------------------------
        // Spinner
        // ---------------------------------------
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this.activity,
                R.array.exercise_array,
                R.layout.spinner_item);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);

        // This is the same array that feeds the spinner, so a spinner position indexes the
        // matching label; the title starts at entry 0 before any selection.
        final String[] labels = activity.getResources().getStringArray(R.array.exercise_array);
        titleText.setText(labels[0]);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ExerciseFragment.selectedIndex = position;
                    titleText.setText(labels[ExerciseFragment.selectedIndex]);

                    // Rebuilds the list after the index changes; any exception is only printed, so
                    // the spinner stays usable.
                    setupRecyclerView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });

        applyBackground();
    }

    public void deleteSelectedWorkout() {
        // Only a non-empty stored record is passed to removeDoneWorkout, so before any
        // showExportDialog call this does nothing.
        if ( (exportData != null) && (exportData.length() > 0) ) {
            activity.removeDoneWorkout(exportData);
        }
    }

    protected void openCalorieApp() {
        try {
            // Tries the first package name, then the second; the store page for the second opens
            // only when neither is installed.
            if (activity.isPackageInstalled("com.example.easyfitcaloriecounterpro")) {
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.example.easyfitcaloriecounterpro");

                launchWithExtras(launchIntent);
            } else if (activity.isPackageInstalled("com.example.swipeviews_tutorial1")) {
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.example.swipeviews_tutorial1");

                launchWithExtras(launchIntent);
            } else { //if the calorie app isn't installed
                final String appPackageName = "com.example.swipeviews_tutorial1";
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
                // If no app can handle the market URI, startActivity throws; this and any
                // exception from launchWithExtras are only printed.
                safeStartActivity(activity, playStoreIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The totals come from the caller; time goes through formatSeconds and points are shown as a
     * plain integer.
     */
    public void showStats(int totalSeconds, double totalCalories, int totalPoints) {
        String strTotalTime = MainActivity_EasyWorkout.formatSeconds(totalSeconds);
        // "%.4s" keeps the first four characters of the double's text, so 12.345 shows "12.3" and
        // 1234.5 shows "1234".
        String strCalories = String.format("%.4s", totalCalories);
        String strPoints = String.valueOf(totalPoints);

        caloriesText.setText(strCalories);
        totalTimeText.setText(strTotalTime);
        pointsText.setText(strPoints);
    }

    public void showExportDialog(String data) {
        try {
            // Stored before the dialog opens, so later calls to deleteSelectedWorkout or openCalorieApp see
            // this record.
            exportData = data;

            ConfirmActionDialog dialog = new ConfirmActionDialog();
            // Setting this fragment as the target lets the dialog reach it, with request code 198.
            dialog.setTargetFragment(this, 198);
            dialog.show(activity.getSupportFragmentManager(), "MyDialog_ExportEasyFit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
