// Stand-in for AppLovin's AppLovinSdkSettings: keeps what it is given.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean locationCollectionEnabled = true;
    private boolean muted;

    public void setLocationCollectionEnabled(boolean enabled) {
        locationCollectionEnabled = enabled;
    }

    public boolean isLocationCollectionEnabled() {
        return locationCollectionEnabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
