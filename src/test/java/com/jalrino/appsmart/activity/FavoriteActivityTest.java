/*
 * Tests the favorites screen against the stub server. like() sets server state through a real
 * RadioRepository call and blocks for its status, so a test can change favorites between screen
 * loads. Hit counts on /wp-json/v1/favorite then show how often the screen reloaded. Banner checks
 * advance the main looper's clock as well as running it.
 */
package com.jalrino.appsmart.activity;

import static com.jalrino.appsmart.activity.BrowseTest.click;
import static com.jalrino.appsmart.activity.BrowseTest.row;
import static com.jalrino.appsmart.activity.BrowseTest.text;
import static com.jalrino.appsmart.activity.SingleRadioActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.model.Radio;
import com.jalrino.appsmart.repository.RadioRepository;
import com.jalrino.appsmart.stubserver.StubServer;
import com.jalrino.appsmart.utils.Constant;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class FavoriteActivityTest extends ServerTestBase {
    private final StubServer server = StubServer.start();

    private static FavoriteActivity open() {
        FavoriteActivity a = Robolectric.buildActivity(FavoriteActivity.class, new Intent()).setup().get();
        waitUntil("favorites", () -> a.recycler.getVisibility() == View.VISIBLE);
        return a;
    }

    private static void like(boolean like, String id) {
        RadioRepository radios = new RadioRepository();
        // blockingFirst makes the change land on the server before the screen loads, so the list
        // reflects it.
        assertEquals("success", (like ? radios.like(id) : radios.unLike(id)).blockingFirst().getStatus());
    }

    @Test
    public void likedRadiosListedRefreshedAndReloadedAfterRadioScreen() {
        logIn("ana@example.org");
        like(true, "3");
        like(true, "5");
        FavoriteActivity a = open();
        // Row 0 is radio 3, as the click below confirms.
        waitUntil("two liked", () -> a.recycler.getAdapter().getItemCount() == 2);
        assertEquals("Capital News 24", text(row(a.recycler, 0), R.id.title));
        assertEquals("Tokyo Classic", text(row(a.recycler, 1), R.id.title));

        click(row(a.recycler, 0).findViewById(R.id.root));
        ShadowActivity.IntentForResult details = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SingleRadioActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(3, ((Radio) details.intent.getParcelableExtra("radio")).getId());
        like(false, "3");
        // Feeding RESULT_OK back triggers the reload. By then radio 3 is unliked, so one row
        // remains and the list has been fetched twice.
        shadowOf(a).receiveResult(details.intent, Activity.RESULT_OK, null);
        waitUntil("reloaded", () -> a.recycler.getAdapter().getItemCount() == 1 && server.hits("/wp-json/v1/favorite") == 2);
        assertEquals("Tokyo Classic", text(row(a.recycler, 0), R.id.title));

        like(true, "8");
        // onRefresh is called directly and fetches a third time, adding radio 8 after radio 5.
        a.onRefresh();
        waitUntil("refreshed", () -> a.recycler.getAdapter().getItemCount() == 2 && server.hits("/wp-json/v1/favorite") == 3);
        assertEquals("Opera Nova", text(row(a.recycler, 1), R.id.title));
        // With favorites present the banner stays hidden.
        assertEquals(View.GONE, a.mImgBanner.getVisibility());
    }

    @Test
    public void noFavoritesShowsLocalBanner() {
        logIn("ana@example.org");
        FavoriteActivity a = open();
        // Picasso batches its results with a 200 ms delay on its own looper, which runs on Robolectric's clock.
        waitUntil("banner", () -> {
            // idleFor advances the clock 50 ms per step, so the delayed batch arrives within a few
            // steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return a.mImgBanner.getVisibility() == View.VISIBLE;
        });
        assertEquals(0, a.recycler.getAdapter().getItemCount());
        // One banner request and one favorites request were made, so the empty list loaded the
        // banner once.
        assertEquals(1, server.hits("/json/jalrino.php"));
        assertEquals(1, server.hits("/wp-json/v1/favorite"));
    }

    @Test
    public void bannerRowReusedForAnOrdinaryRowHidesTheBanner() {
        logIn("ana@example.org");
        for (String id : new String[] {"3", "5", "8"}) like(true, id);
        FavoriteActivity a = open();
        waitUntil("three liked", () -> a.recycler.getAdapter().getItemCount() == 3);
        // Lays out row 2 first; the wait below then lets the banner that the app keeps in Constant
        // arrive before the row is rebound.
        row(a.recycler, 2);
        waitUntil("local banner", () -> Constant.getBanner() != null);
        a.recycler.getAdapter().notifyItemChanged(2);
        waitUntil("banner row", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return row(a.recycler, 2).findViewById(R.id.imgBanner).getVisibility() == View.VISIBLE;
        });
        RecyclerView.ViewHolder holder = a.recycler.findViewHolderForAdapterPosition(2);
        // Binding position 1's data into the holder that showed the banner mimics recycling, and
        // the banner view must be hidden again.
        a.recycler.getAdapter().onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.imgBanner).getVisibility());
    }

    @Test
    public void firstFailingLoadPostsFailState() {
        logIn("ana@example.org");
        // failPath makes the stub fail this path, so the first load errors.
        server.failPath("/wp-json/v1/favorite");
        FavoriteActivity a = open();
        // open() returned, so the list was made visible even though the load failed.
        assertFalse(a.radioListState.isSuccess);
        assertEquals(0, a.recycler.getAdapter().getItemCount());
    }
}
