/*
 * Asks the user to confirm redeeming a treat in a dialog of full width and fixed height. Okay
 * calls redeemTreat on the host MainActivity_EasyWorkout and then closes, while Cancel only
 * closes. The icon is taken from the activity's theme resource once the view exists.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;
    private ImageView image;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast means this dialog may only be attached to MainActivity_EasyWorkout; any other
        // host throws ClassCastException.
        activity = (MainActivity_EasyWorkout) context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ConfirmDialog_Cancel: {
                this.dismiss();
                break;
            }
            case R.id.button_ConfirmDialog_Okay: {
                // redeemTreat runs before dismiss, so the activity does its work while the dialog
                // is still attached.
                activity.redeemTreat();
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_confirm_generic, container, false);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        try {
            // safety check, otherwise crash.
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                // Full width by 300 dp, converted to pixels through dpToPx.
                int height = MainActivity_EasyWorkout.dpToPx(300);

                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyIcon() {
        try {
            int iconId = activity.getThemeResId();
            // A value of -666 from getThemeResId leaves the layout's own icon unchanged.
            if (iconId != -666) {
                image.setImageResource(iconId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        image = view.findViewById(R.id.import_export_icon_exportDialog);

        Button cancelButton = view.findViewById(R.id.button_ConfirmDialog_Cancel);
        cancelButton.setOnClickListener(this);

        Button okayButton = view.findViewById(R.id.button_ConfirmDialog_Okay);
        okayButton.setOnClickListener(this);

        // Called only after image has been found, since applyIcon writes to it.
        applyIcon();
    }
}
