/*
 * Collects a goal weight in a titleless dialog, cleans the typed text, converts pounds to
 * kilograms when the imperial system is chosen and passes the result to the activity's
 * setGoalWeight. onAttach stores the host activity that every later method uses. onViewCreated
 * shows the unit label and routes both buttons to onClick, where cancel only dismisses and OK
 * saves unless validation failed.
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

public class WeightInputDialog extends DialogFragment implements View.OnClickListener{

    private MainActivity_EasyWorkout activity;
    private EditText weightInput;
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
                // Any failure below sets error. The dialog then stays open with the field's error
                // message shown.
                boolean error = false;
                String unitLabel = activity.getString(R.string.kg);
                // A decimal comma becomes a dot, so "70,5" reads as 70.5.
                String inputString = weightInput.getText().toString().replace(",",".");
                if (inputString.length() > 0){
                    // A trailing dot is dropped, e.g. "70." becomes "70".
                    char lastChar = inputString.charAt(inputString.length()-1);
                    if (lastChar == '.')
                        inputString = inputString.substring(0, inputString.length()-1);
                }
                // Empty input, or text that is no number, sets the error flag.
                if (inputString.equals("") || inputString.length() < 1){
                    weightInput.setError(activity.getString(R.string.type_error_weight));
                    error = true;
                }

                float goalWeight;
                try {
                    // Float.valueOf also throws on empty text, so the empty case reaches this
                    // catch too and is flagged again.
                    goalWeight = Float.valueOf(inputString);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                    goalWeight = 0;
                    weightInput.setError(activity.getString(R.string.type_error_weight));
                    error = true;
                }

                if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))){
                    // Dividing by 2.2 turns pounds into kilograms, e.g. 154 becomes 70. The label
                    // switches to the pound text because the toast echoes the typed value.
                    goalWeight = (float) (goalWeight / 2.2);
                    unitLabel = activity.getString(R.string.pound);
                }

                if (!error){
                    // %.4s cuts the typed text to four characters, e.g. "154.5" shows as "154.".
                    String weightString = String.format("%.4s", inputString);
                    String logInfo = weightString + " " + unitLabel + " " + activity.getString(R.string.lbs_saved);
                    Toast.makeText(activity, logInfo, Toast.LENGTH_SHORT).show();
                    // setGoalWeight always receives kilograms, whichever unit was typed, and
                    // dismiss runs only after it returns.
                    activity.setGoalWeight(goalWeight,true);
                    dismiss();
                }
                break;
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_weight_input, container, false);

    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Dialog dialog = getDialog();
            if( dialog != null ) {
                // 300 dp in pixels sets the height and the width fills the screen. The window only
                // exists once onStart runs, and any error from it is printed with the default size
                // kept.
                int dialogHeight = MainActivity_EasyWorkout.dpToPx(300);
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
        weightInput = view.findViewById(R.id.weight_input);
        TextView metricText = view.findViewById(R.id.weightMetric);
        Button okButton = view.findViewById(R.id.okButton);
        Button cancelButton = view.findViewById(R.id.cancelButton);

        // Uses the same imperial check as onClick, so the label names the unit that onClick will
        // convert from.
        if (MainActivity_EasyWorkout.chosenGlobalSystem.equalsIgnoreCase(activity.getString(R.string.imperial))){
            metricText.setText(activity.getString(R.string.pound));
        } else{
            metricText.setText(activity.getString(R.string.kg));
        }

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        applyIcon();

    }

    @SuppressWarnings("ConstantConditions")
    private void applyIcon(){

        try {
            int resId = activity.getThemeResId();
            // A value of -666 from getThemeResId keeps the layout's own icon. Other ids replace
            // it, and exceptions are printed.
            if (resId == -666){
                return;
            }
            icon.setImageResource(resId);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

}
