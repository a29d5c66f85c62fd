// Stand-in for IronSource's IronSource: the app only reports its pause and resume, which no
// ad network here needs.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
