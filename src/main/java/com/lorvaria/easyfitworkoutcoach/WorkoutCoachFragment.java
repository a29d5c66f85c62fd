/*
 * Runs the guided workout screen over the shared workout list. Each exercise gets a rest countdown
 * and then an exercise countdown, and both are driven by one-second runnables that re-post
 * themselves on a single Handler. onViewCreated calls startPrepTimer, which calls
 * startExerciseTimer when its count reaches zero. That timer then advances currentExercise and
 * calls startPrepTimer again, or calls finishWorkout after the last exercise. Every tick reads the
 * static paused flag, so the menu, tap and back-press handlers pause or resume the countdowns by
 * setting it before they toggle the controls overlay. Spoken cues come from a TextToSpeech engine
 * with a beep fallback, and onDestroy clears queued ticks, shuts the engine down and releases the
 * wake lock.
 */
package com.lorvaria.easyfitworkoutcoach;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.safedk.android.utils.Logger;

import java.util.Locale;

/**
 * One instance handles every button click through onClick, receives engine readiness through
 * onInit, and pauses while the floating menu is open through onMenuToggle.
 */
public class WorkoutCoachFragment extends Fragment implements TextToSpeech.OnInitListener, View.OnClickListener, FloatingActionMenu.OnMenuToggleListener {

    private MyWave waveView;
    private TextView totalTimeTV, averageCaloriesTV, pointsTV, exerciseNameTV, exerciseDescriptionTV, exerciseCounterTV;
    private Button buttonSound;
    private MainActivity_EasyWorkout activity;
    private Handler timerHandler;
    /**
     * Static, so every instance shares it. While it is true, both tick loops keep rescheduling
     * themselves but skip drawing, speaking and decrementing, which holds the countdown where it
     * is.
     */
    private static boolean paused;
    /**
     * The two countdowns hold the seconds left in the current phase, and each is re-armed when its
     * phase ends. currentExercise indexes workoutList. totalTimeSec and totalPointsInt grow only
     * when an exercise runs to zero without a skip.
     */
    private int countdownPrep, countdownExercise, totalTimeSec, currentExercise;
    private TextToSpeech myTTS;
    private FloatingActionMenu floatingActionMenu;
    /**
     * Static, so releaseWakeLock acts on whichever lock was acquired last.
     */
    private static PowerManager.WakeLock wakeLock;
    private RelativeLayout exerciseDetailsLayout, llStats, coachLayout, coachCaptureLayout, coachControlsLayout;
    private int totalPointsInt;
    private ImageView exercisePhotoView1, exercisePhotoView2, exercisePhotoView3;
    private AnimationDrawable frameAnimation = new AnimationDrawable();
    /**
     * Set true only by onInit with a usable language, or by onActivityResult after the TTS
     * settings screen returns RESULT_OK. speak and announceCountdown both require it.
     */
    private boolean ttsIsInitialized;
    /**
     * Raw onInit status, which buttonSpeak checks before it lets speech be switched on.
     */
    private int ttsInitResultCode;
    private Button buttonTTS;

    /**
     * A partial wake lock keeps the CPU running, so the Handler ticks continue with the screen
     * off. The timeout of 10800000 ms (three hours) lets the system drop the lock even if
     * releaseWakeLock never runs. Any failure is only printed.
     */
    private void acquireWakeLock() {

        try {
            PowerManager pm = (PowerManager) this.activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EasyFitWorkoutCoach:WakeLockCoach");
            if (!wakeLock.isHeld()) {
                wakeLock.acquire(10800000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an eight-frame back-and-forth loop (frames 1, 2, 3, 4, 4, 3, 2, 1, each shown for the
     * exercise's duration) as the background of the main photo view. Posting with zero delay
     * defers the work, so paused is read after the caller has already set it. That lets
     * toggleControls rebuild the animation already stopped or running as needed.
     */
    private void startPoseAnimation() {
        // animate exercise with frames
        if (!MainActivity_EasyWorkout.workoutList.isEmpty() && currentExercise < MainActivity_EasyWorkout.workoutList.size() && currentExercise >= 0) {
            // An empty list or an out-of-range currentExercise leaves the current animation
            // untouched.
            final Exercise exercise = MainActivity_EasyWorkout.workoutList.get(currentExercise);
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        frameAnimation = (AnimationDrawable) exercisePhotoView1.getDrawable();
                        frameAnimation = null;
                        frameAnimation = new AnimationDrawable();
                        // Not one-shot, so the loop repeats until stop is called or the next
                        // rebuild replaces it.
                        frameAnimation.setOneShot(false);
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame1()), exercise.getDuration());
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame2()), exercise.getDuration());
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame3()), exercise.getDuration());
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame4()), exercise.getDuration());
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame4()), exercise.getDuration());
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame3()), exercise.getDuration());
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame2()), exercise.getDuration());
                        frameAnimation.addFrame(ContextCompat.getDrawable(activity, exercise.getFrame1()), exercise.getDuration());

                        exercisePhotoView1.setBackground(frameAnimation);

                        // Creating a new drawable on each call is what lets a pause stop the pose
                        // and a resume restart it.
                        if (!paused) {
                            frameAnimation.start();
                        } else {
                            frameAnimation.stop();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
    }

    /**
     * Runs the work phase for the current exercise, one tick per second for exerciseTime seconds.
     * The first tick recolors the wave and says go. At zero the exercise is scored unless a skip
     * set reset, and then the next rest phase starts or the workout finishes.
     */
    private void startExerciseTimer() {

        if (!MainActivity_EasyWorkout.workoutList.isEmpty() && currentExercise < MainActivity_EasyWorkout.workoutList.size() && currentExercise >= 0) {
            final Exercise exercise = MainActivity_EasyWorkout.workoutList.get(currentExercise);
            final String exerciseName = activity.getResources().getString(exercise.getNameId());

            timerHandler.postDelayed(new Runnable() {
                @SuppressLint("DefaultLocale")
                @Override
                public void run() {
                    try {

                        // Zero is reached either by counting down or because the skip button
                        // forced the count to 0.
                        if (countdownExercise <= 0) {
                            // reset exercise countdown and go to next exercise
                            if (!reset) {
                                // Each completed exercise adds its difficulty as points, plus the
                                // work time and rest time together; for example, exerciseTime 30
                                // and restingTime 10 add 40 seconds. A skipped exercise adds
                                // nothing and clears the flag.
                                totalPointsInt += exercise.getDifficulty();
                                totalTimeSec += MainActivity_EasyWorkout.exerciseTime + MainActivity_EasyWorkout.restingTime;
                            } else {
                                reset = false;
                            }

                            // Re-armed before moving on, so the next exercise's first tick sees
                            // the full count and runs its first-tick setup.
                            countdownExercise = MainActivity_EasyWorkout.exerciseTime;

                            timerHandler.removeCallbacksAndMessages(this);
                            // After the last index (4 in a list of five) the index wraps to 0 and
                            // the workout ends. Otherwise the rest phase for the next exercise
                            // begins.
                            if (currentExercise == MainActivity_EasyWorkout.workoutList.size() - 1) {
                                currentExercise = 0;
                                finishWorkout();
                            } else {
                                currentExercise++;
                                startPrepTimer();
                            }

                        } else {
                            // The runnable re-posts itself before the paused check, which keeps
                            // the loop alive while paused. A paused tick changes nothing, so the
                            // count resumes from the same second.
                            timerHandler.postDelayed(this, 1000);
                            if (!paused) {

                                // set waveview and progress
                                double progress = ((countdownExercise * 100.000) / MainActivity_EasyWorkout.exerciseTime);
                                // Runs only on the first tick of the phase, while the count still
                                // equals exerciseTime.
                                if (countdownExercise == MainActivity_EasyWorkout.exerciseTime) {

                                    int waveColor = ContextCompat.getColor(activity, R.color.colorAccent); // background color in case no theme color found
                                    final int themeColor = activity.getThemeColor(R.attr.colorPrimaryDark);
                                    // A theme color of -77 keeps the colorAccent fallback.
                                    if (themeColor != -77) {
                                        waveColor = themeColor;
                                    }

                                    waveView.setWaveColor(waveColor);
                                    waveView.setBottomTitle(activity.getString(R.string.timer_explanation_go));
                                    waveView.setTopTitle(exerciseName);

                                    // speak go!
                                    speak(activity.getString(R.string.timer_explanation_go));

                                }

                                // speak 3,2,1
                                announceCountdown(countdownExercise);

                                // The wave level drops from 100 toward 0; exerciseTime 30 with 15
                                // seconds left gives 15 * 100 / 30 = 50. The int cast drops any
                                // fraction.
                                waveView.setProgressValue((int) progress);

                                // decrease time after adding to view
                                String centerText1 = countdownExercise-- + activity.getString(R.string.sec);
                                // The label shows the value before the post-decrement, so a
                                // 30-second exercise reads 30 down to 1, and the zero tick only
                                // ends the phase.
                                waveView.setCenterTitle(centerText1);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
    }

    /**
     * Set by the skip button so the next zero in startExerciseTimer advances without scoring. It
     * is cleared there.
     */
    private boolean reset;

    /**
     * Rest phase before each exercise. It restarts the pose animation, then ticks once per second
     * for restingTime seconds with spoken cues, and at zero it re-arms countdownPrep and starts
     * the work phase. It is called from onViewCreated, after each completed exercise, and by skip.
     */
    private void startPrepTimer() {

        if (!MainActivity_EasyWorkout.workoutList.isEmpty() && currentExercise < MainActivity_EasyWorkout.workoutList.size() && currentExercise >= 0) {

            final Exercise exercise = MainActivity_EasyWorkout.workoutList.get(currentExercise);
            final String exerciseName = activity.getResources().getString(exercise.getNameId());

            // The pose for the upcoming exercise already plays during the rest.
            startPoseAnimation();

            timerHandler.postDelayed(new Runnable() {
                @SuppressLint("DefaultLocale")
                @Override
                public void run() {
                    try {

                        // A skip sets countdownPrep to 0, so this branch runs on the first tick
                        // and passes straight to the work timer.
                        if (countdownPrep <= 0) {
                            // reset prepCountdown and start the exercise timer
                            countdownPrep = MainActivity_EasyWorkout.restingTime;

                            timerHandler.removeCallbacksAndMessages(this);

                            startExerciseTimer();

                        } else {
                            // The runnable re-posts before the paused check, as in the work timer,
                            // so a pause freezes the rest count rather than ending it.
                            timerHandler.postDelayed(this, 1000);
                            if (!paused) {

                                // set waveview and progress
                                if (countdownPrep == MainActivity_EasyWorkout.restingTime) {

                                    // Runs only on the first rest tick, while countdownPrep still
                                    // equals restingTime.
                                    int waveColor = ContextCompat.getColor(activity, R.color.colorDarkGreen);
                                    waveView.setWaveColor(waveColor);
                                    waveView.setBottomTitle(activity.getString(R.string.timer_explanation_prepare));
                                    waveView.setTopTitle(exerciseName);
                                    waveView.setProgressValue(99);

                                    // Shows the one-based position, e.g. "3 / 8" for index 2 of
                                    // eight exercises.
                                    String centerText = (currentExercise + 1) + " / " + MainActivity_EasyWorkout.workoutList.size();
                                    exerciseCounterTV.setText(centerText);

                                }

                                // speak exercise details
                                if (countdownPrep == MainActivity_EasyWorkout.restingTime - 1) {
                                    // speak tap brightness
                                    speak(activity.getString(R.string.tap_to_turn_display_on_off));
                                }

                                // With restingTime 10, the three cues fall at 9, 8 and 7 seconds
                                // left, and announceCountdown adds 3, 2, 1. With a rest of 3
                                // seconds or less, the count never reaches some cue values while
                                // still above zero, so those cues are never spoken.
                                if (countdownPrep == MainActivity_EasyWorkout.restingTime - 2) {
                                    // speak name of upcoming exercise
                                    speak(exerciseName);
                                }

                                if (countdownPrep == MainActivity_EasyWorkout.restingTime - 3) {
                                    // speak get ready!
                                    speak(activity.getString(R.string.timer_explanation_prepare));
                                }

                                // speak 3,2,1
                                announceCountdown(countdownPrep);

                                // decrease time after adding to view
                                String centerText = countdownPrep-- + activity.getString(R.string.sec);
                                // The post-decrement shows restingTime down to 1 before the zero
                                // tick hands over.
                                waveView.setCenterTitle(centerText);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
    }

    /**
     * When at least one exercise scored, shows the stats panel and reports the result to the
     * activity. Otherwise it closes the coach without recording anything.
     */
    private void finishWorkout() {

        if (totalPointsInt > 0) {

            // calculate calories burned from the workout intensity, body weight and elapsed time
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The rest time picks the intensity factor: 10 seconds or less gives 8, above
                    // 10 and below 20 gives 5, and 20 or more gives 3.5.
                    double speedInterval = MainActivity_EasyWorkout.restingTime;
                    if (speedInterval > 10 && speedInterval < 20) {
                        speedInterval = 5;
                    } else if (speedInterval >= 20) {
                        speedInterval = 3.5;
                    } else {
                        speedInterval = 8;
                    }

                    double activitySpeed = 3.5 * speedInterval;
                    // Worked example: restingTime 15 gives a factor of 5, so activitySpeed is
                    // 17.5. With bodyWeight 70 and totalTimeSec 600, the result is 17.5 * 70 / 200
                    // * 10 = 61.25.
                    double averageCaloriesDouble = activitySpeed * MainActivity_EasyWorkout.bodyWeight / 200.0 * (totalTimeSec / 60.000);

                    showStats(totalTimeSec, averageCaloriesDouble, totalPointsInt);
                    // The same three values shown on screen are passed to the activity.
                    activity.submitWorkoutResult(totalTimeSec, averageCaloriesDouble, totalPointsInt);

                }
            }, 0);

        } else { // exit if no points
            activity.closeCurrentFragment();
        }

    }

    /**
     * A null token removes every pending callback and message on the Handler, so no tick touches
     * the views after destruction. The speech engine is stopped before it is shut down.
     */
    private void releaseResources() {

        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }

        if (myTTS != null) {
            myTTS.stop();
            myTTS.shutdown();
        }

        releaseWakeLock();

    }

    private void releaseWakeLock() {
        // wakeLock stays null when screenStayOn is off or acquisition failed, and a lock that has
        // timed out is no longer held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void applyBackground() {
        try {
            // A value of -666 leaves the layouts' own backgrounds in place. Any other value is
            // loaded once, and the same drawable is set on all four layouts.
            int background = activity.getThemeResId();
            if (background != -666) {
                Drawable drawable = ContextCompat.getDrawable(activity, background);
                coachControlsLayout.setBackground(drawable);
                coachLayout.setBackground(drawable);
                coachCaptureLayout.setBackground(drawable);
                exerciseDetailsLayout.setBackground(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
    private void showStats(int timeSeconds, double avgKcalDouble, int points) {
        llStats.setVisibility(View.VISIBLE);
        // "%.4s" keeps the first four characters of the number's text, so 61.25 shows as "61.2"
        // and 123.456 as "123.".
        String kcal = String.format("%.4s", avgKcalDouble);
        averageCaloriesTV.setText(kcal);
        pointsTV.setText(String.valueOf(points));

        String timeText;
        int seconds = 0;
        int minutes = timeSeconds / 60;
        if (timeSeconds >= 60) {
            seconds = timeSeconds % 60;
        } else {
            seconds = timeSeconds;
        }

        // Seconds are not zero-padded: 125 seconds shows "2:5" and 45 seconds shows "0:45".
        timeText = minutes + ":" + seconds;
        totalTimeTV.setText(timeText);

    }

    /**
     * Fills the details panel with the current exercise's name and description, plus its first and
     * fourth frames as still images.
     */
    private void showExerciseInfo() {

        if (!MainActivity_EasyWorkout.workoutList.isEmpty() && currentExercise < MainActivity_EasyWorkout.workoutList.size() && currentExercise >= 0) {
            try {
                int exerciseName = MainActivity_EasyWorkout.workoutList.get(currentExercise).getNameId();
                int exerciseDescription = MainActivity_EasyWorkout.workoutList.get(currentExercise).getDescriptionId();
                int frame1 = MainActivity_EasyWorkout.workoutList.get(currentExercise).getFrame1();
                int image = MainActivity_EasyWorkout.workoutList.get(currentExercise).getFrame4();
                exerciseNameTV.setText(activity.getString(exerciseName));
                exerciseDescriptionTV.setText(activity.getString(exerciseDescription));
                exercisePhotoView2.setBackgroundResource(frame1);
                exercisePhotoView3.setBackgroundResource(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openTtsSettings() {
        Intent intent = new Intent();
        // Opens the system text-to-speech settings screen. Request code 666 is the code
        // onActivityResult matches.
        intent.setAction("com.android.settings.TTS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResultSafely(activity, intent, 666);
    }

    /**
     * Stays silent unless the engine is ready and both the speech and sound flags are on.
     * QUEUE_ADD appends, so cues raised in the same tick play in order instead of cutting each
     * other off.
     */
    private void speak(String textToSpeach) {
        if (ttsIsInitialized && MainActivity_EasyWorkout.isTtsEnabled && MainActivity_EasyWorkout.isSoundEnabled) {
            // The four-argument overload is used on API 21 and above, the older three-argument one
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                myTTS.speak(textToSpeach, TextToSpeech.QUEUE_ADD, null, null);
            } else {

                myTTS.speak(textToSpeach, TextToSpeech.QUEUE_ADD, null);
            }
        }

    }

    /**
     * Only the counts 3, 2 and 1 produce output. They are spoken when speech is usable and
     * enabled, and are otherwise a beep if sound is on. With sound off there is neither.
     */
    private void announceCountdown(int countdown) {
        if (ttsIsInitialized && MainActivity_EasyWorkout.isTtsEnabled && MainActivity_EasyWorkout.isSoundEnabled) {
            if (countdown == 3 || countdown == 2 || countdown == 1) {
                speak(String.valueOf(countdown));
            }
        } else if (MainActivity_EasyWorkout.isSoundEnabled) {
            if (countdown == 3 || countdown == 2 || countdown == 1) {
                // A fresh generator plays a 150 ms beep on the alarm stream at full volume for
                // each count.
                ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                // Released once the beep has played, so each beep frees its native player.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toneGenerator.release();
                    }
                }, 200);
            }
        }
    }

    /**
     * Shows or hides the pause overlay. Callers set paused first, and startPoseAnimation reads it
     * later on the Handler, so the pose stops when the overlay opens paused and runs again when it
     * closes. Opening also refreshes the details panel.
     */
    private void toggleControls() {
        if (coachControlsLayout.getVisibility() == View.VISIBLE) {
            coachControlsLayout.setVisibility(View.GONE);

            waveView.resumeAnimation();
            startPoseAnimation();

        } else {
            coachControlsLayout.setVisibility(View.VISIBLE);

            waveView.pauseAnimation();
            startPoseAnimation();
            showExerciseInfo();
        }
    }

    /**
     * Called by the host on back press. An open menu closes first. If neither overlay is showing,
     * the details panel slides in and the timers pause. The last check is separate from that
     * chain, so whenever the controls overlay is up, it is closed and the timers resume.
     */
    public void handleBackPress() {

        if (floatingActionMenu.isOpened() && exerciseDetailsLayout.getVisibility() == View.GONE) { // menu is open while details are hidden: close the menu

            floatingActionMenu.close(true); // true animates the closing

        } else if (coachControlsLayout.getVisibility() == View.GONE && exerciseDetailsLayout.getVisibility() == View.GONE) { // controls or details are not shown, open details

            exerciseDetailsLayout.setVisibility(View.VISIBLE);

            waveView.pauseAnimation();

            ViewAnimations.slideIn(exerciseDetailsLayout, 300);
            paused = true;

        }

        if (coachControlsLayout.getVisibility() == View.VISIBLE) { // only close if controls are shown, not when details are shown

            paused = false;
            toggleControls();

        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast ties this fragment to that activity type; any other host throws
        // ClassCastException here.
        activity = (MainActivity_EasyWorkout) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the menu if open, clears paused and hides the overlay, so the countdown and
            // pose resume.
            case R.id.buttonPauseMinimize:
                if (floatingActionMenu.isOpened()) {
                    floatingActionMenu.close(true);
                }
                paused = false;
                toggleControls();
                break;
            case R.id.fab4:
                // Shows the details panel without changing paused itself.
                exerciseDetailsLayout.setVisibility(View.VISIBLE);
                ViewAnimations.slideIn(exerciseDetailsLayout, 300);
                break;
            case R.id.buttonShare:
                try {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    // The image file name combines the current workout type and today's date.
                    final String savedFileName = "EasyFitCoach_" + MainActivity_EasyWorkout.currentWorkoutType + "_" + MainActivity_EasyWorkout.getTodayDate() + ".png";
                    shareHelper.shareView(coachCaptureLayout, savedFileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.buttonBack:
                activity.closeCurrentFragment();
                break;
            case R.id.buttonStartCoach:
                // Opens a fresh coach instance in the pager, which restarts from the first
                // exercise.
                activity.showInMainPager(new WorkoutCoachFragment());
                break;
            case R.id.buttonClose:
                activity.closeCurrentFragment();
                break;
            case R.id.fab2:
                // paused is set before the toggle, so the rebuilt pose animation stops when the
                // overlay opens.
                paused = true;
                toggleControls();
                break;
            case R.id.buttonStop:
                // Ends the workout early. Totals cover only exercises already completed, and with
                // none, finishWorkout just closes the screen.
                toggleControls();
                paused = false;
                timerHandler.removeCallbacksAndMessages(null);
                finishWorkout();
                break;
            case R.id.buttonBottomClose:
                exerciseDetailsLayout.setVisibility(View.GONE);
                if (floatingActionMenu.isOpened()) {
                    floatingActionMenu.close(true);
                } else {
                    paused = false;
                    waveView.resumeAnimation();
                }
                break;
            case R.id.fab1:
                floatingActionMenu.close(true);
                // Skip works by forcing both counts to 0 and restarting the rest timer for the
                // same index. Its first tick falls through to the work timer, whose zero branch
                // sees reset, scores nothing and advances.
                reset = true;
                countdownPrep = 0;
                countdownExercise = 0;

                timerHandler.removeCallbacksAndMessages(null);
                startPrepTimer();

                break;
            case R.id.fab3:
                floatingActionMenu.close(true);
                // Finishes at once, with no overlay involved.
                timerHandler.removeCallbacksAndMessages(null);
                finishWorkout();

                break;
            case R.id.buttonSpeak:
                if (MainActivity_EasyWorkout.isTtsEnabled) {
                    MainActivity_EasyWorkout.isTtsEnabled = false;
                    buttonTTS.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_settings_voice_grey_24));
                } else {
                    // Speech can be switched on only if onInit reported success; otherwise the
                    // user is sent to the TTS settings. The flag is static on the activity, so the
                    // choice carries over to later coach screens.
                    if (ttsInitResultCode == TextToSpeech.SUCCESS) {
                        MainActivity_EasyWorkout.isTtsEnabled = true;
                        buttonTTS.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_settings_voice_24));
                    } else {
                        openTtsSettings();
                    }
                }
                break;
            case R.id.buttonSound:
                // Turning sound off silences both voice and beeps, because speak and
                // announceCountdown both check this flag.
                if (MainActivity_EasyWorkout.isSoundEnabled) {
                    MainActivity_EasyWorkout.isSoundEnabled = false;
                    buttonSound.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_volume_off_24));
                } else {
                    MainActivity_EasyWorkout.isSoundEnabled = true;
                    buttonSound.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_volume_up_24));
                }
                break;
            case R.id.frameLayout:
            case R.id.waveView:

                // Tapping the main area or the wave pauses the countdown and opens the controls
                // overlay.
                paused = true;
                toggleControls();

                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The engine is created before the view exists. onInit arrives later, and until then speak
        // drops every cue.
        myTTS = new TextToSpeech(activity, this);

        return inflater.inflate(R.layout.fragment_workout_coach, container, false); // false because parent layout exist already
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        ttsInitResultCode = status;
        if (status == TextToSpeech.SUCCESS) {
            // The engine uses the device's default language. Missing data or an unsupported
            // language keeps speech off and opens the settings screen. A failed init status leaves
            // speech off without opening anything.
            int result = myTTS.setLanguage(Locale.getDefault());

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                ttsIsInitialized = false;
                openTtsSettings();

            } else { // language supported
                ttsIsInitialized = true;

            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts at the first exercise, unpaused. Because paused is static, a value
        // left by an earlier instance would otherwise carry over.
        currentExercise = 0;
        paused = false;

        // main view
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
        // The same listener handles the main area and every button below, dispatching by view id
        // in onClick.
        frameLayout.setOnClickListener(this);

        coachLayout = view.findViewById(R.id.coachLayout);
        waveView = view.findViewById(R.id.waveView);
        waveView.setOnClickListener(this);
        totalTimeTV = view.findViewById(R.id.totalTimeTV);
        averageCaloriesTV = view.findViewById(R.id.avgCalTV);
        pointsTV = view.findViewById(R.id.avgSpeedTV);
        exerciseNameTV = view.findViewById(R.id.exerciseNameTV);
        exerciseDescriptionTV = view.findViewById(R.id.exerciseDifficultyTV);
        exerciseCounterTV = view.findViewById(R.id.exerciseCounterTV);
        buttonSound = view.findViewById(R.id.buttonSound);
        buttonSound.setOnClickListener(this);
        buttonTTS = view.findViewById(R.id.buttonSpeak);
        buttonTTS.setOnClickListener(this);
        Button buttonPauseMinimize = view.findViewById(R.id.buttonPauseMinimize);
        buttonPauseMinimize.setOnClickListener(this);
        Button buttonStop = view.findViewById(R.id.buttonStop);
        buttonStop.setOnClickListener(this);
        Button buttonBack = view.findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(this);
        Button buttonStartCoach = view.findViewById(R.id.buttonStartCoach);
        buttonStartCoach.setOnClickListener(this);
        Button buttonShare = view.findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(this);
        Button buttonBottomClose = view.findViewById(R.id.buttonBottomClose);
        buttonBottomClose.setOnClickListener(this);
        Button buttonClose = view.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(this);

        // layout
        llStats = view.findViewById(R.id.llStats);

        coachCaptureLayout = view.findViewById(R.id.coachCaptureLayout);
        coachControlsLayout = view.findViewById(R.id.coachControlsLayout);

        // exercise photos
        exercisePhotoView1 = view.findViewById(R.id.ivFullscreenPhoto1);
        exercisePhotoView2 = view.findViewById(R.id.ivFullscreenPhoto2);
        exercisePhotoView3 = view.findViewById(R.id.ivFullscreenPhoto3);

        // floating action button
        floatingActionMenu = view.findViewById(R.id.menu_plus);
        // Closing on an outside touch also fires onMenuToggle, which clears paused.
        floatingActionMenu.setVisibility(View.VISIBLE);
        floatingActionMenu.setClosedOnTouchOutside(true);
        FloatingActionButton fab;
        floatingActionMenu.setOnMenuToggleListener(this);
        fab = view.findViewById(R.id.fab1);    // Skip
        fab.setOnClickListener(this);
        fab = view.findViewById(R.id.fab2);    // Pause
        fab.setOnClickListener(this);
        fab = view.findViewById(R.id.fab3);     // Stop
        fab.setOnClickListener(this);
        fab = view.findViewById(R.id.fab4);    // Exercise details
        fab.setOnClickListener(this);

        // details layout
        exerciseDetailsLayout = view.findViewById(R.id.exerciseDetailsLayout);

        if (MainActivity_EasyWorkout.isTtsEnabled) {
            buttonTTS.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_settings_voice_24));
        } else {
            buttonTTS.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_settings_voice_grey_24));
        }

        if (MainActivity_EasyWorkout.isSoundEnabled) {
            buttonSound.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_volume_up_24));
        } else {
            buttonSound.setBackground(ContextCompat.getDrawable(activity, R.drawable.ic_volume_off_24));
        }

        // start
        timerHandler = new Handler();
        // new Handler() binds to this thread's Looper, so every tick and view update runs here.
        // Both counts are armed before the first tick, because the first-tick setup checks for the
        // full value.
        countdownPrep = MainActivity_EasyWorkout.restingTime;
        countdownExercise = MainActivity_EasyWorkout.exerciseTime;
        totalPointsInt = 0;

        if (MainActivity_EasyWorkout.screenStayOn) {
            // The wake lock is taken only when the screen-stay-on setting is enabled.
            acquireWakeLock();
        }

        // The first rest tick is posted with zero delay, so the background below is applied before
        // any tick draws.
        startPrepTimer();

        applyBackground();

    }

    /**
     * Logs a fixed message, returns without effect on a null intent, and otherwise starts the
     * activity with the given request code.
     */
    public static void startActivityForResultSafely(@NonNull ComponentActivity componentActivity, @Nullable Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onMenuToggle(boolean opened) {
        // Opening the floating menu pauses the countdowns and closing it resumes them, whichever
        // way the menu was closed.
        if (opened) {
            // floating button menu opened
            paused = true;
        } else {
            // floating button menu closed
            paused = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 666 from openTtsSettings is handled. RESULT_OK marks speech usable,
        // and any other result leaves it as it was.
        if (requestCode == 666) {

            if (resultCode == Activity.RESULT_OK) {
                // language installed
                ttsIsInitialized = true;

            }

        }

    }


}
