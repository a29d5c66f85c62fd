/*
 * Screen for the XP reward that shows total, spent and remaining points, the current treat and its
 * cost, and a circular progress view that doubles as a photo picker. A floating menu offers
 * editing, resetting or sharing. onViewCreated fills the views from static fields of
 * MainActivity_EasyWorkout and wires the controls to onClick. Picking a photo launches the gallery
 * with request code 100. onActivityResult downsamples the chosen image and saves it as a PNG under
 * a fixed name in the app's external Pictures directory, and onResume decodes that same file into
 * the progress view.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionMenu;
import com.safedk.android.utils.Logger;

import info.abdolahi.CircularMusicProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoProgressFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onAttach and used by every other method, so none of them may run before
     * attachment.
     */
    private MainActivity_EasyWorkout activity;

    /**
     * Static, so it outlives the fragment; onActivityResult sets it to the picked image and
     * onResume replaces it with the saved file's Uri.
     */
    protected static Uri selectedImageUri = null;
    private RelativeLayout backgroundLayout;

    /**
     * The fab_mt_goal action hides panelHidden and reveals panelShown, the treat editor.
     */
    private RelativeLayout panelHidden, panelShown;
    private EditText nameInput, countInput;

    private FloatingActionMenu actionMenu;

    private CircularMusicProgressBar progressBar;

    /**
     * Uses the focused view's window token; with no focused view the keyboard is left as it is.
     */
    private void hideKeyboard() {

        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, the second decodes pixels at a
     * power-of-two sample size. Any failure, including a missing file, yields null.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            InputStream inputStream;

            options.inJustDecodeBounds = true;
            inputStream = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            int width = options.outWidth;
            int height = options.outHeight;
            int sampleSize = 1;

            // Halves while both halved sides stay at least 240, so neither decoded side drops
            // below 240 unless the source already did. For a 2000 × 1500 image: 1000 × 750 (size
            // 2), then 500 × 375 (size 4), then 375 / 2 = 187 stops the loop, so it decodes at
            // about 500 × 375.
            while ((true)) {
                if (width / 2 < 240 || height / 2 < 240)
                    break;
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }

            // Fresh options clear inJustDecodeBounds so the second pass returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;

            // The stream is reopened because the first pass consumed the previous one.
            inputStream = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void applyBackground() {

        try {
            int backgroundResource = activity.getThemeResId();

            // -666 marks that no theme resource is set
            if (backgroundResource != -666) {
                Drawable drawable = ContextCompat.getDrawable(activity, backgroundResource);
                backgroundLayout.setBackground(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bitmap, as from a failed decode, leaves the current image in place.
     */
    private void showImage(Bitmap image) {

        if (image != null) {
            try {
                progressBar.setImageBitmap(image);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Matches the request code passed by the gallery pick in onClick.
            case 100:

                // A cancelled pick changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    // The outer catch also covers a null data intent, whose getData call would
                    // throw.
                    try {
                        selectedImageUri = data.getData();

                        Bitmap image = decodeSampledBitmap(selectedImageUri);
                        // An image that cannot be decoded leaves the saved photo as it is.
                        if (image == null) {
                            break;
                        }

                        // Creates the Pictures directory first, since FileOutputStream fails if
                        // the parent does not exist.
                        File location = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "");
                        if (!location.exists()) {
                            location.mkdirs();
                        }
                        // The fixed file name is the single slot for the user's photo; each new
                        // pick overwrites it, and onResume reads the same name.
                        File myPath = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "MoneySaved_SelectedImageByUser");
                        FileOutputStream outPut;
                        try {
                            outPut = new FileOutputStream(myPath);
                            // PNG is lossless, so the quality argument 0 has no effect; the saved
                            // image is the downsampled bitmap, not the original.
                            image.compress(Bitmap.CompressFormat.PNG, 0, outPut);
                            outPut.flush();
                            outPut.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_photo_progress_fragment, container, false);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Closes the menu without animation, then swaps the panels to show the treat editor
            // with a pop-in animation.
            case R.id.fab_mt_goal:
                actionMenu.close(false);
                if (panelHidden != null) {
                    panelHidden.setVisibility(View.GONE);
                }
                if (panelShown != null) {
                    panelShown.setVisibility(View.VISIBLE);
                    ViewAnimations.popIn(panelShown, 300);
                }
                break;

            case R.id.fab_share:
                try {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    // %.6s truncates the XP count's text to six characters, so 1234567 points
                    // gives "EasyFitCoach_123456_XP_.png".
                    shareHelper.shareView(getView(), "EasyFitCoach_"
                            + String.format("%.6s", MainActivity_EasyWorkout.totalXpPoints)
                            + "_XP_.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.fab_new_goal:
                try {
                    actionMenu.close(false);
                    activity.resetXp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.activity_triggerCameraGallery:
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK);

                    intent.setType("image/*");
                    // Requests read, write and persistable grants on the returned Uri, alongside
                    // the image-only MIME filter.
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    safedkStartActivityForResult(this, intent, 100);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_set_treat:

                String newName = nameInput.getText().toString();
                int newCount = 0;
                String countText = countInput.getText().toString();
                // Both fields are checked before deciding, so each invalid field gets its own
                // error in one tap.
                boolean inputValid = true;

                // A name needs at least three characters, so "Tea" passes and "TV" fails.
                if (newName.equals("") || newName.length() < 3) {

                    nameInput.setError(activity.getString(R.string.warning_input));
                    inputValid = false;
                }
                // An empty count or the literal "0" is rejected; the parse below also rejects
                // non-numeric text.
                if (countText.equals("") || countText.length() < 1 || countText.equals("0")) {

                    countInput.setError(activity.getString(R.string.warning_input));
                    inputValid = false;
                }

                try {
                    newCount = Integer.valueOf(countText);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    countInput.setError(activity.getString(R.string.warning_input));
                    inputValid = false;
                }

                if (inputValid) {
                    hideKeyboard();
                    // Only reached with a name of three or more characters and a count that parsed
                    // as an integer.
                    activity.setTreat(newCount, newName);
                }

                break;

            case R.id.confirm_dialog_button:

                try {
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    // The tag identifies the dialog in the activity's fragment manager.
                    confirmDialog.show(activity.getSupportFragmentManager(), "MyDialog_BuyTreat");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Check if image from earlier selection exists locally and if yes, then use that.
            File location = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "");
            if (!location.exists())
                location.mkdirs();

            File mypath = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "MoneySaved_SelectedImageByUser");
            // Starts as a file Uri; on Android N and later it is replaced by a FileProvider
            // content Uri for the same file, built from the package name plus ".provider".
            selectedImageUri = Uri.fromFile(new File(mypath.getAbsolutePath()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                selectedImageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", mypath);

            // If no photo has been saved yet the decode fails and returns null, so the progress
            // view keeps its current image.
            Bitmap preview = decodeSampledBitmap(selectedImageUri);
            showImage(preview);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up view references
        backgroundLayout = view.findViewById(R.id.backgroundLayout_progressFragment);

        progressBar = view.findViewById(R.id.activity_triggerCameraGallery);
        // The ring's value comes from the activity's static weekProgressPercent, and tapping the
        // ring opens the gallery pick.
        progressBar.setValue(MainActivity_EasyWorkout.weekProgressPercent);
        progressBar.setOnClickListener(this);

        actionMenu = view.findViewById(R.id.food_menu_floatingMenu);
        actionMenu.setClosedOnTouchOutside(true);

        com.github.clans.fab.FloatingActionButton newGoalBT = view.findViewById(R.id.fab_new_goal);
        com.github.clans.fab.FloatingActionButton modifyGoalBT = view.findViewById(R.id.fab_mt_goal);
        com.github.clans.fab.FloatingActionButton shareBT = view.findViewById(R.id.fab_share);

        newGoalBT.setOnClickListener(this);
        shareBT.setOnClickListener(this);
        modifyGoalBT.setOnClickListener(this);

        TextView xpBalanceText = view.findViewById(R.id.xp_goal_count);

        TextView textTotal = view.findViewById(R.id.xp_total_minus_spent);
        String xpString = activity.getString(R.string.total) + "  -  " + activity.getString(R.string.label_xp);
        textTotal.setText(xpString);
        int totalPoints = MainActivity_EasyWorkout.totalXpPoints;
        int spentPoints = MainActivity_EasyWorkout.spentXpPoints;
        // The difference is taken before clamping, and each figure is then clamped to zero, so
        // total 50 and spent 80 render as "50  -  80  =  0".
        int remainingPoints = totalPoints - spentPoints;

        totalPoints = totalPoints > 0 ? totalPoints : 0;
        spentPoints = spentPoints > 0 ? spentPoints : 0;
        remainingPoints = remainingPoints > 0 ? remainingPoints : 0;

        String renderedString = String.valueOf(totalPoints) + "  -  " + String.valueOf(spentPoints) + "  =  " + String.valueOf(remainingPoints);
        xpBalanceText.setText(renderedString);

        TextView treatName = view.findViewById(R.id.mt_treat_name);
        treatName.setText(String.valueOf(MainActivity_EasyWorkout.treatName));

        TextView treatXp = view.findViewById(R.id.mt_treat_xp);
        treatXp.setText(String.valueOf(MainActivity_EasyWorkout.treatXpValue));

        TextView treatDuration = view.findViewById(R.id.mt_treat_duration);
        String duration = MainActivity_EasyWorkout.totalTimeToReachTreat;
        treatDuration.setText(String.valueOf(duration));

        Button buyButton = view.findViewById(R.id.confirm_dialog_button);
        buyButton.setOnClickListener(this);

        // The treat is affordable only when the total covers spent plus cost; with total 100,
        // spent 40 and cost 70, 100 < 110 greys the button out.
        if (MainActivity_EasyWorkout.totalXpPoints < MainActivity_EasyWorkout.treatXpValue + MainActivity_EasyWorkout.spentXpPoints) {

            buyButton.setTextColor(ContextCompat.getColor(activity, R.color.dark_grey));
            buyButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.themed_round_button_background_transparent));
            // Set after setOnClickListener, which itself makes a view clickable, so this order
            // keeps the button disabled.
            buyButton.setClickable(false);
        } else {
            buyButton.setClickable(true);
        }

        panelHidden = view.findViewById(R.id.set_treat_panel_hidden);
        panelShown = view.findViewById(R.id.set_treat_panel_shown);
        nameInput = view.findViewById(R.id.set_treat_panel_shown_edittext_name);
        nameInput.setText(MainActivity_EasyWorkout.treatName);
        countInput = view.findViewById(R.id.set_treat_panel_shown_edittext_count);
        countInput.setText(String.valueOf(MainActivity_EasyWorkout.treatXpValue));
        Button confirmButton = view.findViewById(R.id.btn_set_treat);
        confirmButton.setOnClickListener(this);

        // Called last, once backgroundLayout has been looked up.
        applyBackground();
    }

    // Logs the call through SafeDK before starting the activity
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is skipped, though the log line is still written.
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

}
