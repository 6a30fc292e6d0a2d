/*
 * Robolectric tests check the navigation drawer fragment hosted by HomeActivity. Its rows and
 * header follow the login state: 4 rows with the account's mail and name when logged in, 3 rows
 * and a login button when logged out. click idles the main looper after each tap, clickRow lays
 * out the drawer's list and taps the row whose tag matches a title, and next pops the class of the
 * next started activity. The tests also cover the profile picture pick and crop flow, logout,
 * reading the login state from the stored auth key at start, and a destroyed drawer ignoring later
 * login events.
 */
package com.jalrino.appsmart.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.activity.BrowseActivity;
import com.jalrino.appsmart.activity.FavoriteActivity;
import com.jalrino.appsmart.activity.HomeActivity;
import com.jalrino.appsmart.activity.LoginActivity;
import com.jalrino.appsmart.app.App;
import com.jalrino.appsmart.model.User;
import com.jalrino.appsmart.utils.LoginHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NavigationDrawerTest extends ServerTestBase {

    private static NavigationDrawerFragment drawerOf(HomeActivity home) {
        return (NavigationDrawerFragment) home.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    private static void click(View view) {
        view.performClick();
        // Runs work posted by the tap, so started activities and visibility changes are in place
        // before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(NavigationDrawerFragment drawer) {
        return drawer.recyclerView.getAdapter().getItemCount();
    }

    private static void clickRow(NavigationDrawerFragment drawer, String title) {
        // Until the list is measured and laid out it has no bound view holders, so a lookup by
        // position would find none.
        drawer.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        drawer.recyclerView.layout(0, 0, 600, 2000);
        for (int i = 0; i < rows(drawer); i++) {
            View row = drawer.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemNavigation);
            // Rows are matched by their tag, not by the text they display.
            if (title.equals(row.getTag())) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String next(HomeActivity home) {
        // Robolectric removes the intent from its queue, so each call sees the next started
        // activity.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerEntriesFollowLoginStateAndActOnTaps() {
        Context app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setGmail("mara@example.org");
        user.setUserName("mara");
        user.setTokenID("user-1");
        user.setAuthKey("k1");
        new LoginHelper(app).createAccount(user);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NavigationDrawerFragment drawer = drawerOf(home);
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);

        // The drawer's slide moves forward as frames are drawn. Each pass idles 16 ms and draws
        // the window, for at most 100 frames, about 1.6 s.
        click(home.findViewById(R.id.toolbar_menu));
        Canvas frame = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !layout.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(frame);
        }
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
        assertEquals(4, rows(drawer));
        assertEquals("mara@example.org", drawer.email.getText().toString());
        assertEquals("mara", drawer.username.getText().toString());
        assertEquals(View.GONE, drawer.loginBtn.getVisibility());

        clickRow(drawer, "Favorites");
        assertEquals(FavoriteActivity.class.getName(), next(home));

        // Tapping the picture opens a gallery pick. Returning a picked image starts UCrop with
        // that image as input and an output file under the cache directory named profile_image.
        // The crop result then shows a toast naming the output.
        click(drawer.profilePic);
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(out.getPath().startsWith(app.getCacheDir().getPath() + "/profile_image"));
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        assertEquals("resultUri: " + out, ShadowToast.getTextOfLatestToast());

        // Logout clears both the stored account and the App flag, drops the drawer to 3 rows, and
        // swaps the picture for the login button.
        clickRow(drawer, "Logout");
        assertFalse(new LoginHelper(app).isUserLoggedIn());
        assertFalse(App.isUserLoggedIn());
        assertEquals(3, rows(drawer));
        assertEquals(View.VISIBLE, drawer.loginBtn.getVisibility());
        assertEquals(View.GONE, drawer.profilePic.getVisibility());

        // When logged out, Favorites opens login while Browse still opens directly.
        clickRow(drawer, "Favorites");
        assertEquals(LoginActivity.class.getName(), next(home));
        clickRow(drawer, "Browse");
        assertEquals(BrowseActivity.class.getName(), next(home));
        click(drawer.loginBtn);
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    @Test
    public void loginStateAtStartComesFromStoredAuthKey() {
        App app = (App) RuntimeEnvironment.getApplication();
        LoginHelper helper = new LoginHelper(app);
        // An account stored with an empty auth key counts as logged out once onCreate has read it
        // again; the same account with "k2" counts as logged in.
        helper.createAccount("ada@example.org", "user-1", "ada", "");
        app.onCreate();
        assertFalse(App.isUserLoggedIn());
        HomeActivity out = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(3, rows(drawerOf(out)));
        helper.createAccount("ada@example.org", "user-1", "ada", "k2");
        app.onCreate();
        assertTrue(App.isUserLoggedIn());
        HomeActivity in = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(4, rows(drawerOf(in)));
        assertEquals("ada", drawerOf(in).username.getText().toString());
    }

    @Test
    public void destroyedDrawerNoLongerFollowsLogins() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        NavigationDrawerFragment drawer = drawerOf(c.get());
        assertEquals(3, rows(drawer));
        // After destroy, a stored account plus a login event on loginStatusObservable must leave
        // the drawer at 3 rows.
        c.pause().stop().destroy();
        User user = new User();
        user.setUserName("ada");
        user.setAuthKey("k2");
        new LoginHelper(RuntimeEnvironment.getApplication()).createAccount(user);
        LoginActivity.loginStatusObservable.onNext(true);
        assertEquals(3, rows(drawer));
    }
}
