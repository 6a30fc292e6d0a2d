// Stand-in for the Moat viewability SDK: nothing is measured or sent; every call of the stand-in is logged in CALLS.
package com.moat.analytics.mobile.afn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoatAnalytics {
    /**
     * What was called, in order, e.g. "native.startTracking" or "video.AD_EVT_START@1200".
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void prepareNativeDisplayTracking(String partnerCode) {
        CALLS.add("prepareNativeDisplayTracking " + partnerCode);
    }
}
