/*
 * Checks that picking a theme in the theme picker restarts the main activity in that theme. The
 * test follows the restart intent, tears down the old activity and starts a new one from that
 * intent. It then checks the new activity's primary colour and its root background drawable.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Theme picker (job 12), opened from the settings: a theme's button restarts in that theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemePickerTest extends AppTestSupport {

    @Test
    public void themeButtonRestartsInThatTheme() {
        start();
        click(R.id.fabSettings);
        // The button with id `settings_share_button` is the one that opens the picker in this
        // flow.
        click(R.id.settings_share_button);
        click(R.id.lavapic);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_EasyWorkout.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The old activity is destroyed before the restart, so the checks below read only the new
        // instance.
        controller.pause().stop().destroy();
        start(restart);
        // The primary colour and the root background are read from the restarted activity, not
        // from the one that handled the click.
        assertEquals(0xFFBF360C, activity.getThemeColor(androidx.appcompat.R.attr.colorPrimary));
        assertEquals(R.drawable.lava_flow,
                shadowOf(activity.findViewById(R.id.root_layout).getBackground()).getCreatedFromResId());
    }
}
