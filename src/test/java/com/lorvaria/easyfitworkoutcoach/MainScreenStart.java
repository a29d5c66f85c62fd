package com.lorvaria.easyfitworkoutcoach;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (see README): does the host's part, building MainActivity_EasyWorkout through its
 * lifecycle and running the main looper for a few seconds, then prints the main screen. Not named
 * like a test, so the suite does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStart {

    @Test
    public void start() throws Exception {
        MainActivity_EasyWorkout activity = Robolectric.buildActivity(MainActivity_EasyWorkout.class)
                .create().start().resume().visible().get();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MyWave wave = activity.findViewById(R.id.wave);
        System.out.println("Week's progress (wave): " + wave.centerTitle);
        print(activity, "Weight", R.id.weightText, R.id.weightLabel);
        print(activity, "Weight change", R.id.weightDiffText, R.id.weightLabel);
        print(activity, "Waist", R.id.waistText, R.id.waistLabel);
        print(activity, "Waist change", R.id.waistDiffText, R.id.waistLabel);
        print(activity, "BMI", R.id.bmiText, 0);
        print(activity, "Weekly XP", R.id.weeklyXpLabel, 0);
        print(activity, "Total XP", R.id.numberOfXp, 0);
        print(activity, "Badges", R.id.numberOfBadges, 0);
    }

    private static void print(MainActivity_EasyWorkout activity, String name, int textId, int unitId) {
        String unit = unitId == 0 ? "" : " " + ((TextView) activity.findViewById(unitId)).getText();
        System.out.println(name + ": " + ((TextView) activity.findViewById(textId)).getText() + unit);
    }
}
