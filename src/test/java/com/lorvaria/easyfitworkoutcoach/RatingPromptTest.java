/*
 * Checks when the rating dialog appears by driving the activity's lifecycle under Robolectric.
 * With the open counter seeded at 14, the first start shows no dialog and the next pause and
 * resume does. Pressing Rate must open the store page for this package and store the
 * `ratingDone_final_2` flag. After that, a resume with a higher counter shows no dialog again.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rating prompt: it comes on the 16th resume and stops once rated. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest extends AppTestSupport {

    /**
     * Returns null while no fragment carries the rating tag, so `assertNull` can test for the
     * dialog's absence directly.
     */
    private DialogFragment prompt() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_Rating");
    }

    @Test
    public void sixteenthResumeAsksForARatingUntilRated() {
        // `commit` writes synchronously, so the seeded count is already stored when the activity
        // starts and reads it.
        mainPrefs().edit().putInt("appOpenedCounter", 14).commit();
        start();
        assertNull(prompt());
        controller.pause().resume();
        // Runs posted main-looper work so the dialog fragment is attached and showing before it is
        // looked up.
        idle();
        assertTrue(prompt().getDialog().isShowing());

        prompt().getDialog().findViewById(R.id.button_RateFeedbackDialog_Rate).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The flag is asserted only after this pause.
        controller.pause();
        assertTrue(mainPrefs().getBoolean("ratingDone_final_2", false));
        // A count of 20 would otherwise qualify for a prompt, so the null that follows shows the
        // stored flag alone keeps the dialog away.
        mainPrefs().edit().putInt("appOpenedCounter", 20).commit();
        controller.resume();
        idle();
        assertNull(prompt());
    }
}
