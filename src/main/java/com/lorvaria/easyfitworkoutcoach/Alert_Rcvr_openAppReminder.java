package com.lorvaria.easyfitworkoutcoach;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the inactivity alarm and posts the reminder to open the app.
 */
public class Alert_Rcvr_openAppReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Alert_Rcvr_ExerciseReminder.postReminder(context, R.string.reminder_open_app_text, 1);
    }
}
