// Stand-in for the Moat viewability SDK: a tracker of a native display ad that only logs its calls.
package com.moat.analytics.mobile.afn;

public class NativeDisplayTracker {
    public enum MoatUserInteractionType { TOUCH, CLICK }

    NativeDisplayTracker() {
    }

    public void startTracking() {
        MoatAnalytics.CALLS.add("native.startTracking");
    }

    public void stopTracking() {
        MoatAnalytics.CALLS.add("native.stopTracking");
    }

    public void reportUserInteractionEvent(MoatUserInteractionType type) {
        MoatAnalytics.CALLS.add("native." + type);
    }
}
