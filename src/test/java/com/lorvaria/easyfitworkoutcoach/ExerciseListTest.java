/*
 * Checks how the workout list is built from the Exercise enum for a workout type and muscle group,
 * and how the choice dialog shows it in HistoryFragment's recycler. A selection goes into the
 * static current type and group, showExerciseList fills workoutList, and back closes the list
 * again. WorkoutLoader is checked separately for its static name-to-icon map and for summing
 * points from record strings. Difficulty tiers are checked against the static score.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

/** Job 3, the exercise list offered by the choice dialog, and the rules of the list and the loader. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseListTest extends AppTestSupport {

    @Test
    public void choiceDialogListsTheCategoryExercises() {
        start();
        click(R.id.btn_category_Office);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout");
        // The List button shows the category's exercises in the second pager instead of starting
        // the coach.
        dialog.getDialog().findViewById(R.id.button_ActionChoiceDialog_List).performClick();
        idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondPager).getVisibility());
        RecyclerView list = null;
        // The recycler lives in a HistoryFragment; the last one found is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment) {
                list = f.getView().findViewById(R.id.horizontal_recycler_view2);
            }
        }
        List<Exercise> office = new ArrayList<>();
        for (Exercise e : Exercise.values()) {
            if (e.getCategory() == WorkoutType.OFFICE_WORKOUT) {
                office.add(e);
            }
        }
        // Fourteen office exercises are in the adapter, and the same set, order aside, is in
        // workoutList.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(new HashSet<>(office), new HashSet<>(MainActivity_EasyWorkout.workoutList));
        assertTrue(list.getChildCount() > 0);
        // Only rows that have been laid out are checked; each row is matched to its exercise by
        // adapter position, so the check holds whatever the list order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            Exercise shown = MainActivity_EasyWorkout.workoutList.get(list.getChildAdapterPosition(row));
            assertEquals(activity.getString(shown.getNameId()), text(row.findViewById(R.id.featureTitleText)));
            assertEquals(activity.getString(shown.getDescriptionId()), text(row.findViewById(R.id.featureSubtitleText)));
        }
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.secondPager).getVisibility());
    }

    @Test
    public void workoutListMatchesTypeAndBodyPart() {
        start();
        load(WorkoutType.HOME_WORKOUT, MuscleGroup.FULL_BODY);
        // Home with full body takes every exercise exactly once: the set equals all values and the
        // size equals the enum's length, so there are no duplicates.
        assertEquals(EnumSet.allOf(Exercise.class), EnumSet.copyOf(MainActivity_EasyWorkout.workoutList));
        assertEquals(Exercise.values().length, MainActivity_EasyWorkout.workoutList.size());

        load(WorkoutType.HOME_WORKOUT, MuscleGroup.ARMS);
        // Home with arms gives 19 exercises including DIPS3; the set matches the enum's home arms
        // entries, but the list order differs from declaration order.
        assertEquals(19, MainActivity_EasyWorkout.workoutList.size());
        assertTrue(MainActivity_EasyWorkout.workoutList.contains(Exercise.DIPS3));
        List<Exercise> declared = new ArrayList<>();
        for (Exercise e : Exercise.values()) {
            if (e.getCategory() == WorkoutType.HOME_WORKOUT && e.getBodyPart() == MuscleGroup.ARMS) {
                declared.add(e);
            }
        }
        assertEquals(new HashSet<>(declared), new HashSet<>(MainActivity_EasyWorkout.workoutList));
        assertNotEquals(declared, MainActivity_EasyWorkout.workoutList);

        // the seven-minute workout keeps its order
        load(WorkoutType.SEVEN_MIN, MuscleGroup.FULL_BODY);
        // The seven-minute exercises are the first twelve enum constants and come back in that
        // order.
        assertEquals(Arrays.asList(Exercise.values()).subList(0, 12), MainActivity_EasyWorkout.workoutList);
    }

    @Test
    public void loaderMapsEachNameToItsIcon() throws Exception {
        start();
        // execute fills the loader's static lists and map, and the lists follow enum order.
        new WorkoutLoader(activity).execute();
        assertEquals(Arrays.asList(WorkoutType.values()), WorkoutLoader.workoutTypes);
        assertEquals(Arrays.asList(MuscleGroup.values()), WorkoutLoader.bodyParts);
        for (WorkoutType t : WorkoutType.values()) {
            assertEquals(t.getIconRes(), (int) WorkoutLoader.resourceIds.get(activity.getString(t.getNameRes())));
        }
        for (MuscleGroup g : MuscleGroup.values()) {
            assertEquals(g.getIconRes(), (int) WorkoutLoader.resourceIds.get(activity.getString(g.getNameRes())));
        }
        // Besides one entry per type and group name, the map holds nothing else: 12 entries in
        // all.
        assertEquals(12, WorkoutLoader.resourceIds.size());

        // points come from field 7; records that do not parse are skipped
        WorkoutLoader.doneWorkouts = list("broken", record(R.string.workout_type_7min, R.string.ui_fly, 40),
                "a,b,c,d,e,f,g,x", record(R.string.workout_type_stretches, R.string.ui_fly, 2));
        // Only the two well-formed records count, 40 + 2 = 42: "broken" lacks fields, and "x" is
        // not a number.
        WorkoutLoader.computeTotalXpPoints();
        assertEquals(42, MainActivity_EasyWorkout.totalXpPoints);
    }

    @Test
    public void difficultyTiersFollowTheScore() {
        // Boundary scores: below 45 gives tier 1, 45 to 59 gives tier 2, and 60 and up gives tier
        // 3, the same for both exercises.
        int[] scores = {0, 44, 45, 59, 60, 100};
        int[] tiers = {1, 1, 2, 2, 3, 3};
        try {
            for (int i = 0; i < scores.length; i++) {
                MainActivity_EasyWorkout.difficultyScore = scores[i];
                assertEquals(tiers[i], Exercise.SQUAT.getDifficulty());
                assertEquals(tiers[i], Exercise.CRUNCH2.getDifficulty());
            }
        } finally {
            // The score is static and shared with later tests, so it is reset even when an
            // assertion fails.
            MainActivity_EasyWorkout.difficultyScore = 0;
        }
    }

    /**
     * Fills workoutList for the type and group, then backs out, leaving the main screen shown for
     * the next call.
     */
    private void load(WorkoutType type, MuscleGroup group) {
        MainActivity_EasyWorkout.currentWorkoutType = type;
        MainActivity_EasyWorkout.currentMuscleGroup = group;
        activity.showExerciseList();
        activity.onBackPressed();
    }
}
