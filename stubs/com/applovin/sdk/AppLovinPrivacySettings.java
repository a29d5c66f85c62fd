// Stand-in for AppLovin's AppLovinPrivacySettings: keeps the consent and privacy flags so they
// can be read back.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean ageRestrictedUser;
    private static boolean doNotSell;

    /**
     * The context is ignored and the flag is kept only in memory, whereas the SDK saves it.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent() {
        return hasUserConsent;
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
        ageRestrictedUser = restricted;
    }

    public static boolean isAgeRestrictedUser() {
        return ageRestrictedUser;
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }

    public static boolean isDoNotSell() {
        return doNotSell;
    }
}
