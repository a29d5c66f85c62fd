/*
 * Shows one badge as a full-screen dialog. onCreateView reads the badge's info text, image and
 * name resource ids and percentage from the arguments, and onViewCreated then finds the views,
 * fills them through populateViews and themes the background. At 100 percent or more the dialog
 * shows the completed title and a congratulation and turns on the share button. Below that, the
 * title shows the progress and the share button stays greyed and without a listener. Sharing
 * passes the dialog's root view to ShareHelper under a timestamped file name, and the host must be
 * MainActivity_EasyWorkout.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import info.abdolahi.CircularMusicProgressBar;

public class BadgeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach by casting the host context, so attaching this dialog to any other activity
     * throws ClassCastException.
     */
    private MainActivity_EasyWorkout activity;
    private String badgeInfo;
    private int nameResId;
    private int imageResId;
    /**
     * Badge progress from the "percentage" argument; stays 0 when no arguments were given.
     */
    private int percentage;
    private Button shareButton;
    private RelativeLayout backgroundLayout;

    // displayed text
    private TextView titleText;
    private TextView messageText;
    private TextView badgeInfoText;
    private CircularMusicProgressBar progressBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        activity = (MainActivity_EasyWorkout) context;
    }

    /**
     * Okay always dismisses; Share only reaches here once populateViews has registered this
     * listener, which it does only for a completed badge.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_BadgeDialog_Okay: {
                this.dismiss();
                break;
            }
            case R.id.button_BadgeDialog_Share: {
                // The share button is hidden while the view is handed to ShareHelper and shown
                // again afterwards; since the catch only prints, it is restored even when sharing
                // fails.
                shareButton.setVisibility(View.GONE);
                try {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    View shareView = getView();
                    // The current time in milliseconds is appended so that repeated shares get
                    // distinct file names.
                    String imageName = "EasyFitCoach_Badge" + System.currentTimeMillis() + ".png";
                    shareHelper.shareView(shareView, imageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Arguments are read here, before onViewCreated calls populateViews, so the fields are set
        // by the time they are shown; missing keys leave getInt at 0 and getString at null.
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            badgeInfo = mArgs.getString("badgeInfo");
            imageResId = mArgs.getInt("resourceID_image");
            nameResId = mArgs.getInt("resourceID_name");
            percentage = mArgs.getInt("percentage");
        }

        return inflater.inflate(R.layout.badge_dialog, container, false);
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
                int height = WindowManager.LayoutParams.MATCH_PARENT;

                // Stretches the dialog window to fill the screen in both directions; a null window
                // would throw here and is only printed.
                dialog.getWindow().setLayout(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBackground() {
        try {
            int themeResId = activity.getThemeResId();

            // The drawable is applied only when getThemeResId does not return -666; otherwise the
            // layout's own background stays.
            if (themeResId != -666) {
                Drawable myDrawable = ContextCompat.getDrawable(activity, themeResId);
                backgroundLayout.setBackground(myDrawable);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void populateViews() {
        try {
            badgeInfoText.setText(badgeInfo);
            progressBar.setImageResource(imageResId);
            progressBar.setValue(percentage);

            String name = activity.getString(nameResId);

            // Exactly 100 or anything above counts as completed.
            if (percentage >= 100) {
                String completedText = activity.getString(R.string.badge_new_dialog_description1);
                titleText.setText(completedText);

                String message = name + "\n" + activity.getString(R.string.badge_new_dialog_congratulations);
                messageText.setText(message);

                shareButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.round_button));
                shareButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                shareButton.setOnClickListener(this);
            }
            else {
                // "%.2s" keeps the first two characters of the number's text, so 45 becomes "45 %"
                // and 7 becomes "7 %".
                String currentState = String.format("%.2s", percentage) + " %";

                titleText.setText(currentState);
                messageText.setText(name);

                shareButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.round_button_disabled));
                shareButton.setTextColor(ContextCompat.getColor(activity, R.color.gray));
                // Clearing the listener leaves the greyed button inert even if an earlier call had
                // set one.
                shareButton.setOnClickListener(null);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundLayout = view.findViewById(R.id.backgroundLayout_BadgeDialog);
        titleText = view.findViewById(R.id.text_badgeDialogTitle);
        messageText = view.findViewById(R.id.badge_textMessage);
        progressBar = view.findViewById(R.id.badge_item_progressBar);
        badgeInfoText = view.findViewById(R.id.text_BadgeChallenge);

        view.findViewById(R.id.button_BadgeDialog_Okay).setOnClickListener(this);

        shareButton = view.findViewById(R.id.button_BadgeDialog_Share);
        // Starts without a listener; populateViews attaches one only for a completed badge.
        shareButton.setOnClickListener(null);

        // populateViews needs the views found above; any exception in it, such as an unknown name
        // resource, skips the remaining setters and is only printed.
        populateViews();
        applyBackground();
    }
}
