/*
 * Dialog that reads a body weight, stores it in kilograms on the host activity and adds it as
 * today's entry. onViewCreated labels the field in pounds or kilograms from
 * MainActivity_EasyWorkout.chosenGlobalSystem, and onClick parses and converts the typed value
 * using the same check. onStart sizes the window each time the dialog starts. The activity
 * captured in onAttach is used by every other method.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class WeightEntryDialog extends DialogFragment implements View.OnClickListener {

    private ImageView iconView;
    private EditText weightInput;

    private MainActivity_EasyWorkout activity;

    /**
     * Puts the theme resource in the icon; the sentinel or any exception leaves the icon
     * unchanged.
     */
    private void applyImage() {

        try {
            int imageResource = activity.getThemeResId();

            // -666 marks that no theme resource is set
            if (imageResource != -666) {
                iconView.setImageResource(imageResource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.button_transform_confirm:

                // A decimal comma becomes a dot, so "72,5" parses as 72.5.
                String weightString = weightInput.getText().toString().replace(",", ".");
                // A trailing dot is also dropped, so "72." parses as 72.
                if (weightString.length() > 0 &&weightString.charAt(weightString.length() - 1) == '.') {
                    weightString = weightString.substring(0, weightString.length() - 1);
                }

                // Set by either check; an empty field fails both, and nothing is saved while it is
                // true.
                boolean rejected = false;

                if (weightString.equals("") || weightString.length() < 1) {

                    weightInput.setError(activity.getString(R.string.warning_input_2));
                    rejected = true;
                }
                float weightFloat = 0f;
                try {
                    weightFloat = Float.valueOf(weightString);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    weightInput.setError(activity.getString(R.string.warning_input_2));
                    rejected = true;
                }

                String systemUnit = activity.getString(R.string.unit_kg);

                if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.unit_lbg))) {
                    // Imperial input is pounds, divided by 2.2 to get kilograms: 165 becomes 75.0.
                    // The division also runs on rejected input, whose value is then discarded.
                    weightFloat = (float) (weightFloat / 2.2);
                    systemUnit = activity.getString(R.string.unit_lbn);
                }

                if (!rejected) {
                    // Saves first, then passes today's date and the converted value as text to
                    // showWeightEntry, so a pound entry of 165 is listed as "75.0".
                    activity.saveBodyWeight(weightFloat);
                    activity.showWeightEntry(MainActivity_EasyWorkout.getTodayDate(), String.valueOf(weightFloat), true);
                    // Echoes the typed text, cut to four characters by %.4s, with the unit of the
                    // typed value rather than the stored kilograms.
                    Toast.makeText(activity, String.format("%.4s", weightString) + " " + systemUnit + " " + getString(R.string.sentencepart_isSavedAs), Toast.LENGTH_SHORT).show();
                    // Only a valid entry closes the dialog; otherwise it stays open with the
                    // field's error shown.
                    dismiss();
                }

                break;

            case R.id.button_transform_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title is removed before inflating, because window features must be requested before
        // content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.layout_weight_enter_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Dialog dialog = getDialog();
            if (dialog != null) {

                // Full width and a 400 dp height, converted to pixels by dpToPx, reapplied on each
                // start.
                int height = MainActivity_EasyWorkout.dpToPx(400.0F);
                int width = WindowManager.LayoutParams.MATCH_PARENT;

                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iconView = view.findViewById(R.id.imageview_weight_to_transform);
        weightInput = view.findViewById(R.id.input_weight_to_transform);
        TextView unitText = view.findViewById(R.id.text_goal_to_transform);
        Button confirmButton = view.findViewById(R.id.button_transform_confirm);
        Button declineButton = view.findViewById(R.id.button_transform_cancel);

        if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.unit_lbg))) {
            unitText.setText(activity.getString(R.string.unit_lbn));
        } else {
            unitText.setText(activity.getString(R.string.unit_kg));
        }

        declineButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        applyImage();
    }
}
