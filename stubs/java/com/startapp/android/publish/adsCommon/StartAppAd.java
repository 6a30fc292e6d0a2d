// Stand-in for the StartApp ad SDK: it shows no splash and no automatic interstitials anyway.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
