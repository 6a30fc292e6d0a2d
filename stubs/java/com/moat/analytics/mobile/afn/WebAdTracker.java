// Stand-in for the Moat viewability SDK: a tracker of a WebView ad that only logs its calls.
package com.moat.analytics.mobile.afn;

public class WebAdTracker {
    WebAdTracker() {
    }

    public void startTracking() {
        MoatAnalytics.CALLS.add("web.startTracking");
    }

    public void stopTracking() {
        MoatAnalytics.CALLS.add("web.stopTracking");
    }
}
