// Stand-in for the Moat viewability SDK: names the partner whose video tracker is made.
package com.moat.analytics.mobile.afn;

public class ReactiveVideoTrackerPlugin {
    final String partnerCode;

    public ReactiveVideoTrackerPlugin(String partnerCode) {
        this.partnerCode = partnerCode;
    }
}
