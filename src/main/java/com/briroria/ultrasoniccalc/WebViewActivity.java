/*
 * Shows a bundled HTML page from the app's assets in a WebView and handles link taps in it. Setup
 * reads the "startPage" extra, enables JavaScript and loads the page, then installs a
 * WebViewClient that intercepts tapped URLs. A "close" asset link finishes the activity, a second
 * reserved asset prefix opens a developer listing in the Play Store, and anything else loads in
 * the same WebView. Store links try the market: scheme first and fall back to the https store
 * page.
 */
package com.briroria.ultrasoniccalc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebViewActivity extends Activity {
    private WebView _webView = null;
    /**
     * Gives the anonymous client a reference for finishing the activity; it is the same object as
     * WebViewActivity.this.
     */
    private Activity _me = null;
    private WebViewClient _webClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Setup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.web_view, menu);
        return true;
    }

    private void Setup() {
        String tag = "WebViewActivity.Setup";

        try {
            Bundle b = getIntent().getExtras();
            // If the intent has no extras, b is null; if the key is absent, startPage is null.
            // Either case throws before the page loads, and the catch only shows a toast.
            String startPage = b.getString("startPage");

            _me = this;

            _webView = (WebView) findViewById(R.id.webView1);
            _webView.getSettings().setJavaScriptEnabled(true);

            // MainActivity passes "about.html"; an empty name falls back to that same page.
            if (startPage.length() > 0) {
                _webView.loadUrl("file:///android_asset/" + startPage);
            } else {
                _webView.loadUrl("file:///android_asset/about.html");
            }

            // Installed after loadUrl; pages loaded by calling loadUrl do not pass through
            // shouldOverrideUrlLoading, so the interception applies to links tapped in the page.
            SetupWebViewClient();
        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    private void SetupWebViewClient() {
        String tag = "WebViewActivity.SetupWebVeiwClient";

        try {

            _webClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Prefix matching means any asset URL beginning with "close", such as
                    // close.html, finishes the screen without loading anything.
                    if (url.startsWith("file:///android_asset/close")) {
                        _me.finish();
                    }
                    else if (url.startsWith("file:///android_asset/DataScopeSolutions")) {
                        GooglePlayDataScopeSolutions();
                    }
                    else {
                        view.loadUrl(url);
                    }
                    // Because view.loadUrl is called before returning true, ordinary links still
                    // open inside this WebView rather than in an external browser.
                    return true; // The webView should not handle URL loading
                }
            };
            _webView.setWebViewClient(_webClient);

        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    private void GooglePlayFileManager()
    {
        String tag = "WebViewActivity.GooglePlayFileManager";
        try {
            // The market: URI is handled by the Play Store app; if no app can take it,
            // ActivityNotFoundException switches to the https page for a browser. An exception
            // thrown by that fallback is not caught by the general catch below, since it is raised
            // inside a catch block.
            String file_manager_details = "market://details?id=" + "org.openintents.filemanager";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file_manager_details)));
        } catch (ActivityNotFoundException anfe) {
            String file_manager_details = "https://play.google.com/store/apps/details?id=" + "org.openintents.filemanager";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file_manager_details)));
        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

    private void GooglePlayDataScopeSolutions()
    {
        String tag = "WebViewActivity.GooglePlayDataScopeSolutions";
        try {
            // Same market-then-https pattern as GooglePlayFileManager, but it opens a developer
            // listing rather than an app page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Northwind+Apps")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Northwind+Apps")));
        } catch (Exception ex) {
            Toast.makeText(this, tag + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(tag, ex.getMessage());
        }
    }

}
