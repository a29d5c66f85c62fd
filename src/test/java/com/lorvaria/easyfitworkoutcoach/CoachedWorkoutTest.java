/*
 * Runs the workout coach inside MainActivity_EasyWorkout on Robolectric's main looper. Each test
 * sets rest and exercise seconds in the main preferences, opens the coach through the category
 * dialog or through startCoach, and advances the clock with idle so the countdown moves. Views are
 * read from the coach fragment through coachView, finished workouts from the stored
 * comma-separated records, and sound from the text-to-speech and tone shadows. In the records,
 * fields 5, 6 and 7 carry calories, seconds and points.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.List;
import java.util.Locale;

/** Job 2, the coached workout, and the coach's rules: pause, back press, skip, stop, calories. */
@RunWith(RobolectricTestRunner.class)
public class CoachedWorkoutTest extends AppTestSupport {

    @Before
    public void hold() {
        holdFrames();
    }

    @Test
    public void categoryDialogRunsCoachAndRecordsWorkout() throws Exception {
        // Two seconds of rest and two of work per exercise keep the run short: twelve exercises
        // take 12 * 4 = 48 s.
        mainPrefs().edit().putInt("restingTime", 2).putInt("exerciseTime", 2).commit();
        // One earlier record worth 95 points, so the XP counter starts at 95 and the new record is
        // stored second.
        seedRecords(record(R.string.workout_type_homeworkout, R.string.ui_core, 95));
        start();
        assertEquals("95 XP", text(activity.findViewById(R.id.numberOfXp)));
        // The badge count is read as the number before " / 13", so the test relies only on one
        // badge being added by the workout.
        int badges = Integer.parseInt(text(activity.findViewById(R.id.numberOfBadges)).split(" ")[0]);

        click(R.id.btn_category_7min);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_StartWorkout");
        assertEquals("7 Minute Workout - Full Body", text(dialog.getDialog().findViewById(R.id.text_ActionChoiceDialog_Title)));
        // Start opens the coach; the 1500 ms wait gives it time to show the first exercise.
        dialog.getDialog().findViewById(R.id.button_ActionChoiceDialog_Start).performClick();
        idle(1500);
        assertEquals("1 / 12", text(coachView(R.id.exerciseCounterTV)));
        // twelve exercises of 2 s rest and 2 s work
        idle(48000);

        // After the last exercise the stats panel shows a total time of 0:48, and the speed field
        // shows 12, the same figure the record stores as points.
        assertEquals(View.VISIBLE, coachView(R.id.llStats).getVisibility());
        assertEquals("0:48", text(coachView(R.id.totalTimeTV)));
        assertEquals("12", text(coachView(R.id.avgSpeedTV)));
        List<String> records = storedRecords();
        assertEquals(2, records.size());
        // Record fields are date, week of year, timestamp, workout type, body part, calories,
        // seconds and points, eight in all.
        String[] f = records.get(1).split(",");
        assertEquals(8, f.length);
        assertEquals(MainActivity_EasyWorkout.getTodayDate(), f[0]);
        assertEquals(String.valueOf(DateUtils.getWeekOfYear(f[0])), f[1]);
        assertEquals("7 Minute Workout", f[3]);
        assertEquals("Full Body", f[4]);
        // rest up to 10 s: 3.5 * 8 * 80 kg / 200 * 48 s / 60
        assertEquals(8.96, Double.parseDouble(f[5]), 0.001);
        assertEquals("48", f[6]);
        assertEquals("12", f[7]);
        // Twelve points, one per completed exercise, take the counter from 95 to 107.
        assertEquals("107 XP", text(activity.findViewById(R.id.numberOfXp)));
        assertEquals((badges + 1) + " / 13", text(activity.findViewById(R.id.numberOfBadges)));
    }

    @Test
    public void pauseAndBackPressHoldTheCountdown() {
        // Five-second phases, so the 1 to 3 s waits below stay inside one phase, and a change in
        // the wave's title shows the countdown moving.
        mainPrefs().edit().putInt("restingTime", 5).putInt("exerciseTime", 5).commit();
        startCoach(WorkoutType.SEVEN_MIN);
        idle(1500);
        MyWave wave = (MyWave) coachView(R.id.waveView);

        // a tap pauses and shows the controls; their close button resumes
        wave.performClick();
        // The title is captured right after the pause; had the countdown kept running, it would
        // differ 3 s later.
        String held = wave.centerTitle;
        idle(3000);
        assertEquals(held, wave.centerTitle);
        assertEquals(View.VISIBLE, coachView(R.id.coachControlsLayout).getVisibility());
        coachView(R.id.buttonPauseMinimize).performClick();
        idle(1000);
        assertEquals(View.GONE, coachView(R.id.coachControlsLayout).getVisibility());
        assertNotEquals(held, wave.centerTitle);

        // back opens the details and pauses; a second back keeps them; their close button resumes
        activity.onBackPressed();
        held = wave.centerTitle;
        idle(2000);
        // A second back press while the details are open must neither close them nor resume the
        // coach.
        activity.onBackPressed();
        idle(1000);
        assertEquals(held, wave.centerTitle);
        assertEquals(View.VISIBLE, coachView(R.id.exerciseDetailsLayout).getVisibility());
        coachView(R.id.buttonBottomClose).performClick();
        idle(1000);
        assertEquals(View.GONE, coachView(R.id.exerciseDetailsLayout).getVisibility());
        assertNotEquals(held, wave.centerTitle);

        // back with the controls shown hides them and resumes; the coach stays
        wave.performClick();
        held = wave.centerTitle;
        // Back first hides the controls and resumes rather than leaving the coach, so the main
        // pager stays visible.
        activity.onBackPressed();
        idle(1000);
        assertEquals(View.GONE, coachView(R.id.coachControlsLayout).getVisibility());
        assertNotEquals(held, wave.centerTitle);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainPager).getVisibility());
        // The pose animation of the current exercise has eight frames and runs while the coach
        // runs.
        AnimationDrawable pose = (AnimationDrawable) coachView(R.id.ivFullscreenPhoto1).getBackground();
        assertEquals(8, pose.getNumberOfFrames());
        assertTrue(pose.isRunning());

        // closing from the controls ends the coach and lets the wake lock go
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A tap pauses again, stopping the pose animation and opening the controls, whose back
        // button ends the coach.
        wave.performClick();
        idle(500);
        assertFalse(((AnimationDrawable) coachView(R.id.ivFullscreenPhoto1).getBackground()).isRunning());
        coachView(R.id.buttonBack).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mainPager).getVisibility());
        // coachView returns null once no coach fragment has a view, which shows the coach is gone.
        assertNull(coachView(R.id.waveView));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void skippedExercisesEarnNothingAndStopSubmitsTheRest() throws Exception {
        // One-second phases, so after the skip 2 s covers the rest and work of the second
        // exercise.
        mainPrefs().edit().putInt("restingTime", 1).putInt("exerciseTime", 1).commit();
        startCoach(WorkoutType.SEVEN_MIN);
        idle(500);
        // fab1 skips the first exercise: the counter moves to 2 / 12 and the title to wall sits.
        coachView(R.id.fab1).performClick();
        idle(500);
        assertEquals("2 / 12", text(coachView(R.id.exerciseCounterTV)));
        assertEquals(activity.getString(R.string.exercise_wall_sits), ((MyWave) coachView(R.id.waveView)).topTitle);
        idle(2000);
        // fab3 stops and submits what is done: 2 s and 1 point, since the skipped exercise earns
        // nothing.
        coachView(R.id.fab3).performClick();
        idle();
        List<String> records = storedRecords();
        assertEquals(1, records.size());
        String[] f = records.get(0).split(",");
        assertEquals("2", f[6]);
        assertEquals("1", f[7]);
        assertEquals("1", text(coachView(R.id.avgSpeedTV)));

        // stopping with only a skipped exercise behind closes the coach without a record
        coachView(R.id.buttonClose).performClick();
        idle();
        // startCoach reuses the running activity, so the record from the first run is still stored
        // when this one is counted.
        startCoach(WorkoutType.OFFICE_WORKOUT);
        idle(500);
        coachView(R.id.fab1).performClick();
        idle(500);
        coachView(R.id.fab3).performClick();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mainPager).getVisibility());
        assertEquals(1, storedRecords().size());
    }

    @Test
    public void caloriesFollowRestingTimeAndBodyWeight() throws Exception {
        // Body weight 60 kg replaces the default, and the 15 s rest falls in the 11 to 19 s band
        // of the calorie rule.
        mainPrefs().edit().putInt("restingTime", 15).putInt("exerciseTime", 1).putFloat("bodyWeight", 60f).commit();
        startCoach(WorkoutType.SEVEN_MIN);
        // 15 s of rest plus 1 s of work give the 16 s that the first record stores.
        idle(16500);
        coachView(R.id.fab3).performClick();
        idle(500);
        // Pausing and resuming the activity around the preference change lets the new 20 s rest
        // reach the next run, as the second record's 21 s and calorie factor show.
        controller.pause();
        mainPrefs().edit().putInt("restingTime", 20).commit();
        controller.resume();
        idle(500);
        // Restarts the coach after the stop so a second record is made.
        coachView(R.id.buttonStartCoach).performClick();
        idle(21500);
        coachView(R.id.fab3).performClick();
        idle(500);
        List<String> records = storedRecords();
        assertEquals(2, records.size());
        // 11 to 19 s rest: 3.5 * 5 * 60 kg / 200 * 16 s / 60; 20 s or more: 3.5 * 3.5 * ... * 21 s / 60
        assertEquals(1.4, Double.parseDouble(records.get(0).split(",")[5]), 0.001);
        assertEquals("16", records.get(0).split(",")[6]);
        // These give 1.28625 kcal for the 21 s run, against 1.4 kcal for the 16 s run.
        assertEquals(1.28625, Double.parseDouble(records.get(1).split(",")[5]), 0.001);
        assertEquals("21", records.get(1).split(",")[6]);
    }

    @Test
    public void cuesAreSpokenOnceTheEngineIsReadyElseBeeped() {
        // Four seconds of rest and three of work, so each 7.4 s wait covers one full exercise with
        // both countdowns.
        mainPrefs().edit().putInt("restingTime", 4).putInt("exerciseTime", 3).commit();
        startCoach(WorkoutType.SEVEN_MIN);
        idle(100);
        // The coach's engine is the last one created; its init listener is fired by hand to
        // control when speech becomes ready.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // an engine without the language sends the user to the speech settings
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        // With the default locale available, a second init makes the engine ready, and the cues
        // below are spoken with no tones.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(7400);
        // The order is the pause hint, then the rest countdown mixed with the exercise name and
        // "Get ready", then "Go!" and the work countdown.
        assertEquals(list("Tap the screen to pause", "3", activity.getString(R.string.exercise_jumping_jack), "2",
                "Get ready", "1", "Go!", "3", "2", "1"), tts.getSpokenTextList());
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());

        // without speech the last three seconds of each phase beep; with the sound off nothing does
        coachView(R.id.fab3).performClick();
        idle(500);
        // The restarted run gets a new engine whose init is never fired, so it has no speech and
        // beeps three times in each of its two phases.
        coachView(R.id.buttonStartCoach).performClick();
        idle(7400);
        assertEquals(6, ShadowToneGenerator.getPlayedTones().size());
        // The sound button is pressed while the coach still runs, and the setting carries into the
        // next restarted run.
        coachView(R.id.buttonSound).performClick();
        coachView(R.id.fab3).performClick();
        idle(500);
        coachView(R.id.buttonStartCoach).performClick();
        idle(7400);
        assertEquals(6, ShadowToneGenerator.getPlayedTones().size());
    }

    /**
     * Opens the coach directly, without the category dialog; it starts the activity only on the
     * first call, so a later call reuses the same activity and its stored records.
     */
    private void startCoach(WorkoutType type) {
        if (activity == null) {
            start();
        }
        MainActivity_EasyWorkout.currentWorkoutType = type;
        MainActivity_EasyWorkout.currentMuscleGroup = MuscleGroup.FULL_BODY;
        activity.showWorkoutCoach();
    }

    /** A view of the coach on screen (the last one started). */
    private View coachView(int id) {
        // Scans all fragments and keeps the match from the last coach fragment that has a view;
        // returns null when none has one or the id is absent.
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkoutCoachFragment && f.getView() != null) {
                found = f.getView().findViewById(id);
            }
        }
        return found;
    }
}
