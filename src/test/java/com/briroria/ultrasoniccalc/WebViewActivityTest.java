/*
 * Exercises WebViewActivity. It checks which URL the WebView loads for a given startPage extra and
 * how the activity's WebViewClient handles links. A link is followed by reading the packaged
 * about.html, finding an anchor by its text and passing the resolved URL to
 * shouldOverrideUrlLoading, the same call the WebView makes on a tap. Started intents and
 * finishing are read from Robolectric shadows.
 */
package com.briroria.ultrasoniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Start pages are loaded from the app's assets folder through this URL prefix.
     */
    private static final String ABOUT = "file:///android_asset/about.html";

    private static WebViewActivity open(String startPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("startPage", startPage);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(WebViewActivity a) {
        return a.findViewById(R.id.webView1);
    }

    /** Follows the link with this text on the packed about.html, as the WebView would. */
    private static void click(WebViewActivity a, String linkText) throws Exception {
        String html;
        // Reading the real asset ties the test to the page's actual link targets, so renaming a
        // link text or target in about.html breaks the matching test.
        try (InputStream in = a.getAssets().open("about.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + linkText + "</a>").matcher(html);
        assertTrue("about.html has a link " + linkText, m.find());
        String url = URI.create(ABOUT).resolve(m.group(1)).toString().replace("file:/", "file:///");
        WebViewClient client = shadowOf(webView(a)).getWebViewClient();
        // A result of true means the client handled the link itself instead of letting the WebView
        // navigate.
        assertTrue(client.shouldOverrideUrlLoading(webView(a), url));
    }

    @Test
    public void aboutPageOpenedFromTheMenuLoads() throws Exception {
        MainActivity main = MainActivityTest.launch();
        // Goes through the real menu handler, so the intent and its startPage extra are the ones
        // MainActivity builds.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(ABOUT, shadowOf(webView(a)).getLastLoadedUrl());
    }

    @Test
    public void emptyStartPageFallsBackToAbout() {
        // An empty startPage extra loads the about page instead.
        assertEquals(ABOUT, shadowOf(webView(open(""))).getLastLoadedUrl());
    }

    @Test
    public void closeLinkFinishes() throws Exception {
        WebViewActivity a = open("about.html");
        assertFalse(a.isFinishing());
        click(a, "Close");
        assertTrue(a.isFinishing());
    }

    @Test
    public void developerLinkOpensStore() throws Exception {
        WebViewActivity a = open("about.html");
        click(a, "More apps from the developer");
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // By default Robolectric records started intents without checking that anything resolves
        // them, so the market: URL itself is what gets started.
        assertEquals("market://developer?id=Northwind+Apps", started.getDataString());
    }

    @Test
    public void developerLinkFallsBackToWebStoreWithoutStoreApp() throws Exception {
        String web = "https://play.google.com/store/apps/developer?id=Northwind+Apps";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https store URL resolves to an activity. With checkActivities on, starting the
        // market: intent fails because nothing handles it, and the activity is expected to start
        // the web URL instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        WebViewActivity a = open("about.html");
        click(a, "More apps from the developer");
        assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherLinksLoadInTheWebView() {
        WebViewActivity a = open("about.html");
        String other = "file:///android_asset/other.html";
        // Any other URL is loaded into the same WebView and the activity stays open. The return
        // value is not checked here.
        shadowOf(webView(a)).getWebViewClient().shouldOverrideUrlLoading(webView(a), other);
        assertEquals(other, shadowOf(webView(a)).getLastLoadedUrl());
        assertFalse(a.isFinishing());
    }
}
