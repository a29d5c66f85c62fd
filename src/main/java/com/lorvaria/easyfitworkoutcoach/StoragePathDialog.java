/*
 * A dialog that displays an absolute file path under the app's external files directory and offers
 * Import or Cancel. Import calls the host activity's importBackup and then dismisses, while Cancel
 * only dismisses. The activity reference from onAttach serves both the path lookup and the import
 * call, so the dialog works only inside MainActivity_EasyWorkout.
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

import java.io.File;

/**
 * Shows the file the import reads, the one the export writes, and imports it on Import.
 */
public class StoragePathDialog extends DialogFragment implements View.OnClickListener {

    private MainActivity_EasyWorkout activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException under any other host; onClick and onViewCreated use
        // this field.
        activity = (MainActivity_EasyWorkout) context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_StoragePathDialog_Import: {
                // The import is started before the dialog closes, in the same click.
                activity.importBackup();
                this.dismiss();
                break;
            }
            case R.id.button_StoragePathDialog_Cancel: {
                this.dismiss();
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_storage_path, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same folder and name that WorkoutFileStore uses for the export and the import.
        TextView pathText = view.findViewById(R.id.text_StoragePathDialog_Path);
        // getExternalFilesDir(null) can return null when external storage is unavailable. File
        // with a null parent then treats the name alone as the path, and getAbsolutePath resolves
        // it against the working directory.
        pathText.setText(new File(activity.getExternalFilesDir(null), "EasyFitCoach_AllExercises").getAbsolutePath());

        Button importButton = view.findViewById(R.id.button_StoragePathDialog_Import);
        // Both buttons share this listener, and onClick tells them apart by id.
        importButton.setOnClickListener(this);

        Button cancelButton = view.findViewById(R.id.button_StoragePathDialog_Cancel);
        cancelButton.setOnClickListener(this);
    }
}
