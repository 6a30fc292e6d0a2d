/*
 * Tracks how visible a native display ad view is, through the Moat SDK. setTrackingParams must
 * supply a map before startTracking2, which builds one tracker for the passed View and starts it.
 * Further starts are ignored while that tracker exists. stopTracking2 ends and drops the tracker,
 * after which a new start can build another. Touch and click reports reach only a live tracker,
 * and SDK exceptions are logged rather than thrown to the caller.
 */
package com.briletix.adfalcon.android.sdk.viewability.moat;

import android.view.View;

import com.moat.analytics.mobile.afn.MoatAnalytics;
import com.moat.analytics.mobile.afn.MoatFactory;
import com.moat.analytics.mobile.afn.NativeDisplayTracker;
import com.briletix.adfalcon.android.sdk.util.SdkLogger;

import java.util.HashMap;

public class MoatNativeDisplayWrapper extends AbstractViewabilityTracker {

    private NativeDisplayTracker nativeTracker;
    /**
     * Static, so it is shared by all instances and the preparation call runs once however many
     * wrappers exist.
     */
    private static boolean prepared = false;

    private HashMap<String, String> trackingParams;


    public void prepareTracking2() {
        if (!prepared) {
            MoatAnalytics.getInstance().prepareNativeDisplayTracking("adfalconinappnativedisplay241335242035");
            prepared = true;
        }
    }

    @Override
    public void startTracking2(Object object) {
        try {
            if (nativeTracker == null && this.getTrackingParams() != null) {
                stopTracking2();
                // The object must be a View; anything else throws ClassCastException, which is
                // caught below and leaves no tracker.
                nativeTracker = MoatFactory.create().createNativeDisplayTracker((View) object, getTrackingParams());
                nativeTracker.startTracking();
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    @Override
    public void stopTracking2() {
        try {
            if (nativeTracker != null) {
                nativeTracker.stopTracking();
            }
            nativeTracker = null;
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public void reportTouch() {
        try {
            if (nativeTracker != null) {
                nativeTracker.reportUserInteractionEvent(NativeDisplayTracker.MoatUserInteractionType.TOUCH);
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public void reportClick() {
        try {
            if (nativeTracker != null) {
                nativeTracker.reportUserInteractionEvent(NativeDisplayTracker.MoatUserInteractionType.CLICK);
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    private HashMap<String, String> getTrackingParams() {
        return trackingParams;
    }

    /**
     * Params for tracking.
     *
     * @param trackingParams
     */
    public void setTrackingParams(HashMap<String, String> trackingParams) {
        this.trackingParams = trackingParams;
    }
}
