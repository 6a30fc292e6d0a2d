/*
 * Tests the login screen end to end against the stub server. submit fills the email and password
 * fields of a freshly set-up LoginActivity and clicks the button, and tests then wait for the
 * screen to finish or for a toast. A successful login posts to the register endpoint, stores the
 * user through LoginHelper, marks App logged in and updates a navigation drawer already open in a
 * home screen. Blank fields stop before any request, while a wrong password or a failing request
 * leaves the screen open with a toast.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.navigation.NavigationDrawerFragment;
import com.jalrino.appsmart.stubserver.StubServer;
import com.jalrino.appsmart.utils.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestBase {
    private final StubServer server = StubServer.start();

    /**
     * Does not wait for the request, which may still be running when this returns, so callers wait
     * on isFinishing or on a toast.
     */
    private static LoginActivity submit(String mail, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText(mail);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void loginRegistersStoresAccountAndTellsDrawer() {
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer is built before login, so the assertions at the end show that login updates
        // an already open drawer.
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        View loginBtn = drawer.getView().findViewById(R.id.login_btn);
        assertEquals(View.VISIBLE, loginBtn.getVisibility());

        LoginActivity login = submit(" ada@example.org ", "s3cret");
        waitUntil("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, server.hits("/wp-json/v1/register"));
        String body = server.requests().stream().filter(h -> h.path.equals("/wp-json/v1/register")).findFirst().get().body;
        assertTrue(body, body.contains("\"gmail\":\"ada@example.org\"") && body.contains("\"token\":\"s3cret\""));
        User stored = new LoginHelper(app).getUser();
        assertEquals("ada@example.org", stored.getGmail());
        assertEquals("ada", stored.getUserName());
        assertFalse(stored.getAuthKey().isEmpty());
        assertEquals(stored.getAuthKey(), LoginHelper.getAuthKey());
        assertTrue(App.isUserLoggedIn());
        // After login the drawer's list must hold 4 entries and its login button must be hidden.
        assertEquals(4, ((android.support.v7.widget.RecyclerView) drawer.getView().findViewById(R.id.navigation_recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, loginBtn.getVisibility());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        // An email of only spaces sets an error on the email field, and a blank password sets one
        // on the password field alone; neither sends a register request.
        LoginActivity noMail = submit("  ", "pw");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((EditText) noMail.findViewById(R.id.login_email)).getError());
        LoginActivity noPassword = submit("ada@example.org", " ");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((EditText) noPassword.findViewById(R.id.login_password)).getError());
        assertNull(((EditText) noPassword.findViewById(R.id.login_email)).getError());
        assertEquals(0, server.hits("/wp-json/v1/register"));

        LoginActivity first = submit("ada@example.org", "right");
        waitUntil("first login", first::isFinishing);
        // Removes the stored account so the next submit starts logged out; it uses a different
        // password for the same email and must be refused.
        new LoginHelper(first).removeAccount();
        LoginActivity wrong = submit("ada@example.org", "wrong");
        waitUntil("refusal", () -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        // Two register requests in all: the accepted one and the refused one, since blank fields
        // sent none.
        assertEquals(2, server.hits("/wp-json/v1/register"));
        assertFalse(new LoginHelper(wrong).isUserLoggedIn());
        assertFalse(App.isUserLoggedIn());
    }

    @Test
    public void failingRegisterRequestIsToldAndScreenStays() {
        // failPath makes the stub server fail every register request, which must produce the same
        // toast as a refusal.
        server.failPath("/wp-json/v1/register");
        LoginActivity login = submit("ada@example.org", "s3cret");
        waitUntil("failure told", () -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(new LoginHelper(login).isUserLoggedIn());
    }
}
