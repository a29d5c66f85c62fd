// Stand-in for AppLovin MAX's MaxAd: passed to the listener; the app reads nothing from it.
package com.applovin.mediation;

public class MaxAd {
}
