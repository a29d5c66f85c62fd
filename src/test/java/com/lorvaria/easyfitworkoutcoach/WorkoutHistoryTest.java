/*
 * Checks the workout history fragment, its row dialog and the week-number rule. The first test
 * reads period totals and row contents. It then deletes a row through its dialog and sends another
 * row to a fake installed app, whose launcher activity is registered with the package manager
 * shadow. The second test gives each record a distinct power of two as its last field, so each
 * period's total is a bitmask that names exactly which records it holds. The third test checks
 * week numbers under US and German locales and the fallback to 1 for unreadable dates. Because
 * `ExerciseFragment.selectedIndex` and the default locale are static, both are reset after every
 * test.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Locale;
import java.util.function.Predicate;

/** Workout history (ExerciseFragment, WorkoutHistoryAdapter, ConfirmActionDialog) and week numbers. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryTest extends AppTestSupport {

    private final Locale locale = Locale.getDefault();

    @After
    public void resetPeriodAndLocale() {
        // The selected period is static and would otherwise carry over into the next test.
        ExerciseFragment.selectedIndex = 0;
        Locale.setDefault(locale);
    }

    @Test
    public void historyShowsThePeriodAndItsRowDeletesOrSendsTheRecord() throws Exception {
        // Two current records from the helper, plus one dated a year ago, built by hand with 3.25
        // in the sixth field, 61 in the seventh and 4 in the last.
        String first = record(R.string.workout_type_7min, R.string.ui_core, 5);
        String second = record(R.string.workout_type_stretches, R.string.ui_legs, 7);
        String yearAgo = MainActivity_EasyWorkout.getDateOneYearAgo();
        String old = yearAgo + "," + DateUtils.getWeekOfYear(yearAgo) + ",0,"
                + context().getString(R.string.ui_arms) + ",b,3.25,61,4";
        seedRecords(first, old, second);
        start();
        click(R.id.btn_category_home);

        // The default period lists only the two current records; the year-old one falls outside
        // it.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("10:0", text(R.id.winname));
        assertEquals("25.0", text(R.id.winDistance));
        assertEquals("12", text(R.id.windate));
        View top = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("7", ((TextView) top.findViewById(R.id.setsText)).getText().toString());
        assertEquals("5:0", ((TextView) top.findViewById(R.id.detailsText)).getText().toString());

        // Period 5 is last year, as `expected[5]` in the next test confirms. Only the old record
        // shows there: its 61 in the seventh field appears as "1:1", and its last field as 4.
        spinner().setSelection(5);
        idle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("1:1", text(R.id.winname));
        assertEquals("3.25", text(R.id.winDistance));
        assertEquals("4", text(R.id.windate));

        spinner().setSelection(0);
        idle();
        // Deleting row 0 removes `second`, the last record seeded, from storage, while `first` and
        // `old` stay in seeded order.
        clickInDialog(0, R.id.button_ConfirmActionDialog_Delete);
        assertEquals(list(first, old), storedRecords());
        assertEquals(1, list().getAdapter().getItemCount());

        // The target app is installed with a main launcher activity, so the Send button finds a
        // component to start.
        String app = "com.example.easyfitcaloriecounterpro";
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        shadowOf(activity.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(app, app + ".Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        // Row 0 is now `first`. Sending starts the fake app with the raw record and a fixed
        // package name as extras, and storage is left unchanged.
        clickInDialog(0, R.id.button_ConfirmActionDialog_Send);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(app, sent.getComponent().getPackageName());
        assertEquals(first, sent.getStringExtra("EASYCOACH_DATA_EXERCISE"));
        assertEquals("com.example.easyfitworkoutcoach", sent.getStringExtra("EASYCOACH_DATA_PACKAGENAME"));
        assertEquals(list(first, old), storedRecords());
    }

    @Test
    public void eachPeriodListsAndSumsItsOwnRecords() throws Exception {
        // Five dates: today, a week ago, a month ago, 15 June last year and 15 June two years ago.
        // Record i carries 1 << i in its last field.
        LocalDate t = LocalDate.now();
        LocalDate[] dates = {t, t.minusWeeks(1), t.minusMonths(1), LocalDate.of(t.getYear() - 1, 6, 15),
                LocalDate.of(t.getYear() - 2, 6, 15)};
        String[] records = new String[dates.length];
        for (int i = 0; i < dates.length; i++) {
            String date = dates[i].getDayOfMonth() + "." + dates[i].getMonthValue() + "." + dates[i].getYear();
            records[i] = date + "," + DateUtils.getWeekOfYear(date) + ",0," + context().getString(R.string.ui_arms)
                    + ",b,1.0,60," + (1 << i);
        }
        seedRecords(records);
        start();
        click(R.id.btn_category_home);
        YearMonth month = YearMonth.from(t), lastMonth = YearMonth.from(dates[2]);
        // Expected totals per period: today, last week, this month, last month, this year and last
        // year. A date such as `t.minusWeeks(1)` may share the current month, so month and year
        // sums are computed rather than fixed.
        int[] expected = {1, 2,
                sum(dates, d -> YearMonth.from(d).equals(month)),
                sum(dates, d -> YearMonth.from(d).equals(lastMonth)),
                sum(dates, d -> d.getYear() == t.getYear()),
                sum(dates, d -> d.getYear() == t.getYear() - 1)};
        // `windate` must equal the period's bitmask, and the row count must equal its set bits.
        // For example, a sum of 5 means records 0 and 2 and two rows.
        for (int period = 0; period < 6; period++) {
            spinner().setSelection(period);
            idle();
            assertEquals("period " + period, String.valueOf(expected[period]), text(R.id.windate));
            assertEquals(Integer.bitCount(expected[period]), list().getAdapter().getItemCount());
        }
    }

    @Test
    public void weekNumbersFollowTheLocaleAndFallBackToOne() {
        Locale.setDefault(Locale.US);
        assertEquals(1, DateUtils.getWeekOfYear("1.1.2026"));
        assertEquals(1, DateUtils.getWeekOfYear("28.12.2025"));
        assertEquals(52, DateUtils.getWeekOfYear("27.12.2025"));
        assertEquals(10, DateUtils.getWeekOfYear("05.03.2026"));
        Locale.setDefault(Locale.GERMANY);
        assertEquals(53, DateUtils.getWeekOfYear("1.1.2021"));
        assertEquals(1, DateUtils.getWeekOfYear("29.12.2025"));
        assertEquals(52, DateUtils.getWeekOfYear("28.12.2025"));
        assertEquals(1, DateUtils.getWeekOfYear("28.12"));
        assertEquals(1, DateUtils.getWeekOfYear("a.b.2025"));
    }

    /**
     * Adds 1 << i for each date the predicate accepts, which mirrors the sum the screen shows for
     * those records.
     */
    private static int sum(LocalDate[] dates, Predicate<LocalDate> inPeriod) {
        int sum = 0;
        for (int i = 0; i < dates.length; i++) {
            sum += inPeriod.test(dates[i]) ? 1 << i : 0;
        }
        return sum;
    }

    /**
     * Finds the shown `ExerciseFragment` among the activity's fragments, and fails the test if the
     * history is not on screen.
     */
    private ExerciseFragment fragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExerciseFragment) return (ExerciseFragment) f;
        }
        throw new AssertionError("history not shown");
    }

    private RecyclerView list() {
        return fragment().getView().findViewById(R.id.horizontal_recycler_view1);
    }

    private Spinner spinner() {
        return fragment().getView().findViewById(R.id.spinner);
    }

    /**
     * Reads text from the fragment's own view instead of the whole activity, so the ids resolve
     * inside the history screen.
     */
    @Override
    String text(int id) {
        return ((TextView) fragment().getView().findViewById(id)).getText().toString();
    }

    /**
     * Clicking a row opens the `MyDialog_ExportEasyFit` dialog. Its buttons are found through the
     * fragment's `getView`, unlike the `getDialog` lookups used elsewhere.
     */
    private void clickInDialog(int row, int button) {
        list().findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MyDialog_ExportEasyFit");
        dialog.getView().findViewById(button).performClick();
        idle();
    }
}
