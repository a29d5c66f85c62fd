/*
 * Dialog that reads a goal waist from a text field, normalises and validates it, and stores it on
 * the host activity. onViewCreated labels the field in inches or centimetres depending on
 * MainActivity_EasyWorkout.chosenGlobalSystem. onClick tests the same setting when converting, so
 * the label and the conversion agree. onStart fixes the window size each time the dialog starts,
 * and onAttach supplies the activity that every other method relies on.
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

/**
 * Dialog for entering the goal waist. Inch input is converted to centimetres before it is passed
 * to setGoalWaist.
 */
public class HeightEntryDialog extends DialogFragment implements View.OnClickListener {

    private ImageView iconView;
    private EditText waistInput;

    private MainActivity_EasyWorkout activity;

    /**
     * Shows the activity's theme resource in the dialog's icon; the sentinel case and any
     * exception leave the icon unchanged.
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

                // A decimal comma becomes a dot, and a trailing dot is dropped, so "175." becomes
                // "175".
                String waistString = waistInput.getText().toString().replace(",", ".");
                if (waistString.length() > 0 &&waistString.charAt(waistString.length() - 1) == '.') {
                    waistString = waistString.substring(0, waistString.length() - 1);
                }

                // Collects failures from both checks below, and the value is saved only if neither
                // fired. An empty string fails both the length check and Float.valueOf.
                boolean rejected = false;

                if (waistString.equals("") || waistString.length() < 1) {

                    waistInput.setError(activity.getString(R.string.warning_input_minute));
                    rejected = true;
                }
                float goalWaist = 0f;
                try {
                    goalWaist = Float.valueOf(waistString);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    waistInput.setError(activity.getString(R.string.warning_input_minute));
                    rejected = true;
                }

                String systemUnit = activity.getString(R.string.unit_centimeter);

                // With the imperial setting the typed value is inches; for example 30 becomes 30 ×
                // 2.54 = 76.2 centimetres. The conversion also runs for rejected input, but that
                // result is then discarded.
                if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.unit_lbg))) {
                    goalWaist = (float)(goalWaist * 2.54);
                    systemUnit = activity.getString(R.string.unit_height_per_inch);
                }

                if (!rejected) {
                    // The toast echoes the typed text, not the converted number, cut to its first
                    // four characters by %.4s, so "102.75" shows as "102." while the full
                    // converted value is saved.
                    Toast.makeText(activity, String.format("%.4s", waistString) + " " + systemUnit + " " + activity.getString(R.string.sentencepart_isSavedAs), Toast.LENGTH_SHORT).show();
                    activity.setGoalWaist(goalWaist, true);

                    // Dismissed only on success, so a rejected entry keeps the dialog open with
                    // the error visible.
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

        // Title removal is requested before the layout is inflated, because window features must
        // be set before the dialog's content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.layout_height_enter_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Dialog dialog = getDialog();
            if (dialog != null) {

                // Sized on every start: full screen width and a height of 300 dp converted to
                // pixels by dpToPx.
                int height = MainActivity_EasyWorkout.dpToPx(300.0F);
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
        waistInput = view.findViewById(R.id.input_height_to_transform);
        TextView unitText = view.findViewById(R.id.text_height_to_transform);
        Button confirmButton = view.findViewById(R.id.button_transform_confirm);
        Button declineButton = view.findViewById(R.id.button_transform_cancel);

        if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.unit_lbg))) {
            unitText.setText(activity.getString(R.string.unit_height_per_inch));
        } else {
            unitText.setText(activity.getString(R.string.unit_centimeter));
        }

        declineButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        applyImage();
    }
}
