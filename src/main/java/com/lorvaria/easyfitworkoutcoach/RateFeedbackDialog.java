/*
 * A two-button dialog hosted by MainActivity_EasyWorkout. Rate sets the activity's static
 * ratingDone flag and then tries an ACTION_VIEW intent built from this app's package name. Later
 * only dismisses. Both buttons close the dialog.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for a rating. Rate opens this app's store page and ends the prompts; Later only closes.
 */
public class RateFeedbackDialog extends DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException under any other host activity; onClick depends on
        // this field.
        activity = (MainActivity_EasyWorkout) context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_RateFeedbackDialog_Rate: {
                // The flag is set before the launch attempt, so it stays true even when no app can
                // open the link.
                MainActivity_EasyWorkout.ratingDone = true;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.dismiss();
                break;
            }
            case R.id.button_RateFeedbackDialog_Later: {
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

        return inflater.inflate(R.layout.dialog_rate_feedback, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button rateButton = view.findViewById(R.id.button_RateFeedbackDialog_Rate);
        rateButton.setOnClickListener(this);

        Button laterButton = view.findViewById(R.id.button_RateFeedbackDialog_Later);
        laterButton.setOnClickListener(this);
    }
}
