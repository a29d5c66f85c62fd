package com.lorvaria.easyfitworkoutcoach;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

/**
 * Shared base of the Robolectric tests: AsyncTasks run on the calling thread (unless a test turns
 * to the app's own executors), and their results arrive when the main looper is idled. holdFrames()
 * keeps the wave's endless animation from moving the clock where timings count. Seeds the app's
 * storage and starts the activity as the host does.
 */
abstract class AppTestSupport {

    protected ActivityController<MainActivity_EasyWorkout> controller;
    protected MainActivity_EasyWorkout activity;
    private static boolean appExecutors;

    @Before
    public void runTasksInline() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        appExecutors = false;
        WorkoutLoader.doneWorkouts = new ArrayList<>();
        // FileProvider caches its roots, which name an earlier test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void resetSwitches() {
        InterstitialAd.testFill = false;
        MaxInterstitialAd.testFill = false;
    }

    /** Unpaused, each frame of the wave's animation moves the clock some 12 s at once. */
    static void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity's own preferences file. */
    static SharedPreferences mainPrefs() {
        return context().getSharedPreferences("mainActivityEasyWorkout", 0);
    }

    static void write(File file, String text) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    /** Writes the records file that WorkoutFileStore reads (one record per entry, ';'-separated). */
    static void seedRecords(String... records) throws Exception {
        StringBuilder text = new StringBuilder();
        for (String record : records) {
            text.append(record).append(";");
        }
        write(new File(context().getFilesDir(), "FILENAME_LISTOFALLDONEWORKOUTS.txt"), text.toString());
    }

    /** The records as stored now. */
    static List<String> storedRecords() {
        return new WorkoutFileStore(context()).readListFromFile("FILENAME_LISTOFALLDONEWORKOUTS");
    }

    /** A record in the app's eight-field form, dated today, with the given type and group titles. */
    static String record(int typeTitle, int groupTitle, int points) {
        String today = MainActivity_EasyWorkout.getTodayDate();
        return today + "," + DateUtils.getWeekOfYear(today) + "," + System.currentTimeMillis() + ","
                + context().getString(typeTitle) + "," + context().getString(groupTitle) + ",12.5,300," + points;
    }

    /** From here on AsyncTasks run on the app's own executors, and idle() waits for their threads. */
    static void useAppExecutors() {
        ShadowPausedAsyncTask.overrideExecutor(null);
        appExecutors = true;
    }

    /** Advances the main looper in bounded steps (the ad SDK stand-ins keep retrying while resumed). */
    static void idle(long millis) {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (long done = 0; done < millis; done += 100) {
            // Real time passes until no pool thread is at work, so what they post is there to run.
            if (appExecutors) {
                do {
                    LockSupport.parkNanos(10_000_000L);
                } while (pool.getActiveCount() > 0);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void idle() {
        idle(2000);
    }

    MainActivity_EasyWorkout start() {
        return start(new Intent(context(), MainActivity_EasyWorkout.class));
    }

    MainActivity_EasyWorkout start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity_EasyWorkout.class, intent);
        activity = controller.create().start().resume().visible().get();
        idle();
        return activity;
    }

    /** Clicks a view of the activity (found anywhere on screen) and lets the posts run. */
    void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    String text(int id) {
        return text(activity.findViewById(id));
    }

    static List<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
