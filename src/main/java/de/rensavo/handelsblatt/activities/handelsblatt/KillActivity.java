/*
 * Shows one web page and nothing else: start puts the page's url into the intent that opens this
 * screen, and onCreate reads it back under the same key and loads it into the WebView of its
 * layout.
 */
package de.rensavo.handelsblatt.activities.handelsblatt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import de.rensavo.handelsblatt.R;

/**
 * Blocks an outdated app version: shows the kill switch page of the manifest and nothing else.
 */
public class KillActivity extends Activity {
    private static final int LAYOUT_ID = R.layout.activity_kill_switch;
    private static final String URL_EXTRA_KEY = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, KillActivity.class);
        intent.putExtra(URL_EXTRA_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT_ID);

        WebView webView = (WebView) findViewById(R.id.webview);
        // The url comes only from the starting intent, so a recreated screen gets the same intent
        // and loads the same page again.
        webView.loadUrl(getIntent().getStringExtra(URL_EXTRA_KEY));
    }
}
