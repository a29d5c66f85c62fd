/*
 * Drives the weight and waist screens of MainActivity_EasyWorkout through AppTestSupport. Progress
 * files in the app's files directory and goal preferences are seeded before start. Entries go in
 * through dialogs found by fragment tag. Results are read back from the line charts, text views,
 * the files and static fields. Imperial mode is entered by setting the static system name, and the
 * expectations show values stored in kg and cm but shown in lbs and inches.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Weight and waist screens: entries and goals through their dialogs, the chart, the goal steps and units.
 * The entry tests run the screens on the app's own executors, where each task must follow the one it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyProgressTest extends AppTestSupport {

    /**
     * Today's label as the chart shows it: day and short English month with no year, unlike older
     * points such as "20.Dec 23".
     */
    private static final String TODAY = new SimpleDateFormat("d.MMM", Locale.US).format(new Date());

    /**
     * Progress files are the given stem plus ".txt" in the app's files directory, where both the
     * seeded entries and the saved ones live.
     */
    private static File file(String name) {
        return new File(context().getFilesDir(), name + ".txt");
    }

    /**
     * Reads the whole file with the platform default charset; entries are plain "date:value;"
     * text.
     */
    private static String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()));
    }

    /** Types into the dialog with the tag, presses its button and returns the input's error. */
    private CharSequence enter(String tag, int inputId, String input, int buttonId) {
        // The dialog must already be shown under this tag; requireView throws if its view has not
        // been created.
        View view = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        EditText edit = view.findViewById(inputId);
        edit.setText(input);
        view.findViewById(buttonId).performClick();
        // Lets the click's work finish before the error is read; a null error means the input was
        // accepted.
        idle();
        return edit.getError();
    }

    /**
     * Turns the first data set of a chart into "label=value" strings, with the label taken from
     * the chart's x values by each entry's index and the value given to two decimals, so 84 kg
     * prints as "20.Dec 23=84.00".
     */
    private List<String> chart(int id) {
        LineData data = ((LineChart) activity.findViewById(id)).getData();
        List<String> points = new ArrayList<>();
        for (Entry e : ((LineDataSet) data.getDataSets().get(0)).getEntries()) {
            points.add(data.getXVals().get(e.getXIndex()) + "=" + String.format(Locale.US, "%.2f", e.getVal()));
        }
        return points;
    }

    @Test
    public void weightEntriesGoalAndChart() throws Exception {
        // Entries are newest first in the file, but the chart below lists them oldest first, so
        // the screen orders by date rather than by file order.
        write(file("dailyWightprogressList"), "5.1.2024:82.0;20.12.2023:84.0;");
        // Goal 78 kg at spinner position 4, which the pace table in goalStepsFollowThePace marks
        // as losing 0.5 kg a week: from the latest 82 kg that is 4 / 0.5 = 8 weeks.
        mainPrefs().edit().putFloat("chosenGoalWeight", 78f).putInt("weightSpinnerPos", 4).commit();
        start();
        useAppExecutors();
        click(R.id.btnWeight);
        assertEquals("8 weeks to your goal", text(R.id.goalWeightProgressGoalStepsText));
        click(R.id.add_weight);
        String tag = "MyDialog_AddNewWeight";
        // Empty input and input with two dots get the same error and leave the dialog open for the
        // next try.
        assertEquals("Enter your weight", enter(tag, R.id.input_weight_to_transform, "", R.id.button_transform_confirm));
        assertEquals("Enter your weight", enter(tag, R.id.input_weight_to_transform, "8..0", R.id.button_transform_confirm));
        // Accepted: 80 kg is copied to weightKG in the settings file and added as today's point;
        // 80 - 78 = 2 kg at 0.5 kg a week leaves 4 weeks.
        enter(tag, R.id.input_weight_to_transform, "80", R.id.button_transform_confirm);
        assertEquals(80f, context().getSharedPreferences("Settings_PreffFile", 0).getFloat("weightKG", 0), 0.001f);
        assertEquals(list("20.Dec 23=84.00", "5.Jan 24=82.00", TODAY + "=80.00"), chart(R.id.weightProgressPlot));
        assertEquals("78.0 kg", text(R.id.goalWeightProgressGoalText));
        assertEquals("4 weeks to your goal", text(R.id.goalWeightProgressGoalStepsText));

        // The static field is read at entry time; the comma in "154,0" counts as a decimal point,
        // and 154 lbs / 2.2 is stored as 70.0 kg.
        MainActivity_EasyWorkout.chosenGlobalSystem = context().getString(R.string.imperial_txt);
        click(R.id.add_weight);
        enter(tag, R.id.input_weight_to_transform, "154,0", R.id.button_transform_confirm);
        assertTrue(read("dailyWightprogressList").endsWith(MainActivity_EasyWorkout.getTodayDate() + ":70.0;"));
        // Every point is redrawn in pounds at 2.2 per kg: 84 becomes 184.80 and 82 becomes 180.40,
        // and the goal 78 becomes 171.6.
        assertEquals(list("20.Dec 23=184.80", "5.Jan 24=180.40", TODAY + "=154.00"), chart(R.id.weightProgressPlot));
        assertEquals("171.6 lbs", text(R.id.goalWeightProgressGoalText));
    }

    @Test
    public void waistEntriesGoalAndChart() throws Exception {
        // Waist entries are in cm, newest first, with a goal of 85 cm, so the latest 90 cm shows a
        // 5.0 cm difference.
        write(file("dailyWaistprogressList"), "5.1.2024:90.0;20.12.2023:92.0;");
        mainPrefs().edit().putFloat("chosenGoalWaist", 85f).commit();
        start();
        useAppExecutors();
        click(R.id.btnWaist);
        assertEquals("5.0 cm", text(R.id.waist_difference));
        click(R.id.fab_entry_waist);
        String tag = "Add_NewWaist_dialog";
        // The waist entry dialog reports its errors with a height message; empty and double-dot
        // input are both refused.
        assertEquals("Enter a valid height", enter(tag, R.id.height_input, "", R.id.okButton));
        assertEquals("Enter a valid height", enter(tag, R.id.height_input, "8..8", R.id.okButton));
        // 88 cm becomes today's point and cuts the difference to 88 - 85 = 3.0 cm; current_waist
        // shows the goal, not the latest entry.
        enter(tag, R.id.height_input, "88", R.id.okButton);
        assertEquals(list("20.Dec 23=92.00", "5.Jan 24=90.00", TODAY + "=88.00"), chart(R.id.lineChart));
        assertEquals("85.0 cm", text(R.id.current_waist));
        assertEquals("3.0 cm", text(R.id.waist_difference));

        MainActivity_EasyWorkout.chosenGlobalSystem = context().getString(R.string.imperial_txt);
        click(R.id.fab_entry_waist);
        // 34 inches are stored as 34 * 2.54 = 86.36 cm; older points show as 92 / 2.54 = 36.22 and
        // 90 / 2.54 = 35.43 in.
        enter(tag, R.id.height_input, "34,0", R.id.okButton);
        assertTrue(read("dailyWaistprogressList").endsWith(MainActivity_EasyWorkout.getTodayDate() + ":86.36;"));
        assertEquals(list("20.Dec 23=36.22", "5.Jan 24=35.43", TODAY + "=34.00"), chart(R.id.lineChart));
        // Goal 85 / 2.54 = 33.46 in; difference (86.36 - 85) / 2.54 = 0.535, shown as 0.53.
        assertEquals("33.46 in", text(R.id.current_waist));
        assertEquals("0.53 in", text(R.id.waist_difference));
    }

    @Test
    public void goalDialogsCleanInputAndConvertImperial() throws Exception {
        // Here the unit system comes from the saved preference rather than the static field, and
        // the test runs without the switch to the app's executors.
        mainPrefs().edit().putString("chosenGlobalSystem", "Imperial").commit();
        start();
        click(R.id.btnWeight);
        click(R.id.add_weight_goal);
        // A value with two dots is refused, but "154,0." passes: the comma counts as a decimal
        // point and the trailing dot is dropped, giving 154 lbs / 2.2 = 70 kg.
        assertEquals("Enter a valid weight", enter("Add_GoalWeight_dialog", R.id.weight_input, "1.5.4", R.id.okButton));
        enter("Add_GoalWeight_dialog", R.id.weight_input, "154,0.", R.id.okButton);
        assertEquals(70f, MainActivity_EasyWorkout.chosenGoalWeight, 0.001f);
        assertEquals("154.0 lbs", text(R.id.goalWeightProgressGoalText));
        click(R.id.btnWaist);
        click(R.id.fab_goal_waist);
        // Both refused inputs keep the waist goal dialog open under the same tag.
        assertEquals("Enter your waist", enter("Add_GoalWaist_dlg", R.id.input_height_to_transform, "", R.id.button_transform_confirm));
        assertEquals("Enter your waist", enter("Add_GoalWaist_dlg", R.id.input_height_to_transform, "3..2", R.id.button_transform_confirm));
        // "32,0." is read as 32 in and stored as 32 * 2.54 = 81.28 cm, while the screen shows it
        // back in inches.
        enter("Add_GoalWaist_dlg", R.id.input_height_to_transform, "32,0.", R.id.button_transform_confirm);
        assertEquals(81.28f, MainActivity_EasyWorkout.chosenGoalWaist, 0.001f);
        assertEquals("32.0 in", text(R.id.current_waist));
    }

    @Test
    public void goalStepsFollowThePace() throws Exception {
        write(file("dailyWightprogressList"), "1.1.2024:80.0;");
        start();
        // weight_goals positions: gain 0.5, gain 0.25, keep, lose 0.25, 0.5, 0.75, 1 kg a week
        float[][] cases = {{0, 82, 4}, {1, 81, 4}, {2, 75, 0}, {3, 79, 4}, {4, 78, 4}, {5, 78, 3}, {6, 77.5f, 3},
                {0, 75, 0}, {4, 80, 0}};
        // Each row is spinner position, goal kg and expected weeks from a current 80 kg. Steps are
        // the distance over the weekly pace rounded up, so 2 / 0.75 = 2.67 gives 3 and 2.5 / 1
        // gives 3. A keep pace, a gain pace with a lower goal, and a goal equal to the current
        // weight all give 0.
        for (float[] c : cases) {
            MainActivity_EasyWorkout.weightSpinnerPos = (int) c[0];
            activity.setGoalWeight(c[1], true);
            // Lets the step text refresh before it is read; the message names the pace position
            // that failed.
            idle();
            assertEquals("pace " + (int) c[0], (int) c[2] + " weeks to your goal", text(R.id.goalWeightProgressGoalStepsText));
        }
    }
}
