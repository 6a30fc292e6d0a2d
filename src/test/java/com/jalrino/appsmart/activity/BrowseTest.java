/*
 * Activity tests for the browse area against the stub server. Each test builds an activity with
 * Robolectric and waits for its list, then lays rows out with row(), taps with click() and reads
 * the started Intent with next(). CommentActivityTest and FavoriteActivityTest import these
 * helpers. Expected texts, counts and ids come from the stub server's seed data.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.adapter.BrowseAdapter;
import com.jalrino.appsmart.stubserver.StubServer;


import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowseTest extends ServerTestBase {
    /** Lays the list out tall enough for every row and returns the row's view. */
    static View row(RecyclerView rv, int position) {
        // A list that has not been laid out has no holders, so findViewHolderForAdapterPosition
        // would return null; an explicit measure and layout pass creates them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs the main looper (ButterKnife clicks stay disabled until then). */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        // Pops the oldest recorded start, so each call sees the next one, and null once none are
        // left.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void browseShowsTilesAndExploreRadios() {
        BrowseActivity a = Robolectric.buildActivity(BrowseActivity.class, new Intent()).setup().get();
        // Waits on the list's visibility, then checks separately that the loading animation is
        // hidden.
        waitUntil("explore", () -> a.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.animationView.getVisibility());
        // Row 0 is the tile header, so the first server section sits at row 1.
        View promo = row(a.recyclerView, 1);
        assertEquals("Editors' picks", text(promo, R.id.itemHomeTitle));
        RecyclerView radios = promo.findViewById(R.id.itemHomeRV);
        assertEquals(4, radios.getAdapter().getItemCount());
        assertEquals("Tokyo Classic", text(row(radios, 0), R.id.title));
        // One hit shows explore was fetched exactly once during setup.
        assertEquals(1, StubServer.start().hits("/wp-json/v1/get_explore"));

        View header = row(a.recyclerView, 0);
        int[] tiles = {R.id.browse_genres, R.id.browse_language, R.id.browse_location};
        Class<?>[] screens = {GenreActivity.class, LanguageActivity.class, LocationActivity.class};
        // Each tap's Intent is popped right away, so next(a) pairs tile i with screens[i].
        for (int i = 0; i < 3; i++) {
            click(header.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void genresLanguagesAndLocationsComeFromServerAndTapSearchesByThem() {
        GenreActivity g = Robolectric.buildActivity(GenreActivity.class, new Intent()).setup().get();
        waitUntil("genres", () -> g.genresRv.getAdapter().getItemCount() == 4);
        assertEquals("Jazz", text(row(g.genresRv, 1), R.id.title));
        click(row(g.genresRv, 1).findViewById(R.id.root));
        Intent search = next(g);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The genre's term id travels as an int extra, read back with -1 as the default when it is
        // missing.
        assertEquals(12, search.getIntExtra("genre_id", -1));

        LocationActivity l = Robolectric.buildActivity(LocationActivity.class, new Intent()).setup().get();
        waitUntil("countries", () -> l.recycler.getAdapter().getItemCount() == 5);
        // Location rows take the click on the whole item, as LocationAdapter sets the listener on
        // itemView.
        click(row(l.recycler, 1));
        search = next(l);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("France", search.getStringExtra("country"));

        LanguageActivity lang = Robolectric.buildActivity(LanguageActivity.class, new Intent()).setup().get();
        waitUntil("languages", () -> lang.recycler.getAdapter().getItemCount() == 6);
        assertEquals("Languages", lang.toolbarTitle.getText().toString());
        click(row(lang.recycler, 5));
        search = next(lang);
        assertEquals("Swahili", search.getStringExtra("language"));
        // The language screen sends only the language key, so the country extra is absent.
        assertEquals(null, search.getStringExtra("country"));
    }

    @Test
    public void listLaidOutBeforeItsPromotionShowsTheTilesAlone() {
        BrowseActivity a = Robolectric.buildActivity(BrowseActivity.class, new Intent()).setup().get();
        // A fresh BrowseAdapter with no data replaces the loaded one, leaving only the header row,
        // whose tiles still work.
        a.recyclerView.setAdapter(new BrowseAdapter(a));
        click(row(a.recyclerView, 0).findViewById(R.id.browse_genres));
        assertEquals(GenreActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals(1, a.recyclerView.getAdapter().getItemCount());
    }
}
