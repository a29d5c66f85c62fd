/*
 * A three-button dialog that acts on its target fragment rather than on the activity. Delete calls
 * deleteSelectedWorkout, Send calls openCalorieApp, and Cancel only closes. The target is read at
 * click time, so whichever ExerciseFragment was set as target decides which record is affected.
 * Each branch dismisses afterwards.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks what to do with the workout record that the target ExerciseFragment stored: delete it, send
 * it to the calorie app, or nothing.
 */
public class ConfirmActionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The cast runs before the switch, so a target of another type throws even on Cancel; a null
     * target fails only in Delete or Send.
     */
    public void onClick(View v) {
        // The caller sets the ExerciseFragment as the target before showing this dialog.
        ExerciseFragment target = (ExerciseFragment) getTargetFragment();
        switch (v.getId()) {
            case R.id.button_ConfirmActionDialog_Delete: {
                target.deleteSelectedWorkout();
                this.dismiss();
                break;
            }
            case R.id.button_ConfirmActionDialog_Send: {
                target.openCalorieApp();
                this.dismiss();
                break;
            }
            case R.id.button_ConfirmActionDialog_Cancel: {
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set from the
        // returned view.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_confirm_action, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button deleteButton = view.findViewById(R.id.button_ConfirmActionDialog_Delete);
        // The three buttons share this listener, and onClick tells them apart by id.
        deleteButton.setOnClickListener(this);

        Button sendButton = view.findViewById(R.id.button_ConfirmActionDialog_Send);
        sendButton.setOnClickListener(this);

        Button cancelButton = view.findViewById(R.id.button_ConfirmActionDialog_Cancel);
        cancelButton.setOnClickListener(this);
    }
}
