/*
 * Checks the main screen's figures after starting MainActivity_EasyWorkout with seeded preferences
 * and records: weight, waist and their change since the first entry, BMI, total XP, badges and the
 * weekly progress wave. The same figures are checked again after switching the static system to
 * imperial and refreshing through pause and resume. It also checks the treat progress and time
 * that setTreat derives from the week's XP, and the static time and date formatters against
 * Calendar.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The main screen's figures in both unit systems, the time-to-treat figures, and the time and date formats. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

    /** A stretches record dated today at noon (so no early or late badge). */
    static String noonRecord(int points) {
        // Fields follow the eight-field record format: date, week, timestamp, type, body part,
        // 12.5 kcal, 300 s and the given points.
        String today = MainActivity_EasyWorkout.getTodayDate();
        Calendar noon = Calendar.getInstance();
        // Only the hour is changed; minutes and seconds stay those of the current time.
        noon.set(Calendar.HOUR_OF_DAY, 12);
        return today + "," + DateUtils.getWeekOfYear(today) + "," + noon.getTimeInMillis() + ","
                + context().getString(R.string.workout_type_stretches) + "," + context().getString(R.string.ui_fly)
                + ",12.5,300," + points;
    }

    private void assertBody(String weight, String weightDiff, String weightUnit, String waist, String waistDiff, String waistUnit) {
        assertEquals(weight, text(R.id.weightText));
        assertEquals(weightDiff, text(R.id.weightDiffText));
        assertEquals(weightUnit, text(R.id.weightLabel));
        assertEquals(waist, text(R.id.waistText));
        assertEquals(waistDiff, text(R.id.waistDiffText));
        assertEquals(waistUnit, text(R.id.waistLabel));
        // BMI stays metric in both systems: 80 / 1.7² = 27.68, shown as 27.6, so the value is cut
        // to one decimal rather than rounded.
        assertEquals("27.6", text(R.id.bmiText));
    }

    @Test
    public void startShowsBodyFiguresXpBadgesAndWeekInBothUnitSystems() throws Exception {
        // Latest and first values give the changes, 80 - 85 = -5.0 kg and 85 - 90 = -5.0 cm; 170
        // under chosenCm_2 is the height behind the BMI, and 200 is the best week's XP.
        mainPrefs().edit().putFloat("lastDailyWeightValue", 80f).putFloat("firstDailyWeightValue", 85f)
                .putFloat("lastDailyWaistValue", 85f).putFloat("firstDailyWaistValue", 90f)
                .putFloat("chosenCm_2", 170f).putInt("highestWeeklyXP", 200).commit();
        seedRecords(noonRecord(40), noonRecord(40), noonRecord(40));
        start();
        assertBody("80.0", "-5.0", "kg", "85.0", "-5.0", "cm");
        assertEquals("120 XP", text(R.id.numberOfXp));
        // Three records of 40 give 120 XP, and the wave shows 120 / 200 = 60 % of the best week.
        assertEquals("1 / 13", text(R.id.numberOfBadges));
        MyWave wave = activity.findViewById(R.id.wave);
        assertEquals(60, wave.progress);
        assertEquals("60 %", wave.centerTitle);

        MainActivity_EasyWorkout.chosenGlobalSystem = activity.getString(R.string.imperial_txt);
        controller.pause().resume();
        idle();
        // 176.0 lbs = 80 * 2.2 and -11.00 = -5 * 2.2; waist 85 / 2.54 = 33.46 in, and -5 / 2.54 =
        // -1.9685 is shown as -1.96.
        assertBody("176.0", "-11.00", "lbs", "33.46", "-1.96", "in");
    }

    @Test
    public void timeToTreatFollowsTheMissingXp() throws Exception {
        // Two noon records give this week 200 XP.
        seedRecords(noonRecord(100), noonRecord(100));
        start();
        String weeks = " " + activity.getString(R.string.weeksToReachTreat) + ",   ";
        String days = " " + activity.getString(R.string.daysToReachTreat);
        activity.setTreat(400, "Cake");
        idle();
        assertEquals(50f, MainActivity_EasyWorkout.weekProgressPercent, 0f);
        // Progress is the week's XP over the treat cost, 200 / 400 = 50 %; the 200 XP still
        // missing take 2.5 days, 80 XP a day as these cases show.
        assertEquals("0" + weeks + "2.5" + days, MainActivity_EasyWorkout.totalTimeToReachTreat);
        activity.setTreat(1200, "Trip");
        idle();
        assertEquals(16f, MainActivity_EasyWorkout.weekProgressPercent, 0f);
        // 200 / 1200 shows as 16 %; the missing 1000 XP take 12.5 days, split as 1 week and 5.5
        // days.
        assertEquals("1" + weeks + "5.5" + days, MainActivity_EasyWorkout.totalTimeToReachTreat);
        activity.setTreat(100, "Tea");
        idle();
        assertEquals(200f, MainActivity_EasyWorkout.weekProgressPercent, 0f);
        // With more XP than the cost, the percentage goes past 100 and the time is zero.
        assertEquals("0" + weeks + "0.0" + days, MainActivity_EasyWorkout.totalTimeToReachTreat);
    }

    @Test
    public void timeAndDateFormats() {
        // Minutes and seconds with no padding and no hours: 125 gives "2:5" and 3660 gives "61:0".
        assertEquals("0:59", MainActivity_EasyWorkout.formatSeconds(59));
        assertEquals("2:5", MainActivity_EasyWorkout.formatSeconds(125));
        assertEquals("61:0", MainActivity_EasyWorkout.formatSeconds(3660));
        assertEquals("2:5", MainActivity_EasyWorkout.formatSecondsString("125"));
        // A string that is not a whole number of seconds gives "0:0".
        assertEquals("0:0", MainActivity_EasyWorkout.formatSecondsString("1:5"));

        SimpleDateFormat form = new SimpleDateFormat("d.M.yyyy");
        // Dates use day.month.year without leading zeros, and the earlier dates are today moved
        // back with Calendar.add.
        assertEquals(form.format(Calendar.getInstance().getTime()), MainActivity_EasyWorkout.getTodayDate());
        assertEquals(ago(form, Calendar.DATE, 7), MainActivity_EasyWorkout.getDateOneWeekAgo());
        assertEquals(ago(form, Calendar.MONTH, 1), MainActivity_EasyWorkout.getDateOneMonthAgo());
        assertEquals(ago(form, Calendar.YEAR, 1), MainActivity_EasyWorkout.getDateOneYearAgo());
    }

    private static String ago(SimpleDateFormat form, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, -amount);
        return form.format(cal.getTime());
    }
}
