/*
 * Checks the viewability wrappers against MoatAnalytics, whose static CALLS list records each call
 * made into it, in order. Each test drives a wrapper through allowed and out-of-order calls, then
 * compares CALLS with the one expected sequence. ServerTestBase supplies the Robolectric runner
 * and fresh per-test state, and clear() empties CALLS so an earlier test's calls do not leak in.
 */
package com.briletix.adfalcon.android.sdk.viewability.moat;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;

import com.jalrino.appsmart.ServerTestBase;
import com.moat.analytics.mobile.afn.MoatAnalytics;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MoatWrappersTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    private final HashMap<String, String> params = new HashMap<>();

    @Before
    public void clear() {
        MoatAnalytics.CALLS.clear();
        // JUnit makes a new instance for each test, so params holds just this one key each time.
        params.put("level1", "adv7");
    }

    @Test
    public void nativeDisplayPreparesOnceTracksWithParamsAndReportsInteractions() {
        MoatNativeDisplayWrapper first = new MoatNativeDisplayWrapper(), second = new MoatNativeDisplayWrapper();
        first.prepareTracking2();
        second.prepareTracking2();
        View ad = new View(app);
        first.startTracking2(ad);
        first.reportTouch();
        first.setTrackingParams(params);
        first.startTracking2(ad);
        first.startTracking2(ad);
        first.reportTouch();
        first.reportClick();
        first.stopTracking2();
        first.reportClick();
        second.setTrackingParams(params);
        second.startTracking2("not a view");
        second.reportClick();
        // Traced against the calls: prepare appears once for two wrappers. The start and touch
        // made before setTrackingParams record nothing, and the two starts after it yield one
        // tracker creation and one startTracking. The click after stopTracking2 is dropped, and
        // second, given a non-View, records nothing.
        assertEquals(asList("prepareNativeDisplayTracking adfalconinappnativedisplay241335242035",
                "createNativeDisplayTracker {level1=adv7}", "native.startTracking", "native.TOUCH",
                "native.CLICK", "native.stopTracking"), MoatAnalytics.CALLS);
    }

    @Test
    public void videoTrackerMadeOnceFallsBackToItemDurationAndSkipsUnreadablePositions() throws Exception {
        MediaPlayer live = player("live", -1);
        MoatVideoTracker video = new MoatVideoTracker();
        View target = new View(app);
        video.reportStart();
        video.trackVideo(null, 15000, target, live);
        video.trackVideo(params, 0, target, live);
        video.trackVideo(params, 15000, target, live);
        video.trackVideo(params, 15000, target, live);
        video.reportStart();
        video.reportVolumeMuted();
        video.setTargetView(new View(app));
        // EMULATE makes the released player answer as a real one in an invalid state, so the
        // midpoint report finds no readable position and records nothing.
        shadowOf(live).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        live.release();
        video.reportMidPoint();
        video.stopTracking2();
        video.reportComplete();
        video.reportVolumeUnmuted();
        new MoatVideoTracker().trackVideo(params, 15000, target, player("clip", 30000));
        // Traced: calls before tracking, with null params, or with duration 0 on the -1 player
        // record nothing. The second valid trackVideo adds nothing, and complete and unmute after
        // stopTracking2 are dropped. The fresh tracker logs the clip's own 30000 rather than the
        // 15000 passed, while the -1 player took the passed 15000.
        assertEquals(asList("createCustomTracker adfalconinappnativevideo484423715130", "video.trackVideoAd 15000",
                "video.AD_EVT_START@0", "video.volume 0.0", "video.changeTargetView", "video.stopTracking",
                "createCustomTracker adfalconinappnativevideo484423715130", "video.trackVideoAd 30000"), MoatAnalytics.CALLS);
    }

    private static MediaPlayer player(String name, int duration) throws Exception {
        String url = "http://127.0.0.1/" + name;
        // Registers fake media for the url so prepare() succeeds and the player reports the given
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        return player;
    }

    @Test
    public void webTrackerStartsAndStopsOnlyWithATracker() {
        MoatWebTracker web = new MoatWebTracker();
        web.startTracking2(null);
        web.stopTracking2();
        web.createTracker(new WebView(app));
        web.startTracking2(null);
        web.stopTracking2();
        web.startTracking2(null);
        web.stopTracking2();
        // Before createTracker neither call records anything, and the second start and stop pair
        // after the first stop records nothing either.
        assertEquals(asList("createWebAdTracker", "web.startTracking", "web.stopTracking"), MoatAnalytics.CALLS);
    }
}
