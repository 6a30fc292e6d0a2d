// Stand-in for the Moat viewability SDK: a tracker of a video ad that only logs its calls.
package com.moat.analytics.mobile.afn;

import android.view.View;

import java.util.Map;

public class ReactiveVideoTracker {
    ReactiveVideoTracker() {
    }

    public boolean trackVideoAd(Map<String, String> adIds, Integer duration, View view) {
        MoatAnalytics.CALLS.add("video.trackVideoAd " + duration);
        return true;
    }

    public void changeTargetView(View view) {
        MoatAnalytics.CALLS.add("video.changeTargetView");
    }

    public void dispatchEvent(MoatAdEvent event) {
        MoatAnalytics.CALLS.add("video." + event.eventType + "@" + event.adPlayhead);
    }

    public void setPlayerVolume(Double volume) {
        MoatAnalytics.CALLS.add("video.volume " + volume);
    }

    public void stopTracking() {
        MoatAnalytics.CALLS.add("video.stopTracking");
    }
}
