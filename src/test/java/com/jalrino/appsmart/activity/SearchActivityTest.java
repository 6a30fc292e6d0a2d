/*
 * Robolectric tests drive SearchActivity against a stub server by opening it with an empty intent
 * or with a genre, country or language extra, typing queries through the keyboard's search action
 * and scrolling its results list. open and type block until the list is visible with an expected
 * row count, so every later assertion sees settled results. asked and pages read the server's
 * request log to check which URLs and which page numbers were fetched. Together the tests cover
 * the idle promoted list, the recent-search history, paging and taps on a row that was just
 * removed.
 */
package com.jalrino.appsmart.activity;

import static com.jalrino.appsmart.activity.BrowseTest.click;
import static com.jalrino.appsmart.activity.BrowseTest.row;
import static com.jalrino.appsmart.activity.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends ServerTestBase {
    /**
     * Holds the request log that asked and pages inspect; each test method gets a fresh instance
     * and so a fresh server.
     */
    private final StubServer server = StubServer.start();

    /**
     * Builds the activity through create, start and resume, then waits for count rows. For
     * example, an empty intent settles on 4 promoted rows.
     */
    private static SearchActivity open(Intent intent, int count) {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Visibility is checked as well as the count, so a hidden list whose adapter already holds
        // count items does not end the wait.
        waitUntil(count + " radios", () -> a.recycler.getVisibility() == View.VISIBLE && a.recycler.getAdapter().getItemCount() == count);
        return a;
    }

    /**
     * Sets the text and fires the search editor action, as the keyboard's search key would, then
     * waits for count result rows.
     */
    private static void type(SearchActivity a, String query, int count) {
        a.searchEdit.setText(query);
        a.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("'" + query + "' results", () -> a.recycler.getVisibility() == View.VISIBLE && a.recycler.getAdapter().getItemCount() == count);
        // A user reads the results before typing again: the next page that the short list asks for
        // meanwhile is answered (two answers posted at once reach the screen as the last one only).
        long shown = System.nanoTime();
        // 400_000_000 ns is 0.4 s, measured from the moment the results were first seen.
        waitUntil("a reader's pause", () -> System.nanoTime() - shown > 400_000_000L);
    }

    private void asked(String uri) {
        // The URI must match exactly, query string order included; the URI doubles as the failure
        // message.
        assertTrue(uri, server.requests().stream().anyMatch(h -> h.uri.equals(uri)));
    }

    private long pages(String path, int page) {
        // Counts requests to path whose URI ends with the exact page parameter, so pages(p, 2)
        // does not count "&page=12".
        return server.requests().stream().filter(h -> h.path.equals(path) && h.uri.endsWith("&page=" + page)).count();
    }

    /**
     * Idle screen: 4 promoted rows, the recent section shown with its empty message. A typed query
     * hides the promoted header. A genre extra becomes a categories parameter with an empty
     * search, a country fills the search box, and a language uses its own endpoint.
     */
    @Test
    public void promotedWhenIdleThenKeyboardGenreCountryAndLanguageSearches() {
        SearchActivity a = open(new Intent(), 4);
        assertEquals(View.VISIBLE, a.popRadiosText.getVisibility());
        assertEquals(View.VISIBLE, a.recentRoot.getVisibility());
        assertEquals(View.VISIBLE, a.noRecentSearchError.getVisibility());
        assertEquals("Tokyo Classic", text(row(a.recycler, 0), R.id.title));

        type(a, "pop", 2);
        assertEquals(View.GONE, a.popRadiosText.getVisibility());
        assertEquals("Riviera Jazz Pop", text(row(a.recycler, 1), R.id.title));
        asked("/wp-json/wp/v2/posts?search=pop&per_page=20&page=1");

        SearchActivity g = open(new Intent().putExtra("genre_id", 12), 2);
        assertEquals("Blue Note Lounge", text(row(g.recycler, 0), R.id.title));
        asked("/wp-json/wp/v2/posts?search=&categories=12&per_page=20&page=1");

        SearchActivity c = open(new Intent().putExtra("country", "France"), 2);
        assertEquals("France", c.searchEdit.getText().toString());
        assertEquals("Opera Nova", text(row(c.recycler, 1), R.id.title));

        SearchActivity l = open(new Intent().putExtra("language", "Swahili"), 1);
        assertEquals("Savanna Talk", text(row(l.recycler, 0), R.id.title));
        asked("/wp-json/v1/get_post_language?language=Swahili&page=1");
    }

    @Test
    public void recentSearchesKeepFourNewestFirstSkipShortAndRepeatedRerunAndDelete() {
        SearchActivity a = open(new Intent(), 4);
        // "pop" appears twice, and "fm" is the short query; found gives each query's expected row
        // count.
        String[] queries = {"jazz", "news", "pop", "radio", "talk", "pop", "fm"};
        int[] found = {1, 1, 2, 1, 1, 2, 1};
        for (int i = 0; i < queries.length; i++) type(a, queries[i], found[i]);
        // Of the seven queries only four are kept: "fm" is skipped as short, the second "pop" is
        // not added again, and "jazz", the oldest, is dropped.
        assertEquals(4, a.getRecentSearches().size());

        // A new activity shows the stored list newest first: talk, radio, pop, news. The repeated
        // "pop" keeps its first place and is not moved to the front.
        SearchActivity b = open(new Intent(), 4);
        assertEquals(View.GONE, b.noRecentSearchError.getVisibility());
        String[] shown = {"talk", "radio", "pop", "news"};
        for (int i = 0; i < 4; i++) assertEquals(shown[i], text(row(b.searchRecycler, i), R.id.title));

        // Closing row 0 removes "talk" from both the stored list and the adapter, so "radio" moves
        // to the top.
        click(row(b.searchRecycler, 0).findViewById(R.id.close));
        assertEquals(3, b.getRecentSearches().size());
        assertEquals(3, b.searchRecycler.getAdapter().getItemCount());
        assertEquals("radio", text(row(b.searchRecycler, 0), R.id.title));

        // Row 1 is now "pop". Tapping it reruns the search, giving 2 rows, and hides the recent
        // section without adding a history entry.
        click(row(b.searchRecycler, 1));
        waitUntil("rerun", () -> b.recycler.getVisibility() == View.VISIBLE && b.recycler.getAdapter().getItemCount() == 2);
        assertEquals("pop", b.searchEdit.getText().toString());
        assertEquals(View.GONE, b.recentRoot.getVisibility());
        assertEquals(3, b.getRecentSearches().size());
    }

    @Test
    public void pagingAsksNextPageOnScrollAndStopsAtTheEnd() {
        String posts = "/wp-json/wp/v2/posts", byCountry = "/wp-json/v1/get_post_country";
        SearchActivity a = open(new Intent().putExtra("country", "Kenya"), 2);
        // Scrolling past the 2 Kenya rows must request page 2 of the country endpoint exactly
        // once.
        a.recycler.scrollBy(0, 3000);
        waitUntil("country page 2", () -> pages(byCountry, 2) == 1);
        scrollDownUpDown(a);

        // An empty query lists 8 posts. Scrolling to the end asks for page 2 once and leaves the
        // count at 8, so no page 3 is requested.
        type(a, "", 8);
        scrollDownUpDown(a);
        waitUntil("page 2", () -> pages(posts, 2) == 1);
        scrollDownUpDown(a);
        waitUntil("idle", () -> true);
        assertEquals(8, a.recycler.getAdapter().getItemCount());
        type(a, "pop", 2);
        // Switching to "pop", with the pause inside type, leaves time for a late page 3 request on
        // either endpoint; none may appear.
        assertEquals(0, pages(byCountry, 3));
        assertEquals(0, pages(posts, 3));
    }

    private static void scrollDownUpDown(SearchActivity a) {
        // Down, up and down again reaches the list's end a second time, to check that a repeat
        // visit does not trigger another fetch.
        for (int dy : new int[] {3000, -3000, 3000}) a.recycler.scrollBy(0, dy);
    }

    @Test
    public void tapsOnARecentSearchRightAfterRemovingOneAreIgnored() {
        SearchActivity a = open(new Intent(), 4);
        type(a, "jazz", 1);
        type(a, "news", 1);
        SearchActivity b = open(new Intent(), 4);
        // The view is kept, so the later clicks reach a row whose entry has already been removed.
        View newest = row(b.searchRecycler, 0);
        newest.findViewById(R.id.close).performClick();
        newest.findViewById(R.id.close).performClick();
        newest.findViewById(R.id.root).performClick();
        assertEquals(1, b.getRecentSearches().size());
        assertEquals("jazz", text(row(b.searchRecycler, 0), R.id.title));
        assertEquals("", b.searchEdit.getText().toString());
    }
}
