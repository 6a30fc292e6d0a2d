/*
 * Robolectric tests open WebActivity with a title and one or two address extras, then check
 * whether it loads the first address in its WebView or finishes after handing the address on to
 * another activity. open leaves a null address out of the intent, so the tests also cover missing
 * extras. handedOn asserts that the activity is finishing and returns the intent it started. The
 * cases cover https pages, intent links to installed and absent apps, market links, malformed
 * intent links with and without a second address, addresses with no scheme, and a missing first
 * address.
 */
package com.jalrino.appsmart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalrino.appsmart.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebActivityTest extends ServerTestBase {
    /**
     * The activity from the latest open call, which handedOn reads.
     */
    private WebActivity web;

    private WebActivity open(String address, String address2) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        if (address != null) intent.putExtra(WebActivity.WEB_ADDRESS, address);
        if (address2 != null) intent.putExtra(WebActivity.WEB_ADDRESS2, address2);
        intent.putExtra(WebActivity.TITLE, "Offer");
        return web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private Intent handedOn() {
        // A hand-off must close the page, so finishing is checked before the started intent is
        // read.
        assertTrue(web.isFinishing());
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void httpsAddressLoadsInTheWebView() {
        open("https://example.org/offer", "https://example.org/offer-mirror");
        assertEquals("Offer", web.mTvWebTitle.getText().toString());
        assertEquals("https://example.org/offer", shadowOf(web.mWvWebActivity).getLastLoadedUrl());
        assertFalse(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
        web.mImgBack.performClick();
        // Runs the work the back click posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void appLinksAreHandedOnAndBrokenOnesFallBackToTheSecondAddress() {
        open("intent://open#Intent;scheme=radio;package=com.jalrino.appsmart;end", null);
        Intent own = handedOn();
        assertEquals("com.jalrino.appsmart", own.getPackage());
        assertEquals("radio://open", own.getDataString());
        // A link to an absent package goes to that package's market page, even though a second
        // address is given.
        open("intent://open#Intent;scheme=radio;package=org.example.absent;end", "https://example.org/m");
        assertEquals("market://details?id=org.example.absent", handedOn().getDataString());
        open("market://details?id=org.example.player", null);
        Intent market = handedOn();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=org.example.player", market.getDataString());
        // A malformed intent link falls back to the second address; with an empty second address
        // nothing is started and the page stays open.
        open("intent://open#Intent;bogus;end", "https://example.org/offer-mirror");
        assertEquals("https://example.org/offer-mirror", handedOn().getDataString());
        open("intent://open#Intent;bogus;end", "");
        assertFalse(web.isFinishing());
        open("example.org/plain", null);
        assertEquals("http://example.org/plain", shadowOf(web.mWvWebActivity).getLastLoadedUrl());
        // With no first address nothing is loaded, even though a second address is given.
        open(null, "https://example.org/offer-mirror");
        assertNull(shadowOf(web.mWvWebActivity).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void intentAddressIsHandedOnWithoutItsComponentOrSelector() {
        // The link names a component and, after SEL, a selector with another component; both must
        // be dropped, and the browsable category must be added before the link is handed on.
        open("intent://open#Intent;scheme=radio;package=com.jalrino.appsmart;"
                + "component=com.jalrino.appsmart/.activity.LoginActivity;SEL;component=com.jalrino.appsmart/.activity.CommentActivity;end", null);
        Intent sent = handedOn();
        assertEquals("radio://open", sent.getDataString());
        assertNull(sent.getComponent());
        assertNull(sent.getSelector());
        assertTrue(sent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
