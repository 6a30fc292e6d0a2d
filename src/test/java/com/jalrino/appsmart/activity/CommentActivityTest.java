/*
 * Tests the comment screen against the stub server, using BrowseTest's helpers and
 * SingleRadioActivityTest.logIn to sign a user in. open() starts the activity for radio 1 and
 * waits until the screen is visible with its one seeded comment, so each test begins from that
 * state.
 */
package com.jalrino.appsmart.activity;

import static com.jalrino.appsmart.activity.BrowseTest.click;
import static com.jalrino.appsmart.activity.BrowseTest.next;
import static com.jalrino.appsmart.activity.BrowseTest.row;
import static com.jalrino.appsmart.activity.BrowseTest.text;
import static com.jalrino.appsmart.activity.SingleRadioActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommentActivityTest extends ServerTestBase {
    /**
     * Used only to read which requests reached the stub.
     */
    private final StubServer server = StubServer.start();

    private static CommentActivity open() {
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("radio_id", "1")).setup().get();
        waitUntil("comments", () -> a.root.getVisibility() == View.VISIBLE && a.commentsRv.getAdapter().getItemCount() == 1);
        return a;
    }

    @Test
    public void listsCommentsWithAgeAndAddsOneWhenLoggedIn() {
        logIn("ana@example.org");
        CommentActivity a = open();
        View seed = row(a.commentsRv, 0);
        assertEquals("Great morning show!", text(seed, R.id.comment));
        assertEquals("Mara", text(seed, R.id.name));
        String age = text(seed, R.id.time);
        // Accepts 5 or 6 so that a minute boundary passing during the test does not fail it.
        assertTrue(age, age.matches("[56] minute ago"));

        a.commentEt.setText("Lovely sound");
        click(a.addComment);
        // Waits for both the new row and the cleared field, so neither check runs early.
        waitUntil("comment added", () -> a.commentsRv.getAdapter().getItemCount() == 2 && a.commentEt.getText().length() == 0);
        assertEquals("Lovely sound", text(row(a.commentsRv, 0), R.id.comment));
        // The new comment goes to the top, named with the local part of the logged-in email.
        assertEquals("ana", text(row(a.commentsRv, 0), R.id.name));
        assertEquals("Great morning show!", text(row(a.commentsRv, 1), R.id.comment));
        // Filtering is on the path alone; the uri also keeps the query, which must carry the
        // opened screen's radio id.
        assertEquals("/wp-json/v1/add_comment?radio_id=1", server.requests().stream()
                .filter(h -> h.path.equals("/wp-json/v1/add_comment")).findFirst().get().uri);
    }

    @Test
    public void blankCommentIgnoredAndLoggedOutAddAsksLogin() {
        CommentActivity a = open();
        a.commentEt.setText("Nice");
        click(a.addComment);
        // When logged out, a tap opens login instead of posting.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        logIn("ana@example.org");
        a.commentEt.setText("   ");
        click(a.addComment);
        // A condition that is already true runs the looper once, letting any posted work finish
        // before the checks.
        waitUntil("idle", () -> true);
        assertEquals(null, next(a));
        assertEquals(0, server.hits("/wp-json/v1/add_comment"));
        assertEquals(View.GONE, a.animationView.getVisibility());
        assertEquals(1, a.commentsRv.getAdapter().getItemCount());
    }
}
