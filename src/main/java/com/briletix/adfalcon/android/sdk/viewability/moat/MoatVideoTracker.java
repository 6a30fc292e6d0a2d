/*
 * Reports a video ad's playback to the Moat SDK through a custom reactive video tracker.
 * trackVideo is the entry point: it stores the ad metadata and keeps a soft reference to the
 * MediaPlayer. When it gets valid input and no tracker exists yet, it creates one and hands it the
 * metadata, duration and view. The report methods then turn playback milestones into events
 * stamped with the player's current position, while volume and view changes go straight to the
 * tracker. stopTracking2 ends and drops the tracker so a later trackVideo can build a new one.
 */
package com.briletix.adfalcon.android.sdk.viewability.moat;

import android.media.MediaPlayer;
import android.view.View;

import com.moat.analytics.mobile.afn.MoatAdEvent;
import com.moat.analytics.mobile.afn.MoatAdEventType;
import com.moat.analytics.mobile.afn.MoatFactory;
import com.moat.analytics.mobile.afn.ReactiveVideoTracker;
import com.moat.analytics.mobile.afn.ReactiveVideoTrackerPlugin;
import com.briletix.adfalcon.android.sdk.util.SdkLogger;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MoatVideoTracker extends AbstractViewabilityTracker {
    private ReactiveVideoTracker videoTracker;
    private HashMap<String, String> adParams;

    /**
     * Held softly so this tracker does not keep the player alive; once the player is collected,
     * events are dropped with a log line instead of being sent.
     */
    private SoftReference<MediaPlayer> playerRef;


    /**
     * Does nothing; tracking is started from trackVideo instead.
     */
    @Override
    public void startTracking2(Object object) {

    }

    @Override
    public void stopTracking2() {
        try {
            if (videoTracker != null) {
                SdkLogger.log("Moat-stopTracking");
                videoTracker.stopTracking();
                videoTracker = null;
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public void createTracker() {
        try {
            SdkLogger.log("Moat-createCustomTracker");
            videoTracker = MoatFactory.create().createCustomTracker(new ReactiveVideoTrackerPlugin("adfalconinappnativevideo484423715130"));
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public void trackVideo(HashMap<String, String> metadata, int itemDuration, View targetView,MediaPlayer player) {

        try {
            SdkLogger.log("Moat-new MediaPlayer");

            // The reference is replaced on every call, even when the checks below fail, so events
            // read the latest player.
            playerRef = new SoftReference<>(player);
            // A call needs metadata, a positive itemDuration and a view. With an itemDuration of 0
            // it still stores the player but creates no tracker.
            if (metadata != null && itemDuration > 0 && targetView != null) {

                setAdParams(metadata);
                // An existing tracker is kept, so repeated calls only update the player reference
                // and the ad params.
                if (videoTracker == null) {
                    // The player's duration is used unless it is -1, which means unknown. Then
                    // itemDuration applies: a player value of -1 with itemDuration 15000 sends
                    // 15000. It is read before the tracker is made, so a player that can't tell
                    // leaves no tracker behind that a later call would skip.
                    int duration = player.getDuration() != -1 ? player.getDuration() : itemDuration;
                    createTracker();

                    SdkLogger.log("Moat-trackVideoAd");
                    videoTracker.trackVideoAd(metadata, duration, targetView);
                }
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public void setTargetView(View targetView) {
        try {
            if (videoTracker != null)
                videoTracker.changeTargetView(targetView);
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    /**
     * Sends one event only when a tracker exists and the player is still reachable, stamped with
     * the player's position in milliseconds at the moment of the report. A value of -1 means
     * reading the position failed, and such events are skipped rather than sent with a bad time.
     */
    private void dispatchEvent(MoatAdEventType type) {

        try {
            if (videoTracker != null) {
                if (playerRef != null && playerRef.get() != null) {
                    Integer position = -1;
                    try {
                        position = playerRef.get().getCurrentPosition();

                    } catch (Exception ex) {
                        SdkLogger.log("Moat-Failed to dispatchEvent: " + type + " - " + ("Moat-No Media Player Found"));
                    }

                    if (position != -1) {
                        SdkLogger.log("Moat-dispatchEvent: " + type);
                        MoatAdEvent event = new MoatAdEvent(type, position);

                        videoTracker.dispatchEvent(event);
                    }
                } else {
                    SdkLogger.log("Moat-Failed to dispatchEvent: " + type + " - " + ("Moat-No Media Player Found"));
                }
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    /**
     * Each report method maps one playback milestone to its SDK event type and goes through
     * dispatchEvent's checks.
     */
    public void reportStart() {
        dispatchEvent(MoatAdEventType.AD_EVT_START);
    }

    public void reportFirstQuartile() {
        dispatchEvent(MoatAdEventType.AD_EVT_FIRST_QUARTILE);
    }

    public void reportMidPoint() {
        dispatchEvent(MoatAdEventType.AD_EVT_MID_POINT);

    }

    public void reportThirdQuartile() {
        dispatchEvent(MoatAdEventType.AD_EVT_THIRD_QUARTILE);
    }

    public void reportComplete() {
        dispatchEvent(MoatAdEventType.AD_EVT_COMPLETE);
    }

    public void reportPaused() {
        dispatchEvent(MoatAdEventType.AD_EVT_PAUSED);
    }

    public void reportPlaying() {
        dispatchEvent(MoatAdEventType.AD_EVT_PLAYING);
    }

    public void reportStopped() {
        dispatchEvent(MoatAdEventType.AD_EVT_STOPPED);
    }

    public void reportSkipped() {
        dispatchEvent(MoatAdEventType.AD_EVT_SKIPPED);
    }

    /**
     * The volume is passed as given; the muted and unmuted reports below use the SDK's own
     * constants.
     */
    public void setVolume(Double volume) {
        try {
            if (videoTracker != null) {
                SdkLogger.log("Moat-setPlayerVolume: " + volume);
                videoTracker.setPlayerVolume(volume);
            }
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public void reportVolumeMuted() {
        try {
            setVolume(MoatAdEvent.VOLUME_MUTED);
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public void reportVolumeUnmuted() {
        try {
            setVolume(MoatAdEvent.VOLUME_UNMUTED);
        } catch (Exception ex) {
            SdkLogger.logException(ex);
        }
    }

    public HashMap<String, String> getAdParams() {
        return adParams;
    }

    public void setAdParams(HashMap<String, String> adParams) {
        this.adParams = adParams;
    }
}
