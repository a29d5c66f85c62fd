// Stand-in for AppLovin's AppLovinSdkSettings: with no SDK behind it, the settings change nothing.
package com.applovin.sdk;

public class AppLovinSdkSettings {

    public void setLocationCollectionEnabled(boolean enabled) {
    }

    public void setMuted(boolean muted) {
    }
}
