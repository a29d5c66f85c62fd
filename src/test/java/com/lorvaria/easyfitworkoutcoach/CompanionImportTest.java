/*
 * Checks that records passed as a string list in the launch intent are merged into the stored
 * records only when the package extra names the companion app. Each start builds its intent with
 * the launch helper. The first activity is torn down before the second launch, so the import runs
 * again on a new create.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Records handed over by the companion app in the launch intent. */
@RunWith(RobolectricTestRunner.class)
public class CompanionImportTest extends AppTestSupport {

    private static Intent launch(String packageExtra, String... records) {
        return new Intent(context(), MainActivity_EasyWorkout.class)
                .putExtra("EASYFIT_WORKOUTCOACH_DATA_PACKAGE", packageExtra)
                .putStringArrayListExtra("EASYFIT_WORKOUTCOACH__ALLEXERCISES", new ArrayList<>(list(records)));
    }

    @Test
    public void launchRecordsAreMergedOnlyFromTheCompanionPackage() throws Exception {
        String today = MainScreenTest.noonRecord(40);
        String older = "5.3.2024,10,1709640000000,Stretches,Full Body,12.5,300,20";
        String oldest = "1.1.2020,1,1577880000000,Stretches,Full Body,12.5,300,30";
        seedRecords(today);
        start(launch("com.other.app", older, today, oldest));
        assertEquals(list(today), storedRecords());
        controller.pause().stop().destroy();

        start(launch("com.example.easyfitworkoutcoach", older, today, oldest));
        // The merge keeps one copy of the record already stored, orders all records by date with
        // the oldest first, and then shows the import toast.
        assertEquals(list(oldest, older, today), storedRecords());
        assertEquals(activity.getString(R.string.importDone), ShadowToast.getTextOfLatestToast());
    }
}
