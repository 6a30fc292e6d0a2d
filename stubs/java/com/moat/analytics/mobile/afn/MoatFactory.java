// Stand-in for the Moat viewability SDK: makes the stand-in trackers.
package com.moat.analytics.mobile.afn;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

public class MoatFactory {
    public static MoatFactory create() {
        return new MoatFactory();
    }

    public NativeDisplayTracker createNativeDisplayTracker(View view, Map<String, String> adIds) {
        MoatAnalytics.CALLS.add("createNativeDisplayTracker " + adIds);
        return new NativeDisplayTracker();
    }

    public ReactiveVideoTracker createCustomTracker(ReactiveVideoTrackerPlugin plugin) {
        MoatAnalytics.CALLS.add("createCustomTracker " + plugin.partnerCode);
        return new ReactiveVideoTracker();
    }

    public WebAdTracker createWebAdTracker(WebView webView) {
        MoatAnalytics.CALLS.add("createWebAdTracker");
        return new WebAdTracker();
    }
}
