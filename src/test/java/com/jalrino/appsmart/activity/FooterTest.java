/*
 * Checks the now-playing footer shared by the home, search and single-radio screens against one
 * real PlayerBackgroundService. The service is built by Robolectric and registered as the binder
 * for any bind to it, so every screen connects to that same instance once the main looper runs.
 * Each test first gives the service a stream and fills App's current-playing fields. It then
 * builds a screen, drains the looper so binding callbacks and posted UI updates run, and reads or
 * taps the footer's views. App's fields and the service are shared across screens within a test,
 * so the After hook stops playback whenever a station id other than -1 is left.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.service.PlayerBackgroundService;
import com.jalrino.appsmart.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class FooterTest extends ServerTestBase {
    /**
     * Robolectric's application; its shadow records bindings, started activities and stopped
     * services, which the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built fresh before each test and handed out as the binder for each bind intent to
     * PlayerBackgroundService.
     */
    private PlayerBackgroundService service;

    @Before
    public void bindableService() {
        // Limits the stub server's stream to 2048 bytes per second for every test in this class.
        StubServer.setStreamBytesPerSecond(2048);
        // Every source the MediaPlayer shadow sees reports a 5000 ms duration and no preparation
        // delay, so playback can start without a real decoder.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent bind = new Intent(app, PlayerBackgroundService.class);
        // Only create() runs; the service is not started here, and startStream delivers its start
        // command by hand.
        service = Robolectric.buildService(PlayerBackgroundService.class, bind).create().get();
        // Maps the bind intent to this service's binder, so any activity that binds with an equal
        // intent is connected to this instance when the looper runs.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, PlayerBackgroundService.class), service.onBind(bind));
    }

    @After
    public void stopPlayback() {
        // A station id of -1 in App means no station is set, so stopAll runs only after a test
        // gave the service a stream.
        if (App.getCurrentPlayingRadioID() != -1) service.stopAll();
    }

    /** As RadioActivity does: the service is started with the stream, App keeps the station. */
    private void startStream() {
        // Station 2's stream on the stub server; the same URL goes to the service and into App, so
        // the footer's player intent can be compared with it.
        String url = StubServer.start().baseUrl() + "stream/2";
        // Calls onStartCommand directly with the startforeground action and the url extra, with
        // flags 0 and start id 1.
        service.onStartCommand(new Intent(app, PlayerBackgroundService.class).setAction("startforeground").putExtra("url", url), 0, 1);
        // The footer reads these App fields; checkFooter asserts the title, location, liked flag,
        // id 2 and stream URL set here.
        App.setCurrentPlayingRadioID(2);
        App.setCurrentPlayingLiked(true);
        App.setCurrentPlayingStreamUrl(url);
        App.setCurrentPlayingCoverUrl(StubServer.start().baseUrl() + "img/banner.png");
        App.setCurrentPlayingTitle("Blue Note Lounge");
        App.setCurrentPlayingLocation("France");
    }

    private static void idle() {
        // Runs every pending main-looper task, such as service-connection callbacks and posted
        // view updates, before views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(View view, boolean shown) {
        // Hidden means GONE, not INVISIBLE, so an INVISIBLE view would fail the check.
        assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
    }

    /**
     * Drives one screen's footer through pause, play and a tap on its body; footerId differs
     * because SingleRadioActivity uses footer_playback. The controller must already be set up with
     * playback running, and it is paused at the end before the caller builds the next screen.
     */
    private void checkFooter(ActivityController<? extends Activity> controller, int footerId) {
        Activity screen = controller.get();
        // Lets the binding connect so the footer reflects the service's playing state before any
        // view is read.
        idle();
        View footer = screen.findViewById(footerId), play = screen.findViewById(R.id.footer_play), pause = screen.findViewById(R.id.footer_pause);
        assertShown(footer, true);
        assertEquals("Blue Note Lounge", ((TextView) screen.findViewById(R.id.footer_title)).getText().toString());
        assertEquals("France", ((TextView) screen.findViewById(R.id.footer_description)).getText().toString());
        // While playing, only pause is visible and play is GONE.
        assertShown(pause, true);
        assertShown(play, false);
        pause.performClick();
        idle();
        // The tap must reach the service through the binding: 2002 and 2001 are the state values
        // the test expects after the pause and play taps respectively.
        assertEquals(2002, service.getState());
        assertShown(play, true);
        assertShown(pause, false);
        play.performClick();
        idle();
        assertEquals(2001, service.getState());
        assertShown(pause, true);
        // Tapping the footer body opens the full player for the station held in App.
        footer.performClick();
        idle();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(RadioActivity.class.getName(), player.getComponent().getClassName());
        // The task extra is continue_playback, and the other extras must echo what startStream put
        // into App: liked true, id 2 and the same stream URL.
        assertEquals("continue_playback", player.getStringExtra("task"));
        assertTrue(player.getBooleanExtra("is_liked", false));
        assertEquals(2, player.getIntExtra("radio_id", -1));
        assertEquals(App.getCurrentPlayingStreamUrl(), player.getStringExtra("stream_url"));
        controller.pause();
    }

    @Test
    public void footerShowsNowPlayingActsOnTheServiceAndOpensThePlayer() {
        // play() after startStream gives a playing state, and all three screens below share this
        // one running stream.
        startStream();
        service.play();
        checkFooter(Robolectric.buildActivity(HomeActivity.class).setup(), R.id.footer);
        checkFooter(Robolectric.buildActivity(SearchActivity.class).setup(), R.id.footer);
        // SingleRadioActivity gets radio id 1 as a String, a different station from the playing
        // station 2, so its footer must still show station 2.
        Intent details = new Intent(app, SingleRadioActivity.class).putExtra("radio_id", "1");
        checkFooter(Robolectric.buildActivity(SingleRadioActivity.class, details).setup(), R.id.footer_playback);
    }

    @Test
    public void footerHiddenWhenNothingPlaysShowsLoadingAndLeavesWhenTheServiceStops() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // With no station in App the footer stays GONE and the screen makes no binding at all.
        assertShown(home.footerPlayback, false);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        startStream();
        // The stream is started but play() is never called, so the footer shows the loading view
        // in place of pause.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idle();
        assertShown(search.footerPlayback, true);
        assertShown(search.footerLoading, true);
        assertShown(search.footerPause, false);
        // Stopping from the service side must hide the footer, reset App's station to -1, record a
        // stop of the service and drop the screen's binding.
        service.stopAll();
        idle();
        assertShown(search.footerPlayback, false);
        assertEquals(-1, App.getCurrentPlayingRadioID());
        assertEquals(PlayerBackgroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /**
     * Footer taps before the binding connects do nothing; leaving drops the binding and its messages.
     * The screen is not attached, so ButterKnife's click guard is opened by hand before each tap.
     */
    private void tapEarlyThenLeave(ActivityController<? extends Activity> controller) {
        // Taps pause and then play; with the binding not yet connected, neither tap may change the
        // service.
        for (int id : new int[]{R.id.footer_pause, R.id.footer_play}) {
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            controller.get().findViewById(id).performClick();
        }
        // Only now is the connection delivered, after which the screen's observer on the service's
        // message subject must be registered.
        idle();
        assertTrue(service.messageToActivityObserver.hasObservers());
        // Running the full teardown must remove that observer and unbind, leaving no observer and
        // no bound connection behind.
        controller.pause().stop().destroy();
        assertFalse(service.messageToActivityObserver.hasObservers());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void footerTapsBeforeTheServiceConnectsAndLeavingReleaseTheService() {
        startStream();
        service.play();
        tapEarlyThenLeave(Robolectric.buildActivity(HomeActivity.class).create().start().resume());
        tapEarlyThenLeave(Robolectric.buildActivity(SearchActivity.class).create().start().resume());
        Intent details = new Intent(app, SingleRadioActivity.class).putExtra("radio_id", "1");
        tapEarlyThenLeave(Robolectric.buildActivity(SingleRadioActivity.class, details).create().start().resume());
    }
}
