// Stand-in for Google Mobile Ads' AdRequest: with no ad server, the extras given per adapter
// (e.g. "npa" for non-personalized ads) reach nobody and are not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle bundle) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
