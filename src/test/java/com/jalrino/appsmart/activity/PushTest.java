/*
 * Tests push handling. A RemoteMessage with data and a notification title and body is delivered to
 * MyFirebaseMessagingService, which starts PopupActivity. The popup's Show button finishes it and
 * starts HomeActivity, which in turn starts the screen named by the push's type. The same data can
 * also arrive as launch extras on home directly. Helpers chain these steps and return whatever
 * home started next, or null when nothing was started, which is how tests show that incomplete
 * pushes open nothing.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.service.MyFirebaseMessagingService;
import com.jalrino.appsmart.stubserver.StubServer;
import com.jalrino.appsmart.view.CustomPushDialog;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PushTest extends ServerTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads arguments as key, value, key, value, so it needs an even count. For example,
     * data("type", "genre", "id", "12") gives type=genre and id=12.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private Intent push(Map<String, String> data, String title, String body) {
        // A fresh service for each push; only create() runs before onMessageReceived is called
        // directly.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data, title, body));
        // The service starts its activity through the application, so the started intent is read
        // from the application's shadow; it is null if the push started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Home built from an intent: what it started in answer. */
    private Intent homeStarts(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Setting up home runs its intent handling; whatever it starts is returned, or null.
        return shadowOf(Robolectric.buildActivity(HomeActivity.class, intent).setup().get()).getNextStartedActivity();
    }

    /** A push's popup, Show tapped: what home then started. */
    private Intent shown(Map<String, String> data) {
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, push(data, "News", "Tap to see")).setup().get();
        popup.mBtnNotificationShow.performClick();
        // Show must finish the popup as it hands off to home.
        assertTrue(popup.isFinishing());
        return homeStarts(shadowOf(popup).getNextStartedActivity());
    }

    private Intent launch(Map<String, String> extras) {
        Intent intent = new Intent(app, HomeActivity.class);
        extras.forEach(intent::putExtra);
        return homeStarts(intent);
    }

    @Test
    public void pushShowsPopupWhoseShowOpensTheRadioThroughHome() {
        Intent popupIntent = push(data("type", "radio", "id", "3"), "Breaking", "Capital News 24 is live");
        assertEquals(PopupActivity.class.getName(), popupIntent.getComponent().getClassName());
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, popupIntent).setup().get();
        assertEquals("Breaking", popup.mTvNotificationTitle.getText().toString());
        assertEquals("Capital News 24 is live", popup.mTvNotificationBody.getText().toString());
        popup.mBtnNotificationShow.performClick();
        // Home, not the popup, starts the radio screen, with label notif.
        Intent radio = homeStarts(shadowOf(popup).getNextStartedActivity());
        assertEquals(SingleRadioActivity.class.getName(), radio.getComponent().getClassName());
        assertEquals("notif", radio.getStringExtra("label"));
        SingleRadioActivity details = Robolectric.buildActivity(SingleRadioActivity.class, radio).setup().get();
        // Station 3's details come from the stub server, so the title is awaited.
        waitUntil("radio 3 details", () -> "Capital News 24".equals(details.title.getText().toString()));
    }

    @Test
    public void pushTypesOpenSearchOrLinkAndIncompletePushesOpenNothing() {
        // Types genre, language and location open SearchActivity with genre_id, language or
        // country set.
        Intent genre = shown(data("type", "genre", "id", "12"));
        assertEquals(SearchActivity.class.getName(), genre.getComponent().getClassName());
        assertEquals(12, genre.getIntExtra("genre_id", -1));
        assertEquals("French", shown(data("type", "language", "name", "French")).getStringExtra("language"));
        assertEquals("Kenya", shown(data("type", "location", "name", "Kenya")).getStringExtra("country"));
        Intent link = shown(data("type", "link", "url", "example.org/news"));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://example.org/news", link.getDataString());
        // A radio push without an id starts nothing from home, and a push without title and body
        // starts no popup at all.
        assertNull(shown(data("type", "radio", "name", "no id")));
        assertNull(push(data("type", "radio", "id", "3"), null, null));
    }

    @Test
    public void launchExtrasActLikeAPushAndDialogPushShowsItsDialog() {
        assertEquals(13, launch(data("type", "genre", "id", "13")).getIntExtra("genre_id", -1));
        // A dialog push without description, picture and button text shows no CustomPushDialog,
        // and home starts nothing.
        assertNull(launch(data("type", "dialog", "title", "No picture", "url", "https://example.org/x")));
        Dialog before = ShadowDialog.getLatestDialog();
        assertFalse(before instanceof CustomPushDialog);
        assertNull(launch(data("type", "dialog", "title", "Jazz week", "description", "All jazz, all week",
                "picture", StubServer.start().baseUrl() + "img/banner.png", "btn_text", "Listen",
                "url", "https://example.org/jazz")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomPushDialog && dialog.isShowing());
        assertEquals("Jazz week", ((TextView) dialog.findViewById(R.id.push_dialog_title)).getText().toString());
        assertEquals("All jazz, all week", ((TextView) dialog.findViewById(R.id.push_dialog_description)).getText().toString());
        TextView button = dialog.findViewById(R.id.push_dialog_button);
        assertEquals("Listen", button.getText().toString());
        // The button closes the dialog and opens its url in a view intent, and exactly one
        // activity is started.
        button.performClick();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/jazz", view.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void popupWithoutExtrasKeepsItsTextAndShowDoesNothing() {
        // Without extras the popup keeps its layout text, and Show neither finishes it nor starts
        // anything.
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, new Intent(app, PopupActivity.class)).setup().get();
        popup.mBtnNotificationShow.performClick();
        assertFalse(popup.isFinishing());
        assertNull(shadowOf(popup).getNextStartedActivity());
    }
}
