/*
 * Robolectric tests of the main activity's consent dialog, banner fallback, interstitial overlay
 * and ad spacing, built on AppTestSupport. create() pauses the choreographer and does not idle, so
 * each test controls exactly how much looper time passes between checks. One test clicks the
 * consent button and checks the AppLovin, AdColony and preference records. One follows the banner
 * from AdMob to MAX and an interstitial through its overlay. One calls the private spacing rule by
 * reflection.
 */
package com.lorvaria.easyfitworkoutcoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The first start's consent dialog, the banner and interstitial hand-overs, and the four-minute ad spacing. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndConsentTest extends AppTestSupport {

    private void create() {
        holdFrames();
        // Unlike AppTestSupport.start(), this chain calls postCreate, skips visible(), and leaves
        // the looper unidled for the timed checks.
        controller = Robolectric.buildActivity(MainActivity_EasyWorkout.class).create().start().postCreate(null).resume();
        activity = controller.get();
    }

    @Test
    public void firstStartAsksConsentAndHandsItToTheNetworks() {
        // Both networks start with consent refused, so the asserts after the click show that the
        // dialog changed them.
        AppLovinPrivacySettings.setHasUserConsent(false, context());
        AdColonyAppOptions adColony = AdColonyMediationAdapter.getAppOptions();
        adColony.setPrivacyConsentString("GDPR", "0");
        create();
        idle(100);
        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyUpdate_GDPR");
        assertTrue(privacy.getDialog().isShowing());
        privacy.getDialog().findViewById(R.id.setupUserMessagingPlatformButton).performClick();
        assertTrue(AppLovinPrivacySettings.hasUserConsent());
        assertEquals(Boolean.TRUE, adColony.getPrivacyFrameworkRequired("GDPR"));
        assertEquals("1", adColony.getPrivacyConsentString("GDPR"));
        idle();
        // After idling, the dialog fragment is removed from the manager, not just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyUpdate_GDPR"));
        // The preference asserts come after pause, where the test expects the consent flag and
        // timestamp to be stored.
        controller.pause();
        assertTrue(mainPrefs().getBoolean("userHasConsented", false));
        assertTrue(mainPrefs().getLong("consentTimeStamp", 0) > 0);
    }

    @Test
    public void bannerFallsBackToMaxAndInterstitialsKeepTheirSpacing() {
        InterstitialAd.testFill = true;
        create();
        // Child 1 of the AdMob container is the banner view whose visibility is tracked.
        View admob = ((ViewGroup) activity.findViewById(R.id.adMobAdView_mainAds)).getChildAt(1);
        View max = activity.findViewById(R.id.applovinAdView_main);
        // At 700 ms the AdMob banner is still up; 200 ms later it has given way to the MAX banner.
        idle(700);
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertEquals(View.GONE, max.getVisibility());
        idle(200);
        assertEquals(View.GONE, admob.getVisibility());
        assertEquals(View.VISIBLE, max.getVisibility());

        View overlay = activity.findViewById(R.id.interstitialOverlay);
        View pager = activity.findViewById(R.id.mainPager);
        // While the interstitial shows, the overlay is visible and the pager gone. After idling,
        // the show time is stored and the two views swap back.
        activity.findViewById(R.id.btnWeight).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        idle();
        long shown = mainPrefs().getLong("fullScreenShownTime", -1);
        assertTrue(shown > 0);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());

        // The second click falls inside the spacing window, so no overlay appears and
        // fullScreenShownTime keeps its first value.
        activity.onBackPressed();
        controller.pause().resume();
        idle();
        activity.findViewById(R.id.btnWeight).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, pager.getVisibility());
        idle();
        assertEquals(shown, mainPrefs().getLong("fullScreenShownTime", -1));
    }

    @Test
    public void fullScreenAdsComeAtMostEveryFourMinutes() throws Exception {
        create();
        // shouldShowFullScreenAd is private, so reflection is used to call it.
        Method rule = MainActivity_EasyWorkout.class.getDeclaredMethod("shouldShowFullScreenAd");
        rule.setAccessible(true);
        // 239 000 ms ago is one second short of four minutes (240 000 ms), so no ad; 241 000 ms is
        // past it.
        mainPrefs().edit().putLong("fullScreenShownTime", System.currentTimeMillis() - 239_000).commit();
        assertFalse((Boolean) rule.invoke(activity));
        mainPrefs().edit().putLong("fullScreenShownTime", System.currentTimeMillis() - 241_000).commit();
        assertTrue((Boolean) rule.invoke(activity));
    }
}
