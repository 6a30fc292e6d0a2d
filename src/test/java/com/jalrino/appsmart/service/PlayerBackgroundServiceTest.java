package com.jalrino.appsmart.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.activity.HomeActivity;
import com.jalrino.appsmart.activity.RadioActivity;
import com.jalrino.appsmart.activity.RadioActivityTest;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.downloader.DownloadHandlerTest;
import com.jalrino.appsmart.stubserver.StubServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlayerBackgroundServiceTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayerBackgroundService service;
    private boolean started;

    @Before
    public void setUp() {
        // These statics outlive a single test in the same JVM, so each one is set back here; 512 *
        // 1024 = 524288 bytes per second.
        StubServer.setStreamBytesPerSecond(512 * 1024);
        App.setCurrentPlayingRadioID(-1);
        RadioActivity.notAvailable = false;
        // Any MediaPlayer created here reports a 5000 ms duration and prepares with a 0 ms delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        service = Robolectric.buildService(PlayerBackgroundService.class).create().get();
    }

    @After
    public void tearDown() {
        // Tests that never call start skip stopAll.
        if (started) service.stopAll();
    }

    private void start(String url) {
        // Uses startId 1 for the first start; tap delivers its intents with startId 2.
        service.onStartCommand(new Intent(app, PlayerBackgroundService.class).setAction("startforeground").putExtra("url", url), 0, 1);
        started = true;
    }

    /** Taps a notification button and, as the host, hands the started-service intent to the service. */
    private void tap(int button) {
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4001);
        View views = n.contentView.apply(app, null);
        // Cleared so that getNextStartedService returns the intent from this click rather than an
        // older one.
        shadowOf(app).clearStartedServices();
        assertTrue(views.findViewById(button).performClick());
        // Robolectric only records the started service, so the intent is delivered here by hand.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
    }

    @Test
    public void notificationShowsTitleItsButtonsDriveTheServiceAndTapOpensThePlayer() throws Exception {
        App.setCurrentPlayingTitle("Aurora Pop FM");
        App.setCurrentPlayingRadioID(1);
        start(StubServer.start().baseUrl() + "stream/1");
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(4001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Aurora Pop FM", ((TextView) n.contentView.apply(app, null).findViewById(R.id.notif_title)).getText().toString());
        // Waits for state 2001 and a non-null seekDurationObservable before the first tap.
        waitUntil("playing", () -> service.getState() == 2001 && service.seekDurationObservable != null);
        // Each play tap toggles the state from 2001 to 2002 and back again.
        tap(R.id.notif_play);
        assertEquals(2002, service.getState());
        tap(R.id.notif_play);
        assertEquals(2001, service.getState());
        // At least 6 buffered windows are needed so that two ff steps have somewhere to land.
        waitUntil("buffer for ff", () -> RadioActivityTest.exo(service).getCurrentTimeline().getWindowCount() >= 6);
        int before = service.position;
        tap(R.id.notif_ff);
        tap(R.id.notif_ff);
        // Each ff moves the position forward 24 s and each rewind moves it back 24 s: 2 × 24 = 48,
        // then 48 − 24 = 24.
        assertEquals(before + 48, service.position);
        tap(R.id.notif_rewind);
        assertEquals(before + 24, service.position);

        // The content intent opens HomeActivity, which in turn starts RadioActivity.
        n.contentIntent.send();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class, home).create().get();
        Intent player = shadowOf(h).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), player.getComponent().getClassName());
        // Registers the service's binder so that RadioActivity's bindService connects to this
        // service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PlayerBackgroundService.class),
                new ComponentName(app, PlayerBackgroundService.class), service.onBind(null));
        RadioActivity r = Robolectric.buildActivity(RadioActivity.class, player).setup().get();
        // Runs the pending main-looper tasks before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, r.findViewById(R.id.exo_pause).getVisibility());
        assertEquals("Aurora Pop FM", ((TextView) r.findViewById(R.id.title)).getText().toString());

        tap(R.id.notif_close);
        // Close stops the service and its foreground state, and resets the current radio ID to -1.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(-1, App.getCurrentPlayingRadioID());
    }

    @Test
    public void seekFfAndRewindStayWithinTheBufferedChunks() throws Exception {
        List<Integer> buffered = new CopyOnWriteArrayList<>();
        service.messageToActivityObserver.subscribe(b -> {
            if (b.getInt("action") == 1001) buffered.add(b.getInt("value"));
        });
        // exactly 3 chunks (8 + 12 + 12 s), then the stream breaks: what is buffered still plays
        start(DownloadHandlerTest.rawStream("Content-Type: audio/mpeg\r\n", 3, 204800));
        // 32 = 8 + 12 + 12 buffered seconds; notAvailable is expected to be true once the stream
        // breaks.
        waitUntil("3 chunks, break, intro over", () -> buffered.contains(32) && RadioActivity.notAvailable && service.getState() == 2001);
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.pause();
        SimpleExoPlayer exo = RadioActivityTest.exo(service);
        // There is one window per chunk.
        assertEquals(3, exo.getCurrentTimeline().getWindowCount());
        service.setSeek(10);
        assertEquals(0, exo.getCurrentWindowIndex());
        assertEquals(10000, exo.getCurrentPosition());
        assertEquals(2001, service.getState());
        // Since 10 + 24 = 34 would go past the 32 buffered seconds, this ff is expected to leave
        // the position at 10.
        service.ff();
        assertEquals(10, service.position);
        service.setSeek(5);
        service.ff();
        // 5 + 24 = 29, which lands in window 2 at 3400 ms.
        assertEquals(29, service.position);
        assertEquals(2, exo.getCurrentWindowIndex());
        assertEquals(3400, exo.getCurrentPosition());
        // A seek past the buffer is expected to land at the start of the last window, at 0 ms.
        service.setSeek(100);
        assertEquals(2, exo.getCurrentWindowIndex());
        assertEquals(0, exo.getCurrentPosition());
        service.setSeek(30);
        // 30 − 24 = 6, which is window 0 at 6000 ms; the next rewind (6 − 24) stops at 0.
        service.rewind();
        assertEquals(6, service.position);
        assertEquals(0, exo.getCurrentWindowIndex());
        assertEquals(6000, exo.getCurrentPosition());
        service.rewind();
        assertEquals(0, service.position);
        assertEquals(0, exo.getCurrentPosition());
    }

    @Test
    public void stickyRestartWithoutIntentKeepsTheServiceUp() {
        // A null intent is how a START_STICKY restart arrives; the service must return
        // START_STICKY again and stay in state 2000.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertEquals(2000, service.getState());
    }

    @Test
    public void closedDuringTheIntroStaysClosedWhenTheIntroTimeEnds() {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Rx errors that reach the global handler are collected instead of thrown, so the test can
        // assert there were none; the reset in finally restores the default handler for other
        // tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            start(StubServer.start().baseUrl() + "stream/1");
            waitUntil("first chunk", () -> service.getState() == 2005);
            tap(R.id.notif_close);
            assertTrue(shadowOf(service).isStoppedBySelf());
            // Robolectric's stopSelf does not call onDestroy, so it is called here as the system
            // would.
            service.onDestroy();
            long t0 = System.nanoTime();
            // 5_600_000_000 ns is 5.6 s of wall-clock time.
            waitUntil("intro time over", () -> System.nanoTime() - t0 > 5_600_000_000L);
            assertTrue(crashes.toString(), crashes.isEmpty());
            // Nothing restarted playback after the close.
            assertFalse(RadioActivityTest.exo(service).getPlayWhenReady());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
