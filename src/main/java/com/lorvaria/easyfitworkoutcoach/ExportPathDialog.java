/*
 * Tells the user where exported workouts were written, in a dialog of full width and 400 dp height
 * whose single Okay button closes it. The number of exported workouts comes from the "listSize"
 * argument and is shown only when it is positive. The path text is a fixed string, and the icon
 * comes from the host MainActivity_EasyWorkout's theme resource.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class ExportPathDialog extends DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;
    private ImageView icon;
    /**
     * Stays -1 when the fragment has no arguments, which keeps the count line from being set.
     */
    private int listSize = -1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        activity = (MainActivity_EasyWorkout) context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_ExportDialog_Okay: {
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle mArgs = getArguments();
        if (mArgs != null) {
            // If arguments exist but lack the key, getInt returns 0, which also keeps the count
            // line from being set.
            listSize = mArgs.getInt("listSize");
        }

        return inflater.inflate(R.layout.dialog_export_path, container, false);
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
                // Full width by 400 dp, converted to pixels through dpToPx.
                int height = MainActivity_EasyWorkout.dpToPx(400);

                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void applyIcon() {
        try {
            int iconId = activity.getThemeResId();
            // A value of -666 from getThemeResId leaves the layout's own icon in place.
            if (iconId != -666) {
                icon.setImageResource(iconId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        icon = view.findViewById(R.id.import_export_icon_exportDialog);
        TextView pathText = view.findViewById(R.id.text_export_path);
        TextView text_nrOfExportWorkeouts = view.findViewById(R.id.nrOfExportWorkeouts);
        if (listSize > 0) {
            // For example, a listSize of 12 shows "12 " followed by the
            // export_exportToFileActivity string; at 0 or below the layout's own text stays.
            text_nrOfExportWorkeouts.setText(listSize + " " + activity.getString(R.string.export_exportToFileActivity));
        }

        Button okayButton = view.findViewById(R.id.button_ExportDialog_Okay);
        okayButton.setOnClickListener(this);

        String path = "/Android/data/com.example.easyfitworkoutcoach/files";

        pathText.setText(path);

        applyIcon();
    }
}
