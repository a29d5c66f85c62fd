/*
 * A dialog titled with the current workout type and muscle group that sends one of three button
 * presses to the host activity. Start calls showWorkoutCoach and List calls showExerciseList;
 * Cancel only closes. The activity reference captured in onAttach is used by both onViewCreated,
 * for the title strings, and onClick. The dialog therefore works only inside
 * MainActivity_EasyWorkout. Every button dismisses the dialog after its action.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Names the chosen workout type and body part, then starts the coach, shows the exercise list
 * first, or only closes.
 */
public class ActionChoiceDialog extends DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException under any other host; onViewCreated and onClick both
        // rely on this field.
        activity = (MainActivity_EasyWorkout) context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ActionChoiceDialog_Start: {
                activity.showWorkoutCoach();
                // Dismissal comes after the activity call, so the fragment is still attached while
                // the activity switches screens.
                this.dismiss();
                break;
            }
            case R.id.button_ActionChoiceDialog_List: {
                activity.showExerciseList();
                this.dismiss();
                break;
            }
            case R.id.button_ActionChoiceDialog_Cancel: {
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after this view is returned.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_action_choice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // startWorkoutDialog sets both before showing this dialog.
        TextView titleText = view.findViewById(R.id.text_ActionChoiceDialog_Title);
        // The title reads as type name, " - ", group name. A null static field here throws
        // NullPointerException before any button is wired.
        titleText.setText(activity.getString(MainActivity_EasyWorkout.currentWorkoutType.getNameRes()) + " - "
                + activity.getString(MainActivity_EasyWorkout.currentMuscleGroup.getNameRes()));

        Button startButton = view.findViewById(R.id.button_ActionChoiceDialog_Start);
        // All three buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        startButton.setOnClickListener(this);

        Button listButton = view.findViewById(R.id.button_ActionChoiceDialog_List);
        listButton.setOnClickListener(this);

        Button cancelButton = view.findViewById(R.id.button_ActionChoiceDialog_Cancel);
        cancelButton.setOnClickListener(this);
    }
}
