/*
 * Tests the full player screen against a real PlayerBackgroundService registered as the binding
 * target, while starts are handed to the service by hand. RadioActivity sends a start intent,
 * deliverStart passes it to onStartCommand, and the binding connects when the main looper runs.
 * Tests drive controls through clicks and the seek bar's listener. They then read the ExoPlayer
 * inside the service's PlayerHelper by reflection to check the window index and position. The
 * started flag records whether the service ever got a start, so tearDown stops it only in that
 * case.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.player.PlayerHelper;
import com.jalrino.appsmart.repository.UserRepository;
import com.jalrino.appsmart.service.PlayerBackgroundService;
import com.jalrino.appsmart.stubserver.StubServer;
import com.jalrino.appsmart.utils.LoginHelper;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class RadioActivityTest extends ServerTestBase {
    /**
     * Both storage permissions the screen requests; until they are granted the screen starts no
     * service.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayerBackgroundService service;
    private boolean started;

    @Before
    public void setUp() {
        // 512 KiB per second, far above FooterTest's rate, so several stream chunks arrive within
        // the waits.
        StubServer.setStreamBytesPerSecond(512 * 1024);
        // App's station is set through static setters and outlives a test, so it is reset to no
        // station before each one.
        App.setCurrentPlayingRadioID(-1);
        // Every source the MediaPlayer shadow sees reports a 5000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        service = Robolectric.buildService(PlayerBackgroundService.class).create().get();
        // Any bind with an intent equal to this one connects to this same service instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PlayerBackgroundService.class),
                new ComponentName(app, PlayerBackgroundService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        if (started) service.stopAll();
    }

    /**
     * Builds the player's launch intent with task new_stream; the cover path follows the id, so id
     * 4 gives img/radio-4.png.
     */
    private static Intent radio(int id, String title, String streamPath) {
        String base = StubServer.start().baseUrl();
        return new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class).putExtra("radio_id", id)
                .putExtra("radio_title", title).putExtra("radio_location", "Italy")
                .putExtra("stream_url", base + streamPath).putExtra("cover_url", base + "img/radio-" + id + ".png")
                .putExtra("task", "new_stream");
    }

    /** Host: hands the recorded started-service intent to the service. */
    private Intent deliverStart() {
        // Robolectric only records the start, and nothing reaches the service until this hands the
        // intent over.
        Intent start = shadowOf(app).getNextStartedService();
        service.onStartCommand(start, 0, 1);
        // Set here so that tearDown calls stopAll only when the service was really started.
        started = true;
        return start;
    }

    /** Opens the player with storage granted; the service's start runs before its binding is delivered. */
    private ActivityController<RadioActivity> open(Intent intent) {
        shadowOf(app).grantPermissions(STORAGE);
        // postCreate(null) is called by hand because this chain replaces setup(), and visible() is
        // left until the start has been delivered.
        ActivityController<RadioActivity> c = Robolectric.buildActivity(RadioActivity.class, intent).create().start().postCreate(null).resume();
        deliverStart();
        return c.visible();
    }

    private ActivityController<RadioActivity> playing(int id, String title) {
        ActivityController<RadioActivity> c = open(radio(id, title, "stream/" + id));
        waitUntilPlaying(c.get());
        return c;
    }

    /** Waits past the 5 s intro, which may also start playback. */
    private void waitUntilPlaying(RadioActivity a) {
        long t0 = System.nanoTime();
        // Both must hold: pause is shown and more than 5.6 s (5_600_000_000 ns) have passed since
        // the call, a margin over the 5 s intro.
        waitUntil("playing", () -> a.pause.getVisibility() == View.VISIBLE && System.nanoTime() - t0 > 5_600_000_000L);
    }

    private static void click(View v) {
        // Fails the test if the view has no click listener, then runs posted work so the click's
        // results can be read.
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static SimpleExoPlayer exo(PlayerBackgroundService service) {
        // Reads the service's private player field, a PlayerHelper, to reach its ExoPlayer; a
        // rename of that field would break this.
        return ((PlayerHelper) ReflectionHelpers.getField(service, "player")).getPlayer();
    }

    @Test
    public void playsStreamWithControlsLikeStopAndBack() {
        ActivityController<RadioActivity> c = Robolectric.buildActivity(RadioActivity.class, radio(1, "Aurora Pop FM", "stream/1")).setup();
        RadioActivity a = c.get();
        // Without granted storage, setup only requests the permissions with code 7000 and starts
        // no service.
        assertEquals(7000, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(shadowOf(app).getNextStartedService());
        // host: the permission dialog pauses the screen, answers, and the screen resumes
        shadowOf(app).grantPermissions(STORAGE);
        c.pause();
        // The results array must match STORAGE in order and length.
        a.onRequestPermissionsResult(7000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        c.resume();
        Intent start = deliverStart();
        assertEquals("startforeground", start.getAction());
        assertEquals(StubServer.start().baseUrl() + "stream/1", start.getStringExtra("url"));
        assertEquals("Aurora Pop FM", a.title.getText().toString());
        assertEquals(1, App.getCurrentPlayingRadioID());

        waitUntilPlaying(a);
        // Secondary progress is the buffered amount; 44 or more is what the test takes as four
        // chunks.
        waitUntil("4 chunks", () -> a.seekBar.getSecondaryProgress() >= 44);
        assertEquals(View.GONE, a.loadingView.getVisibility());
        SimpleExoPlayer exo = exo(service);
        // At least four windows must be in the player's timeline by now.
        assertTrue(exo.getCurrentTimeline().getWindowCount() >= 4);
        assertTrue(exo.getPlayWhenReady());
        click(a.pause);
        assertEquals(View.VISIBLE, a.play.getVisibility());
        assertFalse(exo.getPlayWhenReady());
        click(a.play);
        assertEquals(View.VISIBLE, a.pause.getVisibility());
        assertTrue(exo.getPlayWhenReady());

        // Drives the seek bar through its own listener, like a drag: start, set progress, stop.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(a.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(a.seekBar);
        a.seekBar.setProgress(20);
        drag.onStopTrackingTouch(a.seekBar);
        // Progress 20 shows as 00:20 and lands in window 1 near 7200 ms, with a 1000 ms tolerance.
        assertEquals("00:20", a.exoPositionText.getText().toString());
        assertEquals(1, exo.getCurrentWindowIndex());
        assertEquals(7200, exo.getCurrentPosition(), 1000);
        drag.onStartTrackingTouch(a.seekBar);
        // A seek to 1500 leaves both the displayed time and the window unchanged.
        a.seekBar.setProgress(1500);
        drag.onStopTrackingTouch(a.seekBar);
        assertEquals("00:20", a.exoPositionText.getText().toString());
        assertEquals(1, exo.getCurrentWindowIndex());
        // Fast-forward moves from window 1 to window 3. Rewind moves back to window 1, and a
        // second rewind stops at window 0, position 0.
        click(a.fastForward);
        assertEquals(3, exo.getCurrentWindowIndex());
        click(a.rewind);
        assertEquals(1, exo.getCurrentWindowIndex());
        click(a.rewind);
        assertEquals(0, exo.getCurrentWindowIndex());
        assertEquals(0, exo.getCurrentPosition(), 1000);

        // Likes need a stored user, so one is registered through the stub server and saved first.
        logIn();
        click(a.like);
        // Each tap toggles the like: add_like, unlike, then add_like again, counted by path on the
        // stub server.
        waitUntil("liked", () -> StubServer.start().hits("/wp-json/v1/add_like") == 1 && a.isLiked);
        click(a.like);
        waitUntil("unliked", () -> StubServer.start().hits("/wp-json/v1/unlike") == 1 && !a.isLiked);
        click(a.like);
        waitUntil("liked again", () -> StubServer.start().hits("/wp-json/v1/add_like") == 2 && a.isLiked);

        // Stop keeps the screen open with its start button, resets App's station to -1 and has the
        // service stop itself.
        click(a.stop);
        assertEquals(View.VISIBLE, a.startButton.getVisibility());
        assertEquals(-1, App.getCurrentPlayingRadioID());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(a.isFinishing());
        // Back finishes with RESULT_OK and is_liked true, the last like state.
        click(a.back);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("is_liked", false));
    }

    private void logIn() {
        AtomicReference<User> user = new AtomicReference<>();
        // observeForever needs no lifecycle owner; the first user in the result is kept once the
        // stub answers.
        new UserRepository().register("mara@example.org", "secret").observeForever(r -> user.set(r.getResult().get(0)));
        waitUntil("registered", () -> user.get() != null);
        new LoginHelper(app).createAccount(user.get());
    }

    @Test
    public void notAStreamMarksRadioUnavailableStopsServiceAndLeaves() {
        // A path that is not a stream makes the screen give up on the station.
        RadioActivity a = open(radio(7, "Savanna Talk", "notstream/7")).get();
        // Stopped by itself (it tells the screen first, on the downloader's thread) or by the screen,
        // when the binding arrived before the service had left its stopped state.
        waitUntil("left and stopped", () -> a.isFinishing()
                && (shadowOf(service).isStoppedBySelf() || shadowOf(app).getNextStoppedService() != null));
        // notAvailable is read as a static field of RadioActivity.
        assertTrue(RadioActivity.notAvailable);
        assertEquals(-1, App.getCurrentPlayingRadioID());
        waitUntil("toast", () -> "This radio not available now".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The stub saw exactly one request to the bad path.
        assertEquals(1, StubServer.start().hits("/notstream/7"));
    }

    @Test
    public void carModeShowsClockDateCoverControlsShortcutsAndLeavesOnStop() {
        ActivityController<RadioActivity> c = playing(4, "Samba Sol Radio");
        // Car mode opens as a separate activity, and the player screen is paused before it is
        // built.
        click(c.get().carMode);
        Intent car = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(CarModeActivity.class.getName(), car.getComponent().getClassName());
        c.pause();
        CarModeActivity m = Robolectric.buildActivity(CarModeActivity.class, car).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Samba Sol Radio", m.title.getText().toString());
        // The clock reads two digits, colon, two digits; the date starts with the day of month and
        // a comma and holds the year before " | ".
        assertTrue(m.time.getText().toString().matches("\\d\\d:\\d\\d"));
        Calendar now = Calendar.getInstance();
        assertTrue(m.date.getText().toString().startsWith(now.get(Calendar.DAY_OF_MONTH) + ", "));
        assertTrue(m.date.getText().toString().contains(", " + now.get(Calendar.YEAR) + " | "));
        waitUntil("cover (160 px, not the 48 px placeholder)", () -> ((RoundedDrawable) m.image.getDrawable()).getSourceBitmap().getWidth() == 160);
        assertEquals(View.VISIBLE, m.pause.getVisibility());
        click(m.pause);
        assertEquals(View.VISIBLE, m.play.getVisibility());
        assertEquals(2002, service.getState());
        click(m.play);
        assertEquals(View.VISIBLE, m.pause.getVisibility());
        assertEquals(2001, service.getState());
        // Each shortcut must open its matching screen in order: search, home, browse and login.
        View[] shortcuts = {m.mSearch, m.mRecents, m.mSuggestions, m.favorites};
        Class<?>[] opens = {SearchActivity.class, HomeActivity.class, BrowseActivity.class, LoginActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            click(shortcuts[i]);
            assertEquals(opens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
        // Stopping the service from outside must finish car mode once the looper runs.
        service.stopAll();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(m.isFinishing());
    }

    @Test
    public void beforeTheServiceConnectsSeekingIsSafeAndAdTimersDoNotPileUp() {
        // setup() without granted storage starts no service, so seeking here runs with no
        // connected service and must not throw.
        ActivityController<RadioActivity> c = Robolectric.buildActivity(RadioActivity.class, radio(5, "Nordic Wave", "stream/5")).setup();
        RadioActivity a = c.get();
        SeekBar.OnSeekBarChangeListener drag = shadowOf(a.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(a.seekBar);
        a.seekBar.setProgress(20);
        drag.onStopTrackingTouch(a.seekBar);
        // Three pause and resume cycles must leave a single ad-timer disposable, and a pause must
        // clear it.
        for (int i = 0; i < 3; i++) c.pause().resume();
        assertEquals(1, a.disposables.size());
        c.pause();
        assertEquals(0, a.disposables.size());
    }

    @Test
    public void carModePausedBeforeItsServiceConnects() {
        // Only a title extra is given; car mode must keep showing it when paused before any
        // service connects.
        Intent car = new Intent(app, CarModeActivity.class).putExtra("radio_title", "Samba Sol Radio");
        ActivityController<CarModeActivity> c = Robolectric.buildActivity(CarModeActivity.class, car).create().start().resume();
        c.pause();
        assertEquals("Samba Sol Radio", c.get().title.getText().toString());
    }
}
