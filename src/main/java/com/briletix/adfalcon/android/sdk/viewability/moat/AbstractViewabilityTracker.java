package com.briletix.adfalcon.android.sdk.viewability.moat;

/**
 * Common shape of the viewability trackers: start with the tracked object, stop.
 */
public abstract class AbstractViewabilityTracker {

    /**
     * Both hooks are abstract, so each tracker supplies its own start and stop.
     */
    public abstract void startTracking2(Object object);

    public abstract void stopTracking2();
}
