/*
 * Checks the settings screen through its UI in two flows. The first saves profile values and
 * follows the restart intent the save starts. It then destroys the old activity and overwrites
 * three static fields, so the restarted activity can only show values read back from storage. It
 * also checks that switching to imperial with an empty weight leaves `chosenCm` at 181. The second
 * seeds two records and checks that the pro button only shows a toast. It also checks the export
 * file and dialog count, and that an import merges, removes duplicates and sorts the records.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings screen (job 10): values kept over the restart, export, import and the pro button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    private void type(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Looks up a shown `DialogFragment` by tag, clicks a view inside its dialog, then idles so the
     * click's effects finish. It throws a `NullPointerException` if no fragment has the tag.
     */
    private void clickInDialog(String tag, int id) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void savedValuesComeBackAfterRestart() {
        start();
        click(R.id.fabSettings);
        ((Spinner) activity.findViewById(R.id.spinner_gender)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_weight_goal)).setSelection(1);
        // The weight typed as "72.5" comes back unchanged, while the height "181" comes back as
        // "181.0".
        type(R.id.input_weight_value, "72.5");
        type(R.id.input_height_value, "181");
        type(R.id.input_setstime_value, "40");
        type(R.id.input_reptime_value, "15");
        ((CheckBox) activity.findViewById(R.id.input_keep_screen_on)).setChecked(false);
        click(R.id.settings_save_button);
        // The save starts a new main activity and finishes the current one, which the next two
        // asserts check.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity_EasyWorkout.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Tears the old activity down fully before the restart intent starts a new one.
        controller.pause().stop().destroy();
        // a fresh process: the values must come from storage
        MainActivity_EasyWorkout.exerciseTime = 0;
        MainActivity_EasyWorkout.restingTime = 0;
        MainActivity_EasyWorkout.screenStayOn = true;
        // Starts the activity with the exact intent the save produced.
        start(restart);
        click(R.id.fabSettings);
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner_gender)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner_weight_goal)).getSelectedItemPosition());
        assertEquals("72.5", text(R.id.input_weight_value));
        // The height comes back formatted as a number, so "181" typed is shown as "181.0".
        assertEquals("181.0", text(R.id.input_height_value));
        assertEquals("40", text(R.id.input_setstime_value));
        assertEquals("15", text(R.id.input_reptime_value));
        assertFalse(((CheckBox) activity.findViewById(R.id.input_keep_screen_on)).isChecked());

        // imperial with an unreadable weight: the stored height (in cm) stays the height
        ((Spinner) activity.findViewById(R.id.spinner_unit_system)).setSelection(1);
        // Lets the unit spinner's selection listener run before the weight field is cleared.
        idle();
        type(R.id.input_weight_value, "");
        click(R.id.settings_save_button);
        // With no readable weight, `chosenCm` must remain the stored 181 cm (tolerance 0.01)
        // rather than be converted or cleared.
        assertEquals(181f, MainActivity_EasyWorkout.chosenCm, 0.01f);
    }

    @Test
    public void exportImportAndProRefused() throws Exception {
        // Each record is a comma-separated line that starts with its date (day.month.year) and its
        // week number. Records `c` and `d` are new, while `a` will appear again in the import
        // file.
        String a = "9.2.2023,6,0,Full body,Abs,1.0,60,10", b = "10.1.2024,2,0,Full body,Abs,1.0,60,20";
        String c = "2.3.2023,9,0,Full body,Abs,1.0,60,30", d = "5.11.2024,45,0,Full body,Abs,1.0,60,40";
        seedRecords(b, a);
        // Export is only written when external storage reports mounted, as `WorkoutFileStoreTest`
        // shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        click(R.id.fabSettings);

        click(R.id.settings_pro_button);
        // The pro button refuses with a toast and starts no activity.
        assertEquals("Not available in this version", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.settings_export_button);
        File file = new File(activity.getExternalFilesDir(null), "EasyFitCoach_AllExercises");
        // The export keeps stored order, b then a, with each record followed by ";".
        assertEquals(b + ";" + a + ";", new String(Files.readAllBytes(file.toPath())));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExportResult_Dialog");
        assertEquals("2 workouts to export",
                ((TextView) dialog.getDialog().findViewById(R.id.nrOfExportWorkeouts)).getText().toString());
        clickInDialog("ExportResult_Dialog", R.id.button_ExportDialog_Okay);

        // The import file splits on both ";" and the newline. It holds `c` twice and `a`, which is
        // already stored, so only `c` and `d` are new.
        write(file, c + ";" + a + ";\n" + d + ";" + c + ";");
        click(R.id.settings_import_button);
        clickInDialog("MyDialog_Import", R.id.button_StoragePathDialog_Import);
        // The merged list is sorted by date ascending: a (9.2.2023), c (2.3.2023), b (10.1.2024),
        // d (5.11.2024). The toast counts the two new records.
        assertEquals(list(a, c, b, d), storedRecords());
        assertEquals("2 new workouts imported", ShadowToast.getTextOfLatestToast());
    }
}
