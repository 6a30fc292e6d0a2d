/*
 * Wraps a Moat SDK web ad tracker around a WebView. createTracker must run first. Start then
 * begins tracking on the stored tracker, and stop ends it and drops the reference, so later starts
 * do nothing until createTracker runs again. SDK exceptions are logged, not thrown.
 */
package com.briletix.adfalcon.android.sdk.viewability.moat;

import android.webkit.WebView;

import com.moat.analytics.mobile.afn.MoatFactory;
import com.moat.analytics.mobile.afn.WebAdTracker;
import com.briletix.adfalcon.android.sdk.util.SdkLogger;

public class MoatWebTracker extends AbstractViewabilityTracker {
    private WebAdTracker webTracker;

    public WebAdTracker getWebTracker() {
        return webTracker;
    }

    public void createTracker(WebView webView) {
        try {
            this.webTracker = MoatFactory.create().createWebAdTracker(webView);
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }

    }

    @Override
    public void startTracking2(Object object) {
        // The object argument is ignored; the view comes from createTracker.
        try {
            if (this.getWebTracker() != null) {
                this.getWebTracker().startTracking();
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    @Override
    public void stopTracking2() {
        try {
            if (this.getWebTracker()!= null) {
                this.getWebTracker().stopTracking();
                webTracker = null;

            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }
}
