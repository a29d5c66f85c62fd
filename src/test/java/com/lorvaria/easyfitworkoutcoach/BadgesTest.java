/*
 * Robolectric tests of the statistics screen's badges. Each test seeds workout records, opens
 * WorkoutStatsFragment, and checks its images, percent fields and BadgeDialog against the "<n> /
 * 13" counter. rec() builds eight-field records on a January 2020 day at a chosen hour. stats()
 * puts the records straight into WorkoutLoader.doneWorkouts before clicking the statistics button.
 * assertCount reads the counter after the screen and again after a pause and resume, so two
 * separate counts must agree.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import info.abdolahi.CircularMusicProgressBar;

/** Badges: WorkoutStatsFragment's images, counts and BadgeDialog, against BadgeTask's count. */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest extends AppTestSupport {

    /**
     * Thirteen image ids, matching the counter's denominator; the first test pairs each with its
     * expected drawable by index.
     */
    private static final int[] IMAGES = {R.id.first_percent_image, R.id.second_percent_image,
            R.id.third_percent_image, R.id.fourth_percent_image, R.id.type_coverage_image,
            R.id.pair_coverage_image, R.id.repeat_image, R.id.first_type_image, R.id.second_type_image,
            R.id.third_type_image, R.id.fourth_type_image, R.id.none_recent_image, R.id.none_skipped_image};

    @Test
    public void badgeImagesFollowTheRecordsAndABadgeShowsItsPercent() throws Exception {
        // One stretches record at 06:30 on 1 January worth 100 points.
        seedRecords(rec(R.string.workout_type_stretches, R.string.ui_fly, 1, 6, 30, 100));
        start();
        // Two badges are earned: the first points badge (silver) and the hour-6 badge
        // (none_recent), as the expected images below show.
        assertEquals("2 / 13", badgeText());
        View screen = shown().getView();
        int[] expected = {R.drawable.easyfit_silver, R.drawable.easyfit_gold_empty,
                R.drawable.easyfit_bronze_empty, R.drawable.easyfit_diamond_empty,
                R.drawable.easyfit_type_coverage_empty, R.drawable.easyfit_pair_coverage_empty,
                R.drawable.easyfit_repeat_empty, R.drawable.easyfit_first_type_empty,
                R.drawable.easyfit_second_type_empty, R.drawable.easyfit_third_type_empty,
                R.drawable.easyfit_fourth_type_empty, R.drawable.easyfit_none_recent,
                R.drawable.easyfit_none_skipped_empty};
        for (int i = 0; i < IMAGES.length; i++) {
            ImageView image = screen.findViewById(IMAGES[i]);
            assertEquals("badge " + i, expected[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertEquals("2 / 13", badgeText());

        assertEquals("Badge earned!", badge(screen, R.id.first_percent_layout));
        assertEquals(100f, progress().getValue(), 0);
        // Okay closes the dialog, so the tag lookup then finds no fragment.
        dialog().getView().findViewById(R.id.button_BadgeDialog_Okay).performClick();
        idle();
        assertNull(dialog());
        // 100 points give 20 on the second badge, consistent with its 500-point threshold in the
        // next test.
        assertEquals("20 %", badge(screen, R.id.second_percent_layout));
        assertEquals(20f, progress().getValue(), 0);
        // Dismissed directly so the next badge click opens a fresh dialog.
        dialog().dismiss();
        idle();
        assertEquals("Badge earned!", badge(screen, R.id.none_recent_layout));
    }

    @Test
    public void pointBadgesNeedTheirThresholds() throws Exception {
        start();
        // The percents are not capped: 99 points give firstPercent 99 and no badge, and 500 points
        // give 500.
        WorkoutStatsFragment f = stats(at(99));
        assertEquals(99, f.firstPercent);
        assertCount(0);
        // 99 + 401 = 500 points: 500 of the first threshold, 100 of the second (500), 50 of the
        // third (1000) and 10 of the fourth (5000), so two badges.
        f = stats(at(99), at(401));
        assertEquals(500, f.firstPercent);
        assertEquals(100, f.secondPercent);
        assertEquals(50, f.thirdPercent);
        assertEquals(10, f.fourthPercent);
        assertCount(2);
        // 4999 * 100 / 5000 truncates to 99, so the fourth badge needs the full 5000 points and
        // then makes four.
        assertEquals(99, stats(at(4999)).fourthPercent);
        assertCount(3);
        stats(at(5000));
        assertCount(4);
    }

    @Test
    public void typeBadgesCountField3AndCoverTypesPairsAndOneDay() throws Exception {
        start();
        int[] groups = {R.string.ui_fly, R.string.ui_core, R.string.ui_glutes, R.string.ui_legs,
                R.string.ui_chest, R.string.ui_back, R.string.ui_arms, R.string.ui_shoulders};
        List<String> records = new ArrayList<>();
        // There are 50 office-workout records cycling through all eight groups on days 1 to 28.
        // They make 50 of the type's 50 and eight type-group pairs, so thirdTypePercent is 100.
        for (int i = 0; i < 50; i++) {
            records.add(rec(R.string.workout_type_office_workout, groups[i % 8], 1 + i % 28, 12, 0, 0));
        }
        // There are 49 homeworkout records on days 29 and 30, one short of 50, so
        // fourthTypePercent is 49 * 100 / 50 = 98.
        for (int i = 0; i < 49; i++) {
            records.add(rec(R.string.workout_type_homeworkout, R.string.ui_fly, i < 24 ? 29 : 30, 12, 0, 0));
        }
        // One stretches record and one 7min record give 1 of 50 each (2 %) and complete all four
        // types.
        records.add(rec(R.string.workout_type_stretches, R.string.ui_fly, 1, 12, 0, 0));
        records.add(rec(R.string.workout_type_7min, R.string.ui_fly, 1, 12, 0, 0));
        WorkoutStatsFragment f = stats(records.toArray(new String[0]));
        assertEquals(2, f.firstTypePercent);
        assertEquals(2, f.secondTypePercent);
        assertEquals(100, f.thirdTypePercent);
        assertEquals(98, f.fourthTypePercent);
        assertEquals(100, f.typeCoverage);
        assertEquals(100, f.pairCoverage);
        assertEquals(100, f.repeatPercent);
        assertCount(4);
        // Dropping the last three records leaves two of four types, so typeCoverage is 50. Nine
        // pairs remain instead of eleven, and 9 * 100 / 11 truncates to 81.
        f = stats(records.subList(0, 98).toArray(new String[0]));
        assertEquals(50, f.typeCoverage);
        assertEquals(81, f.pairCoverage);
        assertEquals(96, f.repeatPercent);
        // Only the office type badge stays earned; homeworkout now has 48 records and reaches 96.
        assertCount(1);
    }

    @Test
    public void hourBadgesNeedAWorkoutInTheirHour() throws Exception {
        start();
        int type = R.string.workout_type_7min, group = R.string.ui_core;
        // The times sit just outside hours 6 and 23: 5:59, 7:00 and 22:59, so neither hour badge
        // is earned and no points are scored.
        View screen = stats(rec(type, group, 1, 5, 59, 0), rec(type, group, 1, 7, 0, 0),
                rec(type, group, 1, 22, 59, 0)).getView();
        assertEquals(R.drawable.easyfit_none_recent_empty, image(screen, R.id.none_recent_image));
        assertEquals(R.drawable.easyfit_none_skipped_empty, image(screen, R.id.none_skipped_image));
        assertCount(0);
        // An unearned hour badge's dialog shows its percent, here 0 %.
        assertEquals("0 %", badge(screen, R.id.none_skipped_layout));
        // Dismissed so the next stats() call begins without an open badge dialog.
        dialog().dismiss();
        // 6:59 and 23:00 fall in those hours and earn both badges, which makes the count two.
        screen = stats(rec(type, group, 1, 6, 59, 0), rec(type, group, 1, 23, 0, 0)).getView();
        assertEquals(R.drawable.easyfit_none_recent, image(screen, R.id.none_recent_image));
        assertEquals(R.drawable.easyfit_none_skipped, image(screen, R.id.none_skipped_image));
        assertCount(2);
        // The other ends of the same hours, 6:00 and 23:59, count too.
        stats(rec(type, group, 1, 6, 0, 0), rec(type, group, 1, 23, 59, 0));
        assertCount(2);
    }

    /** A record on day.1.2020 at hour:minute local time. */
    private static String rec(int type, int group, int day, int hour, int minute, int points) {
        // Month index 0 is January. The millisecond value becomes the third field, after the date
        // text and week 1, and before the two titles, 1.0, 60 and the points.
        long time = new GregorianCalendar(2020, 0, day, hour, minute).getTimeInMillis();
        return day + ".1.2020,1," + time + "," + context().getString(type) + "," + context().getString(group)
                + ",1.0,60," + points;
    }

    private static String at(int points) {
        return rec(R.string.workout_type_7min, R.string.ui_core, 1, 12, 0, points);
    }

    /** Shows the badge screen over the given records. */
    private WorkoutStatsFragment stats(String... records) {
        // The loaded list is replaced directly, so no records file is read for this screen.
        WorkoutLoader.doneWorkouts = list(records);
        return shown();
    }

    private WorkoutStatsFragment shown() {
        // The fragment is found by type among the manager's fragments; if the click showed none,
        // the test fails with an AssertionError.
        click(R.id.btn_category_statistics);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkoutStatsFragment) return (WorkoutStatsFragment) f;
        }
        throw new AssertionError("badges not shown");
    }

    /** The badge count after the badge screen, and BadgeTask's after a resume, agree. */
    private void assertCount(int count) {
        assertEquals(count + " / 13", badgeText());
        // The pause and resume start the recount, and idle lets its result reach the counter
        // before the second read.
        controller.pause().resume();
        idle();
        assertEquals(count + " / 13", badgeText());
    }

    private String badgeText() {
        return ((TextView) activity.findViewById(R.id.numberOfBadges)).getText().toString();
    }

    private static int image(View screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String badge(View screen, int layout) {
        // Clicking a badge's layout opens the BadgeDialog under tag MyDialog_BadgeCongrats, whose
        // title is returned.
        screen.findViewById(layout).performClick();
        idle();
        return ((TextView) dialog().getView().findViewById(R.id.text_badgeDialogTitle)).getText().toString();
    }

    private DialogFragment dialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MyDialog_BadgeCongrats");
    }

    private CircularMusicProgressBar progress() {
        // The progress ring inside the badge dialog that is currently shown.
        return dialog().getView().findViewById(R.id.badge_item_progressBar);
    }
}
