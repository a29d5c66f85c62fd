/*
 * Exercises the treat screen from seeded records and preferences. An unreachable stored treat
 * leaves the redeem button unclickable, and an invalid name and count are refused with field
 * errors. A valid treat is set and redeemed, which raises the spent XP, while a second redeem
 * without enough XP changes nothing. A new goal resets the spent XP. Last, a picked image goes
 * through the pick intent's result, is copied to the external Pictures folder and shows in the
 * ring after a resume. Preferences are checked at the end for the reset spent XP and the stored
 * treat name.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import info.abdolahi.CircularMusicProgressBar;

import java.io.File;
import java.io.FileOutputStream;

/** Treat screen (job 9): setting a treat, redeeming it, a new goal, and the ring's photo. */
@RunWith(RobolectricTestRunner.class)
public class TreatTest extends AppTestSupport {

    /**
     * Opens the set-treat panel, fills the name and the XP count, and presses set. Validation is
     * left to the asserts that follow.
     */
    private void setTreat(String name, String count) {
        click(R.id.fab_mt_goal);
        ((EditText) activity.findViewById(R.id.set_treat_panel_shown_edittext_name)).setText(name);
        ((EditText) activity.findViewById(R.id.set_treat_panel_shown_edittext_count)).setText(count);
        click(R.id.btn_set_treat);
    }

    /**
     * Redeeming takes two clicks: the confirm button opens the `MyDialog_BuyTreat` dialog, and its
     * Okay button confirms. Looking up a missing dialog would throw.
     */
    private void redeem() {
        click(R.id.confirm_dialog_button);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_BuyTreat");
        dialog.getDialog().findViewById(R.id.button_ConfirmDialog_Okay).performClick();
        idle();
    }

    @Test
    public void setRedeemNewGoalAndPhoto() throws Exception {
        // These two records give the 500 XP shown in the goal line.
        seedRecords(record(R.string.workout_type_7min, R.string.ui_core, 300),
                record(R.string.workout_type_7min, R.string.ui_legs, 200));
        // A stored treat costing 600 XP is more than the 500 earned, so the confirm button must
        // start unclickable.
        mainPrefs().edit().putString("treatName", "Cake").putInt("treat_XPvalue", 600).apply();
        start();
        click(R.id.btn_category_top);
        assertEquals("Cake", text(R.id.mt_treat_name));
        assertEquals("500  -  0  =  500", text(R.id.xp_goal_count));
        assertFalse(activity.findViewById(R.id.confirm_dialog_button).isClickable());

        // Both inputs are refused with field errors, and the stored treat name stays "Cake".
        setTreat("ab", "0");
        assertNotNull(((EditText) activity.findViewById(R.id.set_treat_panel_shown_edittext_name)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.set_treat_panel_shown_edittext_count)).getError());
        assertEquals("Cake", MainActivity_EasyWorkout.treatName);

        // A 400 XP treat fits within 500, so the button becomes clickable.
        setTreat("Cinema", "400");
        assertEquals("Cinema", text(R.id.mt_treat_name));
        assertEquals("400", text(R.id.mt_treat_xp));
        assertTrue(activity.findViewById(R.id.confirm_dialog_button).isClickable());

        redeem();
        assertEquals("Treat redeemed: Cinema", ShadowToast.getTextOfLatestToast());
        // Redeeming adds the treat's cost to the spent XP: 500 − 400 = 100.
        assertEquals("500  -  400  =  100", text(R.id.xp_goal_count));
        assertFalse(activity.findViewById(R.id.confirm_dialog_button).isClickable());
        redeem(); // 100 XP left do not cover it
        assertEquals("500  -  400  =  100", text(R.id.xp_goal_count));

        // A new goal clears the spent XP, back to 500 − 0.
        click(R.id.fab_new_goal);
        assertEquals("500  -  0  =  500", text(R.id.xp_goal_count));

        // the picked photo is copied to external Pictures and shown in the ring after the resume
        File picked = new File(context().getCacheDir(), "picked.png");
        // Writes a real 600 × 600 PNG so the activity has a decodable image to copy.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CircularMusicProgressBar ring = activity.findViewById(R.id.activity_triggerCameraGallery);
        // The ring has no drawable before any image is picked.
        assertNull(ring.getDrawable());
        ring.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the pick result with a file Uri. The image must then exist, non-empty, as
        // `MoneySaved_SelectedImageByUser` in the external Pictures folder.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MoneySaved_SelectedImageByUser").length() > 0);
        // The image only shows after this resume, and the ring is looked up again afterwards.
        controller.pause().resume();
        idle();
        ring = activity.findViewById(R.id.activity_triggerCameraGallery);
        assertNotNull(ring.getDrawable());
        // Preferences keep 0 spent XP after the new goal, and keep "Cinema" as the treat.
        assertEquals(0, mainPrefs().getInt("xpPoints_Spent", -1));
        assertEquals("Cinema", mainPrefs().getString("treatName", null));
    }
}
