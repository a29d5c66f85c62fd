// Stand-in for the AdColony adapter of Google Mobile Ads mediation: hands out the one
// AdColonyAppOptions the privacy settings are written to.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
