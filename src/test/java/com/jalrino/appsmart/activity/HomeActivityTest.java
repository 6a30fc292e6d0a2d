/*
 * Tests the home screen against the stub server. The launcher intent builds HomeActivity, which
 * fills its adapter with a slider row plus one row per promotion, shows a banner fetched from a
 * separate endpoint, and sends device-id reports. Helpers launch the screen and wait until the
 * adapter holds four rows. They then lay out the RecyclerView by hand so view holders exist for
 * reading row titles and each row's inner strip. Assertions count stub-server hits per path to
 * check which requests the screen sends, how often and with which query.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.ViewModel.HomeViewModel;
import com.jalrino.appsmart.adapter.PromotionAdapter;
import com.jalrino.appsmart.adapter.PromotionGenreAdapter;
import com.jalrino.appsmart.adapter.SliderAdapter;
import com.jalrino.appsmart.model.Promotion;
import com.jalrino.appsmart.stubserver.StubServer;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends ServerTestBase {
    /**
     * The stub server whose per-path hit counters and request log the tests read.
     */
    private final StubServer server = StubServer.start();

    /**
     * Package-visible so other tests can start home the way the launcher does, from the package's
     * launch intent.
     */
    static HomeActivity launchHome() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    private static HomeActivity loadedHome() {
        HomeActivity home = launchHome();
        // Four rows: the slider at position 0 and three promotions from the stub server's summary.
        waitUntil("home rows", () -> home.adapter.getItemCount() == 4);
        return home;
    }

    private static RecyclerView.ViewHolder row(HomeActivity home, int position) {
        // The test runner does not lay out the RecyclerView, so it is measured and laid out by
        // hand at 1080 by 20000 pixels. The tall height lets every row bind; otherwise
        // findViewHolderForAdapterPosition returns null for rows off screen.
        home.homeRV.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        home.homeRV.layout(0, 0, 1080, 20000);
        return home.homeRV.findViewHolderForAdapterPosition(position);
    }

    private static RecyclerView strip(HomeActivity home, int position) {
        // Each row holds its own horizontal RecyclerView, whose adapter type depends on the row's
        // kind.
        return row(home, position).itemView.findViewById(R.id.itemHomeRV);
    }

    private static String title(HomeActivity home, int position) {
        return ((TextView) row(home, position).itemView.findViewById(R.id.itemHomeTitle)).getText().toString();
    }

    @Test
    public void startShowsSliderAndOneRowPerPromotion() {
        HomeActivity home = loadedHome();
        // Row 0 is the slider with 2 items. Rows 1 to 3 are promotions whose strip adapter follows
        // the type: Trending uses PromotionAdapter and the genre row uses PromotionGenreAdapter.
        assertEquals(home.getString(R.string.slider_title), title(home, 0));
        assertTrue(strip(home, 0).getAdapter() instanceof SliderAdapter);
        assertEquals(2, strip(home, 0).getAdapter().getItemCount());
        assertEquals("Trending now", title(home, 1));
        assertTrue(strip(home, 1).getAdapter() instanceof PromotionAdapter);
        assertEquals(4, strip(home, 1).getAdapter().getItemCount());
        assertEquals("Browse by genre", title(home, 2));
        assertTrue(strip(home, 2).getAdapter() instanceof PromotionGenreAdapter);
        assertEquals(4, strip(home, 2).getAdapter().getItemCount());
        assertEquals("News and talk", title(home, 3));
        assertEquals(2, strip(home, 3).getAdapter().getItemCount());
    }

    @Test
    public void refreshClearsAndReloadsListAndAsksBannerAgain() {
        HomeActivity home = loadedHome();
        waitUntil("banner", () -> home.mImgBanner.getVisibility() == View.VISIBLE);
        // Banner requests so far; the refresh must add exactly one more.
        int banners = server.hits("/json/jalrino.php");
        // onRefresh clears synchronously, before any reload returns: only the slider row remains,
        // the banner hides and the spinner stops.
        home.onRefresh();
        assertEquals(1, home.adapter.getItemCount());
        assertEquals(View.GONE, home.mImgBanner.getVisibility());
        assertFalse(home.mSwipeContainer.isRefreshing());
        waitUntil("reload", () -> home.adapter.getItemCount() == 4 && home.mImgBanner.getVisibility() == View.VISIBLE);
        // Two summary requests: one from the first load and one from the refresh.
        assertEquals(2, server.hits("/wp-json/v2/summary"));
        assertEquals(banners + 1, server.hits("/json/jalrino.php"));
        assertEquals("Trending now", title(home, 1));
    }

    @Test
    public void deviceIdSentOnFirstLaunchOnly() {
        // Sets the Android ID that both device-id requests must carry in their query.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        loadedHome();
        waitUntil("device ids", () -> server.hits("/v1/sdk/xjdrjs") == 1 && server.hits("/service_and.php") == 1);
        for (StubServer.Hit hit : server.requests()) {
            if (hit.path.equals("/v1/sdk/xjdrjs")) assertEquals("/v1/sdk/xjdrjs?deviceid=dev42", hit.uri);
            if (hit.path.equals("/service_and.php")) assertEquals("/service_and.php?app=jalrino&aid=dev42", hit.uri);
        }
        // A second launch in the same test fetches the summary again but must not repeat either
        // device-id request.
        HomeActivity second = loadedHome();
        waitUntil("second banner", () -> second.mImgBanner.getVisibility() == View.VISIBLE);
        assertEquals(2, server.hits("/wp-json/v2/summary"));
        assertEquals(1, server.hits("/v1/sdk/xjdrjs"));
        assertEquals(1, server.hits("/service_and.php"));
    }

    @Test
    public void failedAdFallsBackToLocalBannerThatOpensWebPage() {
        HomeActivity home = launchHome();
        waitUntil("local banner", () -> home.mImgBanner.getVisibility() == View.VISIBLE);
        // The ad view stays GONE, and the screen shows the banner described by /json/jalrino.php,
        // whose image is fetched once from /img/banner.png.
        assertEquals(View.GONE, home.mAdBanner.getVisibility());
        assertEquals(1, server.hits("/json/jalrino.php"));
        assertEquals(1, server.hits("/img/banner.png"));
        assertTrue(home.mImgBanner.getDrawable() != null);
        home.mImgBanner.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Both addresses come from the banner's data and reach WebActivity as two separate extras.
        assertEquals("https://example.org/offer", web.getStringExtra("webAddress"));
        assertEquals("https://example.org/offer-mirror", web.getStringExtra("webAddress2"));
    }

    @Test
    public void appendedPromotionIsShownBelowTheLastRow() {
        HomeActivity home = loadedHome();
        assertEquals("News and talk", title(home, 3));
        Promotion more = new Promotion();
        more.setPromotionTitle("More to hear");
        more.setPromotionType("selection");
        more.setRadios(new ArrayList<>());
        ArrayList<Promotion> page = new ArrayList<>();
        page.add(more);
        // addNewItems appends after the existing rows: the count goes from 4 to 5 and row 3 keeps
        // its title.
        home.adapter.addNewItems(page);
        assertEquals(5, home.adapter.getItemCount());
        assertEquals("News and talk", title(home, 3));
        assertEquals("More to hear", title(home, 4));
    }

    @Test
    public void likeBeforeLoadIsHarmlessAndRotatedScreenStillRefreshes() {
        Application app = RuntimeEnvironment.getApplication();
        // likeClicked on a fresh model that has never loaded must not throw.
        new HomeViewModel(app).likeClicked();

        // A screen made anew (rotation) keeps its model, which must still load on refresh.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        waitUntil("home rows", () -> screen.get().adapter.getItemCount() == 4);
        // recreate() destroys and rebuilds the activity, and screen.get() then returns the new
        // instance, so the refresh runs on the rebuilt screen.
        screen.recreate();
        screen.get().onRefresh();
        waitUntil("home rows after refresh", () -> screen.get().adapter.getItemCount() == 4);
    }
}
