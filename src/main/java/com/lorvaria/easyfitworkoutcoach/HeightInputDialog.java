/*
 * Collects one waist measurement in a titleless dialog, validates and normalises the typed text,
 * converts imperial input to centimetres and hands the result with today's date to the host
 * activity. onAttach must run first, because every other method reads the activity field it sets.
 * onViewCreated labels the unit from the global system setting and wires both buttons to onClick,
 * which either dismisses or runs the save path.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Today's waist entry. Inch values are converted before being passed on, so the activity
 * receives centimetres.
 */
public class HeightInputDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Host activity, cast in onAttach, so attaching to any other context throws
     * ClassCastException.
     */
    private MainActivity_EasyWorkout activity;
    private EditText waistInput;
    private ImageView icon;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.okButton:
                // error collects every validation failure. Nothing is saved or dismissed while it
                // is true, so the user can correct the field in place.
                boolean error = false;
                String unitLabel = activity.getString(R.string.cm);
                // A decimal comma becomes a dot and a trailing dot is dropped. For example, "180."
                // becomes "180", and "80,5" becomes "80.5".
                String inputString = waistInput.getText().toString().replace(",",".");
                if (inputString.length() > 0){
                    char lastChar = inputString.charAt(inputString.length()-1);
                    if (lastChar == '.')
                        inputString = inputString.substring(0, inputString.length()-1);
                }
                // Empty input, or text that fails to parse, sets the error flag.
                if (inputString.equals("") || inputString.length() < 1){
                    waistInput.setError(activity.getString(R.string.type_error));
                    error = true;
                }

                float waist;
                try {
                    // An empty string also throws here, so empty input is flagged twice with the
                    // same message.
                    waist = Float.valueOf(inputString);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                    waist = 0;
                    waistInput.setError(activity.getString(R.string.type_error));
                    error = true;
                }

                if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))){
                    // Inches times 2.54 gives centimetres, e.g. 32 becomes 81.28. unitLabel
                    // switches to inches because the toast shows the typed text, not the converted
                    // value.
                    waist = (float) (waist * 2.54);
                    unitLabel = activity.getString(R.string.inches_imperial);
                }

                if (!error){
                    // Today's date and the converted value, as a string, go to showWaistEntry
                    // before the toast and dismiss.
                    activity.showWaistEntry(MainActivity_EasyWorkout.getTodayDate(), String.valueOf(waist));
                    // %.4s keeps at most four characters of the typed text, e.g. "81.28" shows as
                    // "81.2".
                    String waistString = String.format("%.4s", inputString);
                    String logInfo = waistString + " " + unitLabel + " " + getString(R.string.lbs_saved);
                    Toast.makeText(activity, logInfo, Toast.LENGTH_SHORT).show();
                    dismiss();
                }
                break;
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_height_input, container, false);

    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Dialog dialog = getDialog();
            if( dialog != null ) {
                // 400 dp converted to pixels fixes the height while the width fills the screen.
                // onStart is used because the window exists by then. Any exception from the window
                // is printed and the default size stays.
                int dialogHeight = MainActivity_EasyWorkout.dpToPx(400);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        icon = view.findViewById(R.id.weight_icon2);
        waistInput = view.findViewById(R.id.height_input);
        TextView metricText = view.findViewById(R.id.heightMetric);
        Button okButton = view.findViewById(R.id.okButton);
        Button cancelButton = view.findViewById(R.id.cancelButton);

        // Matches the check in onClick, so the label shows the unit that onClick assumes.
        if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))){
            metricText.setText(activity.getString(R.string.inches_imperial));
        } else{
            metricText.setText(activity.getString(R.string.cm));
        }

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        applyIcon();

    }

    @SuppressWarnings("ConstantConditions")
    private void applyIcon(){

        try {
            int resId = activity.getThemeResId();
            // A theme id of -666 leaves the icon's layout image in place. Any other id replaces it
            // with the activity's theme image.
            if (resId == -666){
                return;
            }
            icon.setImageResource(resId);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

}
