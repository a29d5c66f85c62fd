// Stand-in for AppLovin's AppLovinSdkConfiguration: without a server the user's region is not
// known, so the consent dialog state is UNKNOWN.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.UNKNOWN;
    }
}
