package com.lorvaria.easyfitworkoutcoach;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Receives the weekly alarm of each reminder weekday and posts the workout reminder.
 */
public class Alert_Rcvr_ExerciseReminder extends BroadcastReceiver {

    private static final String CHANNEL_ID = "easyfit_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        postReminder(context, R.string.reminder_exercise_text, 2);
    }

    /**
     * Posts a notification with the given text under the given id; a tap opens the main screen.
     * From API 26 on a notification needs a channel, which is created first.
     */
    static void postReminder(Context context, int textId, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent openApp = new Intent(context, MainActivity_EasyWorkout.class);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pi = PendingIntent.getActivity(context, notificationId, openApp, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_workout_type_clock)
                .setContentTitle(context.getString(R.string.easy_fitness_coach))
                .setContentText(context.getString(textId))
                .setContentIntent(pi)
                .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }
}
