/*
 * Shows the settings screen where the user picks unit system, gender, weight goal, body weight,
 * height, exercise and rest durations and keep-screen-on, and routes taps on its buttons to
 * actions of the host activity. On each resume a background task reads five values from a private
 * SharedPreferences file into static fields, then fills the views on the UI thread. The Save
 * button copies the views into those statics and into static fields of the main activity, writes
 * the five values back in a background task and restarts the activity. Weight and height are kept
 * in kilograms and centimetres, and imperial entries are converted on the way in and out. The host
 * is cast to the main activity type in onAttach, and the views, tasks and button handlers all rely
 * on that field.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, set in onAttach; used for strings, preferences, navigation and starting
     * intents.
     */
    private MainActivity_EasyWorkout activity;
    /**
     * Root layout whose background applyBackground replaces with the theme image.
     */
    private RelativeLayout backgroundLayout;

    // inputs
    private Spinner unitSystemSpinner, genderSpinner;
    private TextView unitLabel, unitHint;
    private EditText weightInput, heightInput, exerciseTimeInput, restingTimeInput;
    private CheckBox keepScreenOnCheckBox;
    private Spinner goalSpinner;

    // saved vars
    private static int unitSystemPos, genderPos, weightGoalPos; // 0 = metric; 1 = imperial
    /**
     * Kept in kilograms and centimetres whatever unit system is shown; static, so values loaded or
     * applied by one fragment instance are seen by the next, and both background tasks read or
     * write them directly.
     */
    private static float weightKg, heightCm;


    /**
     * Copies every input view into the main activity's static settings and into this class's saved
     * statics; it must run before SaveSettingsTask, which writes only those statics. Spinner
     * position 0 maps to metric or male, and any other position maps to imperial or female.
     */
    private void applyInputs() {

        unitSystemPos = unitSystemSpinner.getSelectedItemPosition();
        if (unitSystemPos == 0) {
            MainActivity_EasyWorkout.chosenGlobalSystem = activity.getString(R.string.metric_txt);
        } else {
            MainActivity_EasyWorkout.chosenGlobalSystem = activity.getString(R.string.imperial_txt);
        }

        genderPos = genderSpinner.getSelectedItemPosition();
        if (genderPos == 0) {
            MainActivity_EasyWorkout.sex = activity.getString(R.string.male_txt);
        } else {
            MainActivity_EasyWorkout.sex = activity.getString(R.string.female_txt);
        }

        weightGoalPos = goalSpinner.getSelectedItemPosition();
        MainActivity_EasyWorkout.weightSpinnerPos = weightGoalPos;


        String weightTxt = weightInput.getText().toString();
        String heightTxt = heightInput.getText().toString();
        if (unitSystemPos == 0) {
            MainActivity_EasyWorkout.chosenCm = weightKg;
        } else {
            MainActivity_EasyWorkout.chosenCm = weightKg / 2.20462f;
        }


        if (unitSystemPos == 0) {
            MainActivity_EasyWorkout.chosenCm = heightCm;
        } else {
            MainActivity_EasyWorkout.chosenCm = heightCm;
        }

        // If the weight text is not a number, parseFloat throws and the rest of this block is
        // skipped, so height, the weight entry and the timer values keep their old values.
        try {

            float enteredWeight = Float.parseFloat(weightTxt);
            if (unitSystemPos == 0) {
                MainActivity_EasyWorkout.bodyWeight = enteredWeight;
            } else {
                // Pounds to kilograms, e.g. 176 lb / 2.20462 ≈ 79.83 kg.
                MainActivity_EasyWorkout.bodyWeight = enteredWeight / 2.20462f;
            }
            if (unitSystemPos == 0) {
                weightKg = enteredWeight;
            } else {
                weightKg = enteredWeight / 2.20462f;
            }


            float enteredHeight = Float.parseFloat(heightTxt);
            if (unitSystemPos == 0) {
                MainActivity_EasyWorkout.chosenCm = enteredHeight;
            } else {
                // Inches to centimetres, e.g. 67 in * 2.54 = 170.18 cm.
                MainActivity_EasyWorkout.chosenCm = enteredHeight * 2.54f;
            }
            if (unitSystemPos == 0) {
                heightCm = enteredHeight;
            } else {
                heightCm = enteredHeight * 2.54f;
            }

            // Record today's weight
            MainActivity_EasyWorkout.lastDailyWeight = weightKg;
            // Logs today's weight entry, passing the kilogram value as text.
            activity.showWeightEntry(MainActivity_EasyWorkout.getTodayDate(), String.valueOf(weightKg), false);

            int inputExerciseTime, inputRestingTime;
            // Blank or non-integer time fields throw here, after weight and height have already
            // been updated.
            inputExerciseTime = Integer.parseInt(exerciseTimeInput.getText().toString());
            inputRestingTime = Integer.parseInt(restingTimeInput.getText().toString());

            // Set minimum
            MainActivity_EasyWorkout.exerciseTime = Math.max(inputExerciseTime, 2);
            // E.g. inputs 0 and 0 give exercise 2 and rest 1; values above each floor pass through
            // unchanged.
            MainActivity_EasyWorkout.restingTime = Math.max(inputRestingTime, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Outside the try block, so the checkbox is applied even when number parsing failed.
        MainActivity_EasyWorkout.screenStayOn = keepScreenOnCheckBox.isChecked();
    }


 /*      Load preferences and show them      */

    private class LoadSettingsTask extends AsyncTask<Void, Void, Void> {


        /**
         * Host passed in for preference access; onPostExecute uses the outer fragment's activity
         * for strings instead.
         */
        MainActivity_EasyWorkout activity;

        LoadSettingsTask(MainActivity_EasyWorkout activity){
            this.activity = activity;
        }

        /**
         * Reads the saved values off the UI thread; missing keys give metric, the first gender,
         * goal position 3 and height 170. The weight default depends on the gender just read: 80
         * when its position is 0, otherwise 60.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Preferences
            SharedPreferences settings = activity.getSharedPreferences("Settings_PreffFile", Context.MODE_PRIVATE); // Save in Mode_Private which means can't be read by other external apps

            if (settings != null) {
                unitSystemPos = settings.getInt("system_spnr_pos", 0);
                genderPos = settings.getInt("gender_spnr_pos", 0);
                weightGoalPos = settings.getInt("wieghGoal_spnr_pos", 3);

                weightKg = settings.getFloat("weightKG", (genderPos == 0) ? 80 : 60);
                heightCm = settings.getFloat("heightCM", 170);

            }
            return null;
        }

        /**
         * Runs on the UI thread after loading and shows the statics in the views. Exercise time,
         * rest time and the checkbox come from the main activity's statics, not from this
         * preferences file.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            unitSystemSpinner.setSelection(unitSystemPos);
            genderSpinner.setSelection(genderPos);
            goalSpinner.setSelection(weightGoalPos);


            if (unitSystemPos == 0) {   // metric
                weightInput.setText(String.valueOf(weightKg));   // metric
                heightInput.setText(String.valueOf(heightCm));   // metric

                unitLabel.setText(SettingsFragment.this.activity.getString(R.string.user_kg));
                unitHint.setText(SettingsFragment.this.activity.getString(R.string.weight_format));

            } else {
                // Double arithmetic for display, e.g. 80 kg shows as 176.3696 and 170 cm shows as
                // about 66.93.
                weightInput.setText(String.valueOf(weightKg * 2.20462d));
                heightInput.setText(String.valueOf(heightCm / 2.54d));

                unitLabel.setText(SettingsFragment.this.activity.getString(R.string.user_pounds));
                unitHint.setText(SettingsFragment.this.activity.getString(R.string.weight_format_i));
            }


            exerciseTimeInput.setText(String.valueOf(MainActivity_EasyWorkout.exerciseTime));
            restingTimeInput.setText(String.valueOf(MainActivity_EasyWorkout.restingTime));
            keepScreenOnCheckBox.setChecked(MainActivity_EasyWorkout.screenStayOn);
        }
    }

    /*      Save preferences in the background      */

    private class SaveSettingsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Host used only to open the preferences file.
         */
        MainActivity_EasyWorkout activity;

        SaveSettingsTask(MainActivity_EasyWorkout activity){
            this.activity = activity;
        }

        /**
         * Writes the values that applyInputs set; apply() updates the in-memory preferences at
         * once and writes the file asynchronously. Exercise time, rest time and the screen setting
         * are not written here.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences settings = activity.getSharedPreferences("Settings_PreffFile", Context.MODE_PRIVATE); // Save in Mode_Private which means can't be read by other external apps
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("system_spnr_pos", unitSystemPos);
            editor.putInt("gender_spnr_pos", genderPos);
            editor.putInt("wieghGoal_spnr_pos", weightGoalPos);
            editor.putFloat("weightKG", weightKg);
            editor.putFloat("heightCM", heightCm);
            editor.apply();

            return null;
        }

    }


    /**
     * Dispatches on the clicked view's id; each listener is registered in onViewCreated. The info
     * button and the second about button open the same links fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_info_button:
                activity.showInSecondPager(new AboutLinksFragment());
                break;

            case R.id.settings_export_button:
                activity.exportWorkouts();
                break;

            case R.id.settings_reminders_button:
                activity.showSettingsPager();
                break;

            case R.id.settings_import_button:
                new StoragePathDialog().show(activity.getSupportFragmentManager(), "MyDialog_Import");
                break;

            case R.id.settings_more_exercisess_button:
                // Open the developer page in the store
                Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Starting the view intent can throw when no app handles it; the catch only logs.
                try {
                    startActivitySafely(activity, goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.settings_email_button:
                // The message/rfc822 type limits the chooser to apps that handle mail messages.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@fitnessapp.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Question about EasyWorkout Coach");
                intent.setType("message/rfc822");
                startActivitySafely(activity, Intent.createChooser(intent, "Select an Email Client:"));
                break;

            case R.id.settings_save_button:
                // applyInputs must fill the statics before the save task reads them.
                applyInputs();
                // Apply changes and restart activity
                new SaveSettingsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                activity.restartActivity();
                break;


            case R.id.settings_pro_button:
                try {

                    // Only a build with this exact package name may launch the companion app;
                    // other builds get a not-allowed toast. Exceptions from the lookup or the
                    // launch are caught and logged.
                    if (activity.getPackageName().equalsIgnoreCase("com.example.workoutcoach")) {

                        boolean isProInstalled = activity.isPackageInstalled("com.example.workoutcoachpro");
                        if (isProInstalled) {
                            Intent launchPro = activity.getPackageManager().getLaunchIntentForPackage("com.example.workoutcoachpro");
                            startWithExercises(launchPro);

                        } else {
                            Toast.makeText(activity, activity.getString(R.string.not_installed), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(activity, activity.getString(R.string.not_allowed_translators_license), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.settings_easyhealth_button:
                activity.showInSecondPager(new AboutLinksFragment());

                break;

            case R.id.settings_share_button:
                // Despite the view id, this opens the theme picker.
                activity.openThemePicker();
                break;

            case R.id.settings_store_button: {
                // Open app page
                Uri storeUri = Uri.parse("market://details?id=com.example.workoutcoachpro");
                // Opens the companion app's page through the store's market: scheme.
                Intent intent_g = new Intent(Intent.ACTION_VIEW, storeUri);
                try {
                    startActivitySafely(activity, intent_g);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * Passes the companion app this app's package name and a copy of the finished-workout names as
     * extras. With a null or empty list it shows a toast instead of launching.
     */
    private void startWithExercises(Intent intent) {

        ArrayList<String> allExercisesNames = new ArrayList<String>();
        if (WorkoutLoader.doneWorkouts != null && WorkoutLoader.doneWorkouts.size() > 0) {

            allExercisesNames.addAll(WorkoutLoader.doneWorkouts);

            intent.putExtra("EASYFIT_WORKOUTCOACH_DATA_PACKAGE", activity.getPackageName());
            intent.putExtra("EASYFIT_WORKOUTCOACH__ALLEXERCISES", allExercisesNames);

            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivitySafely(activity, intent);

        } else {
            Toast.makeText(activity, activity.getString(R.string.run_easyfit_workoutcoach), Toast.LENGTH_SHORT).show();
        }

    }

    // Logs the call and starts the activity only when an intent is given
    public static void startActivitySafely(Context context, Intent intent) {
        // Logs a fixed trace line before every attempt, even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored silently, while a non-null one may still throw if no activity
        // handles it, so callers that care wrap the call.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host is any other activity type.
        this.activity = (MainActivity_EasyWorkout) context;
    }

    /**
     * Reloads on every resume so that saved values reappear; the views already exist because
     * onViewCreated runs before onResume.
     */
    @Override
    public void onResume() {

        // Load preferences saved and show them
        new LoadSettingsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view; the container only
        // supplies layout params.
        return inflater.inflate(R.layout.content_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundLayout = view.findViewById(R.id.activity_settings_layout);

        unitLabel = view.findViewById(R.id.user_pounds_txt);
        unitHint = view.findViewById(R.id.weight_format_txt);
        unitSystemSpinner = view.findViewById(R.id.spinner_unit_system);
        // Entries come from string arrays, and since positions are what gets saved, the array
        // order must match the position 0 mapping used in applyInputs.
        ArrayAdapter<CharSequence> adapter_weight_unit = ArrayAdapter.createFromResource(activity, R.array.unit_systems, R.layout.spinner_item_settings);
        adapter_weight_unit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSystemSpinner.setAdapter(adapter_weight_unit);

        genderSpinner = view.findViewById(R.id.spinner_gender);
        ArrayAdapter<CharSequence> adapter_gender = ArrayAdapter.createFromResource(activity, R.array.genders, R.layout.spinner_item_settings);
        adapter_gender.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter_gender);

        goalSpinner = view.findViewById(R.id.spinner_weight_goal);
        ArrayAdapter<CharSequence> adapter_goal = ArrayAdapter.createFromResource(activity, R.array.weight_goals, R.layout.spinner_item_settings);
        adapter_goal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        goalSpinner.setAdapter(adapter_goal);

        weightInput = view.findViewById(R.id.input_weight_value);
        heightInput = view.findViewById(R.id.input_height_value);
        exerciseTimeInput = view.findViewById(R.id.input_setstime_value);
        restingTimeInput = view.findViewById(R.id.input_reptime_value);

        keepScreenOnCheckBox = view.findViewById(R.id.input_keep_screen_on);

        Button savebtn = view.findViewById(R.id.settings_save_button);
        savebtn.setOnClickListener(this);

        RelativeLayout proButton = (RelativeLayout) view.findViewById(R.id.settings_pro_button);
        proButton.setOnClickListener(this);

        RelativeLayout themesButton = view.findViewById(R.id.settings_share_button);
        themesButton.setOnClickListener(this);
        RelativeLayout exportbtn = view.findViewById(R.id.settings_export_button);
        exportbtn.setOnClickListener(this);


        RelativeLayout importbtn = view.findViewById(R.id.settings_import_button);
        importbtn.setOnClickListener(this);

        RelativeLayout emailbtn = view.findViewById(R.id.settings_email_button);
        emailbtn.setOnClickListener(this);

        RelativeLayout remindersButton = view.findViewById(R.id.settings_reminders_button);
        remindersButton.setOnClickListener(this);

        RelativeLayout morebtn = view.findViewById(R.id.settings_more_exercisess_button);
        morebtn.setOnClickListener(this);

        RelativeLayout aboutbtn = view.findViewById(R.id.settings_info_button);
        aboutbtn.setOnClickListener(this);

        RelativeLayout ezhButton = view.findViewById(R.id.settings_easyhealth_button);
        ezhButton.setOnClickListener(this);


        // Spinner click listeners
        unitSystemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {


                // Refills both fields from the saved metric values, not from the typed text, so
                // switching units discards unsaved edits; e.g. 170 cm shows as about 66.93 in.
                if (position == 0) {
                    heightInput.setText(String.valueOf(heightCm));
                    weightInput.setText(String.valueOf(weightKg));
                    unitLabel.setText(activity.getString(R.string.user_kg));
                    unitHint.setText(activity.getString(R.string.weight_format));
                } else {
                    heightInput.setText(String.valueOf((heightCm / 2.54f)));
                    weightInput.setText(String.valueOf(weightKg * 2.20462d));
                    unitLabel.setText(activity.getString(R.string.user_pounds));
                    unitHint.setText(activity.getString(R.string.weight_format_i));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        RelativeLayout easyfitBtn = view.findViewById(R.id.settings_store_button);
        // Made visible in code regardless of the layout's default visibility.
        easyfitBtn.setVisibility(View.VISIBLE);
        easyfitBtn.setOnClickListener(SettingsFragment.this);


        // Runs last, after backgroundLayout has been found.
        applyBackground();
    }

    /**
     * If the resource lookup or drawing setup throws, the exception is logged and the layout keeps
     * its default background.
     */
    private void applyBackground() {

        try {
            int imageId = activity.getThemeResId();

            // -666 means no background image is set
            if (imageId != -666) {
                Drawable mDrawable = ContextCompat.getDrawable(activity, imageId);
                backgroundLayout.setBackground(mDrawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only delegates, and nothing is saved on pause, so changes persist only through the Save
     * button.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
