/*
 * Lets the user pick weekdays and a time for workout reminders, and turn an inactivity reminder on
 * or off with a period, then passes the choices to the host activity's scheduling methods.
 * LoadSettingsTask fills the day flags and the time from SharedPreferences on resume, and
 * SaveSettingsTask writes them back on pause, each reading on a pool thread. The save button
 * copies the widgets into those fields, schedules reminders and then calls onBackPressed, so the
 * pause that follows stores the values it has just set. The static reminderHour and reminderMinute
 * are shared by every instance.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ReminderSettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach by casting the context, so the host must be MainActivity_EasyWorkout or
     * onAttach throws ClassCastException.
     */
    private MainActivity_EasyWorkout activity;

    /**
     * Last chosen time, 0–23 and 0–59 as the pickers allow; it is filled by loading and by saving,
     * and SaveSettingsTask writes it to preferences.
     */
    protected static int reminderHour, reminderMinute;


    private CheckBox mondayBox, tuesdayBox, wednesdayBox, thursdayBox, fridayBox, saturdayBox, sundayBox;

    private NumberPicker hourPicker, minutePicker;

    private EditText valueInput;
    private Switch reminderSwitch;

    private RelativeLayout backgroundLayout;

    /**
     * These flags match the checkboxes only at load and save time; SaveSettingsTask stores the
     * flags, not the live checkbox states, so ticks made without pressing save are not written by
     * it.
     */
    private boolean mondayChecked, tuesdayChecked, wednesdayChecked, thursdayChecked, fridayChecked,
            saturdayChecked, sundayChecked;

    private void applyBackground()
    {
        try
        {
            // A result of -666 leaves the layout's own background in place; any failure in the
            // lookup is printed and ignored.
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
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // reminder settings page background
        backgroundLayout = view.findViewById(R.id.reminders_settings);

        // inactivity reminder settings
        valueInput = view.findViewById(R.id.valueInput);
        reminderSwitch = view.findViewById(R.id.reminderSwitch);
        // The switch starts from the activity's static flag; its text, colour and period field are
        // set only when it is on, so an off switch keeps the layout's defaults.
        reminderSwitch.setChecked(MainActivity_EasyWorkout.inactivityReminderOn);
        if(reminderSwitch.isChecked()) {
            reminderSwitch.setText(activity.getString(R.string.inactivity_on));

            int switchTextColor = ContextCompat.getColor(activity, R.color.vordiplom_colors_1);
            int customTextColor = activity.getThemeColor(androidx.appcompat.R.attr.colorAccent);
            // When getThemeColor returns -77, the fixed resource colour is used instead of the
            // theme accent.
            if(customTextColor == -77)
                customTextColor = switchTextColor;
            reminderSwitch.setTextColor(customTextColor);

            valueInput.setText(String.valueOf(MainActivity_EasyWorkout.inactivityPeriod));
        }

        // workout-scheduling settings
        hourPicker = view.findViewById(R.id.hoursPicker);

        minutePicker = view.findViewById(R.id.minutesPicker);

        // The pickers start at 0:30, but LoadSettingsTask in onResume overwrites them with stored
        // values, which default to 0:00 when nothing was saved.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(0);

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(30);
        hourPicker.setWrapSelectorWheel(true);

        minutePicker.setWrapSelectorWheel(true);

        mondayBox = view.findViewById(R.id.mondayBox);
        tuesdayBox = view.findViewById(R.id.tuesdayBox);
        wednesdayBox = view.findViewById(R.id.wednesdayBox);
        thursdayBox = view.findViewById(R.id.thursdayBox);
        fridayBox = view.findViewById(R.id.fridayBox);
        saturdayBox = view.findViewById(R.id.saturdayBox);
        sundayBox = view.findViewById(R.id.sundayBox);


        Button returnButton = view.findViewById(R.id.returnButton);
        returnButton.setOnClickListener(this);

        Button saveButton = view.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(this);

        if(activity != null)
            activity.checkNotificationPermission();

        applyBackground();
    }


    @Override
    public void onPause() {
        super.onPause();

        // save preferences state
        SaveSettingsTask saveSettingsTask = new SaveSettingsTask();
        // The task reads the fields when it runs, so it stores the last saved or loaded values,
        // not unsaved checkbox changes.
        saveSettingsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        // load and apply preferences state
        LoadSettingsTask loadSettingsTask = new LoadSettingsTask();
        // onResume comes after onViewCreated, so the widgets that onPostExecute writes to already
        // exist.
        loadSettingsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // close settings fragment, returning to previous fragment
            case R.id.returnButton:
                activity.onBackPressed();
                break;

            case R.id.saveButton:

                // plan workout according to user desire
                hourPicker.clearFocus();
                minutePicker.clearFocus();

                // These fields must be set before onBackPressed below, because the onPause that
                // follows saves them.
                mondayChecked = mondayBox.isChecked();
                tuesdayChecked = tuesdayBox.isChecked();
                wednesdayChecked = wednesdayBox.isChecked();
                thursdayChecked = thursdayBox.isChecked();
                fridayChecked = fridayBox.isChecked();
                saturdayChecked = saturdayBox.isChecked();
                sundayChecked = sundayBox.isChecked();

                reminderHour = hourPicker.getValue();
                reminderMinute = minutePicker.getValue();

                // Each weekday gets its own last argument, 660 for Monday through 666 for Sunday,
                // and the checkbox state is passed inverted; for example, an unticked Tuesday
                // passes true with 661.
                activity.scheduleExerciseReminder(!mondayChecked, reminderHour, reminderMinute, 660);
                activity.scheduleExerciseReminder(!tuesdayChecked, reminderHour, reminderMinute, 661);
                activity.scheduleExerciseReminder(!wednesdayChecked, reminderHour, reminderMinute, 662);
                activity.scheduleExerciseReminder(!thursdayChecked, reminderHour, reminderMinute, 663);
                activity.scheduleExerciseReminder(!fridayChecked, reminderHour, reminderMinute, 664);
                activity.scheduleExerciseReminder(!saturdayChecked, reminderHour, reminderMinute, 665);
                activity.scheduleExerciseReminder(!sundayChecked, reminderHour, reminderMinute, 666);

                // set inactivity reminder (if active)
                MainActivity_EasyWorkout.inactivityReminderOn = reminderSwitch.isChecked();
                if(MainActivity_EasyWorkout.inactivityReminderOn)
                {
                    try {
                        int requestedPeriod = Integer.valueOf(valueInput.getText().toString());
                        if(requestedPeriod > 0) {
                            MainActivity_EasyWorkout.inactivityPeriod = requestedPeriod;

                            activity.scheduleOpenAppReminder();
                        }
                    }
                    catch (Exception e) { e.printStackTrace(); }
                }

                // Leaving triggers onPause, which stores the values just taken.
                activity.onBackPressed();
                break;
        }
    }

    /**
     * Writes the time and the day flags to the private reminders_PreffFile; apply queues the disk
     * write and returns at once.
     */
    private class SaveSettingsTask extends AsyncTask<MainActivity_EasyWorkout, Void, Void> {

        @Override
        protected Void doInBackground(MainActivity_EasyWorkout... activity) {
            MainActivity_EasyWorkout activityCopy = activity[0];

            SharedPreferences preferences = activityCopy.getSharedPreferences("reminders_PreffFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putInt("hour_NP_value", reminderHour);
            editor.putInt("minute_NP_value", reminderMinute);
            editor.putBoolean("isChecked_Mo", mondayChecked);
            editor.putBoolean("isChecked_Tue", tuesdayChecked);
            editor.putBoolean("isChecked_Wed", wednesdayChecked);
            editor.putBoolean("isChecked_Thu", thursdayChecked);
            editor.putBoolean("isChecked_Fr", fridayChecked);
            editor.putBoolean("isChecked_Sa", saturdayChecked);
            editor.putBoolean("isChecked_Sun", sundayChecked);
            editor.apply();

            return null;
        }
    }

    private class LoadSettingsTask extends AsyncTask<MainActivity_EasyWorkout, Void, Void> {

        @Override
        protected Void doInBackground(MainActivity_EasyWorkout... activity) {
            // Reads the flags (default false) and the time (default 0) into the fields on a pool
            // thread; onPostExecute then runs on the UI thread and pushes them into the checkboxes
            // and pickers.
            MainActivity_EasyWorkout activityCopy = activity[0];

            SharedPreferences preferences = activityCopy.getSharedPreferences("reminders_PreffFile", Context.MODE_PRIVATE);

            if(preferences != null)
            {
                mondayChecked = preferences.getBoolean("isChecked_Mo", false);
                tuesdayChecked = preferences.getBoolean("isChecked_Tue", false);
                wednesdayChecked = preferences.getBoolean("isChecked_Wed", false);
                thursdayChecked = preferences.getBoolean("isChecked_Thu", false);
                fridayChecked = preferences.getBoolean("isChecked_Fr", false);
                saturdayChecked = preferences.getBoolean("isChecked_Sa", false);
                sundayChecked = preferences.getBoolean("isChecked_Sun", false);

                reminderHour = preferences.getInt("hour_NP_value", 0);
                reminderMinute = preferences.getInt("minute_NP_value", 0);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mondayBox.setChecked(mondayChecked);
            tuesdayBox.setChecked(tuesdayChecked);
            wednesdayBox.setChecked(wednesdayChecked);
            thursdayBox.setChecked(thursdayChecked);
            fridayBox.setChecked(fridayChecked);
            saturdayBox.setChecked(saturdayChecked);
            sundayBox.setChecked(sundayChecked);

            hourPicker.setValue(reminderHour);
            minutePicker.setValue(reminderMinute);
        }
    }
}
