/*
 * Checks that the launcher intent names HomeActivity, that the runtime application is the app's
 * own App class, and that building home from that intent binds its views and leaves App's box
 * store created.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends ServerTestBase {
    @Test
    public void launcherIntentStartsHomeWithRealAppAndBoundViews() {
        Context app = RuntimeEnvironment.getApplication();
        // Fails if the test runner supplies a plain Application in place of App.
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        assertNotNull(home.homeRV);
        assertNotNull(home.mSwipeContainer);
        assertNotNull(App.getBoxStore());
    }
}
