/*
 * Robolectric tests exercise SingleRadioActivity, a radio detail screen, against a stub server.
 * open passes a radio id and waits until radioState is set, meaning the details have loaded. logIn
 * registers an account through the app's own repository and stores it with LoginHelper, so later
 * like taps are sent as that user. The tests check the displayed details, like and unlike
 * requests, the intents started for location, comments and the player, the result returned on
 * back, and that state updates keep the description.
 */
package com.jalrino.appsmart.activity;

import static com.jalrino.appsmart.activity.BrowseTest.next;
import static com.jalrino.appsmart.activity.BrowseTest.click;
import static com.jalrino.appsmart.activity.BrowseTest.row;
import static com.jalrino.appsmart.activity.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.repository.UserRepository;
import com.jalrino.appsmart.stubserver.StubServer;
import com.jalrino.appsmart.utils.LoginHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class SingleRadioActivityTest extends ServerTestBase {
    private final StubServer server = StubServer.start();

    /** Registers on the stub server through the app's repository and stores the account. */
    static void logIn(String mail) {
        // The lambdas below need an effectively final holder; the reference stays null until the
        // register result arrives.
        AtomicReference<User> user = new AtomicReference<>();
        // Keeps the first user in the result list; createAccount may run only after the wait below
        // has seen it.
        new UserRepository().register(mail, "secret").observeForever(r -> user.set(r.getResult().get(0)));
        waitUntil("registered", () -> user.get() != null);
        new LoginHelper(RuntimeEnvironment.getApplication()).createAccount(user.get());
    }

    private static SingleRadioActivity open(String id) {
        SingleRadioActivity a = Robolectric.buildActivity(SingleRadioActivity.class, new Intent().putExtra("radio_id", id)).setup().get();
        waitUntil("details", () -> a.radioState != null);
        return a;
    }

    @Test
    public void detailsRelatedLikeLocationCommentsPlayAndBack() {
        // Radio "2" loads with France, Jazz and two related radios.
        SingleRadioActivity a = open("2");
        assertEquals("Blue Note Lounge", a.title.getText().toString());
        assertEquals("France", a.location.getText().toString());
        assertEquals("Jazz", a.genres.getText().toString());
        assertEquals(2, a.relatedRecycler.getAdapter().getItemCount());
        assertEquals("Opera Nova", text(row(a.relatedRecycler, 1), R.id.title));

        // While logged out, like opens LoginActivity and must send nothing to add_like.
        click(a.like);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(0, server.hits("/wp-json/v1/add_like"));

        logIn("ana@example.org");
        click(a.like);
        waitUntil("liked", () -> a.radioState.isLiked);
        // The like request body must carry the radio id as a JSON string, "2".
        assertTrue(server.requests().stream().anyMatch(h -> h.path.equals("/wp-json/v1/add_like") && h.body.contains("\"radio_id\":\"2\"")));
        click(a.like);
        // A second tap unlikes, and the wait also requires exactly one unlike request.
        waitUntil("unliked", () -> !a.radioState.isLiked && server.hits("/wp-json/v1/unlike") == 1);

        // Location opens a screen with the country extra; comments opens CommentActivity for this
        // radio id.
        click(a.location);
        assertEquals("France", next(a).getStringExtra("country"));
        click(a.comments);
        Intent comments = next(a);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("2", comments.getStringExtra("radio_id"));

        click(a.play);
        // Play starts RadioActivity for a result with request code 7002, passing the server's
        // stream URL for radio 2 and the "new_stream" task.
        ShadowActivity.IntentForResult play = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(7002, play.requestCode);
        assertEquals(RadioActivity.class.getName(), play.intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "stream/2", play.intent.getStringExtra("stream_url"));
        assertEquals("new_stream", play.intent.getStringExtra("task"));

        // Back finishes the screen with RESULT_OK.
        click(a.back);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void likeRefusedForUnknownKeyAndPlayerResultSetsLike() {
        // The stored account has an auth key the stub server does not know, so the like is sent
        // but refused.
        User stranger = new User();
        stranger.setAuthKey("not-a-key");
        new LoginHelper(RuntimeEnvironment.getApplication()).createAccount(stranger);
        SingleRadioActivity a = open("1");
        // Kept by reference, so the wait can tell when a new state object replaces the loaded one.
        Object loaded = a.radioState;
        click(a.like);
        // The answer's state is the first new one after the load (the scan first repeats its seed).
        waitUntil("like refused", () -> a.radioState != loaded);
        assertEquals(1, server.hits("/wp-json/v1/add_like"));
        assertFalse(a.radioState.isLiked);

        click(a.play);
        Intent play = shadowOf(a).getNextStartedActivityForResult().intent;
        // A player result carrying is_liked true must mark the radio liked without reloading
        // another radio; the title stays that of radio 1.
        shadowOf(a).receiveResult(play, Activity.RESULT_OK, new Intent().putExtra("is_liked", true));
        waitUntil("like from player", () -> a.radioState.isLiked);
        assertEquals("Aurora Pop FM", a.title.getText().toString());
    }

    @Test
    public void likeAndUnlikeKeepDescription() {
        logIn("ana@example.org");
        SingleRadioActivity a = open("2");
        assertEquals("Smooth jazz from Paris.", a.radioState.description);
        click(a.like);
        waitUntil("liked", () -> a.radioState.isLiked);
        assertEquals("Smooth jazz from Paris.", a.radioState.description);
        click(a.like);
        waitUntil("unliked", () -> !a.radioState.isLiked);
        assertEquals("Smooth jazz from Paris.", a.radioState.description);
    }
}
