/*
 * Walks the reminders panel, opened from the settings, through one full use. Monday and Friday are
 * ticked at 07:15, the inactivity switch is turned on with 3 days, and the panel is saved. The
 * scheduled alarms are then read back from Robolectric's alarm manager shadow, told apart only by
 * their repeat interval. Reopening the panel must show the stored ticks, and unticking Friday must
 * cancel its alarm. Finally both remaining alarms are fired and both reminder texts must be among
 * the posted notifications.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Reminder settings (job 11): weekday alarms, the inactivity alarm and the receivers' notifications. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends AppTestSupport {

    /**
     * One day in milliseconds, 86,400,000. The `L` suffix makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Filters every scheduled alarm by exact repeat interval, which separates the weekly weekday
     * alarms (7 × `DAY`) from the inactivity alarm (3 × `DAY` here). It builds a fresh list on
     * each call, so it must be called again after each save.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms(long interval) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.interval == interval) found.add(alarm);
        }
        return found;
    }

    private CheckBox box(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void daysSetAndCancelAlarmsAndReceiversNotify() {
        start();
        click(R.id.fabSettings);
        click(R.id.settings_reminders_button);
        box(R.id.mondayBox).setChecked(true);
        box(R.id.fridayBox).setChecked(true);
        ((NumberPicker) activity.findViewById(R.id.hoursPicker)).setValue(7);
        ((NumberPicker) activity.findViewById(R.id.minutesPicker)).setValue(15);
        ((CompoundButton) activity.findViewById(R.id.reminderSwitch)).setChecked(true);
        ((TextView) activity.findViewById(R.id.valueInput)).setText("3");
        // Saving is what schedules the alarms; ticking boxes alone schedules nothing the test
        // checks.
        click(R.id.saveButton);
        // Two ticked days must give exactly two weekly alarms, one per day.
        List<ShadowAlarmManager.ScheduledAlarm> weekly = alarms(7 * DAY);
        assertEquals(2, weekly.size());
        // The Calendar uses the default time zone, so the hour and minute read back match the
        // picker values 7 and 15.
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(weekly.get(0).triggerAtTime);
        assertEquals(7, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, first.get(Calendar.MINUTE));
        // The "3" typed into `valueInput` must yield one alarm repeating every 3 × 86,400,000 =
        // 259,200,000 ms.
        assertEquals(1, alarms(3 * DAY).size());
        List<Integer> days = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : weekly) {
            first.setTimeInMillis(alarm.triggerAtTime);
            days.add(first.get(Calendar.DAY_OF_WEEK));
            // Each first trigger must fall in the coming seven days, so it is the next occurrence
            // of its weekday.
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis() && alarm.triggerAtTime <= System.currentTimeMillis() + 7 * DAY);
        }
        assertTrue(days.contains(Calendar.MONDAY) && days.contains(Calendar.FRIDAY));

        // reopened, the stored ticks come back; Friday unticked cancels its alarm
        click(R.id.settings_reminders_button);
        // The Monday tick comes back from storage when the panel reopens.
        assertTrue(box(R.id.mondayBox).isChecked());
        box(R.id.fridayBox).setChecked(false);
        click(R.id.saveButton);
        // After the second save only Monday's weekly alarm remains, so saving also cancels the
        // alarm of an unticked day.
        assertEquals(1, alarms(7 * DAY).size());
        first.setTimeInMillis(alarms(7 * DAY).get(0).triggerAtTime);
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK));
        // Ticks are stored per day in `reminders_PreffFile`, under keys such as `isChecked_Mo`.
        assertTrue(context().getSharedPreferences("reminders_PreffFile", 0).getBoolean("isChecked_Mo", false));

        // `fireAlarm` delivers each alarm's pending intent to its receiver, and `idle` lets the
        // broadcasts run before notifications are read.
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        alarmManager.fireAlarm(alarms(7 * DAY).get(0));
        alarmManager.fireAlarm(alarms(3 * DAY).get(0));
        idle();
        List<String> texts = new ArrayList<>();
        // Collects the content text of every posted notification. Only the presence of both texts
        // is checked, not their order or count.
        for (Notification n : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            texts.add(shadowOf(n).getContentText().toString());
        }
        assertTrue(texts.contains(activity.getString(R.string.reminder_exercise_text)));
        assertTrue(texts.contains(activity.getString(R.string.reminder_open_app_text)));
    }
}
