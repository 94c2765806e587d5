/*
 * Robolectric tests of the page client's callbacks on an article screen. They cover the overlay
 * that covers a page while it loads, the script that removes the page header's margin, an
 * advertisement page that keeps its header, the retry dialog after a load error, and HTTP
 * authentication requests. Each test starts from the article built in showArticle and calls the
 * WebViewClient methods directly, as the WebView would.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.rensavo.handelsblatt.activities.handelsblatt.ArticleActivity;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PageLoadingTest {
    private static final String ARTICLE = AppRun.BASE_URL + "/politik/artikel.html";
    private static final String AD = "http://werbung.example/kampagne";

    private WebView mPage;
    private WebViewClient mClient;
    private View mOverlay;

    @Before
    public void showArticle() {
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class,
                HandelsblattIntentFactory.articlesActivityIntent(RuntimeEnvironment.getApplication(), ARTICLE)).setup().get();
        mPage = article.getFragment().getWebView();
        mClient = shadowOf(mPage).getWebViewClient();
        mOverlay = article.findViewById(R.id.article_overlay);
    }

    @Test
    public void overlayCoversThePageUntilTheHeaderIsHidden() {
        // Hidden first, so only onPageStarted can make it visible again.
        mOverlay.setVisibility(View.GONE);
        mClient.onPageStarted(mPage, ARTICLE, null);
        assertEquals(View.VISIBLE, mOverlay.getVisibility());
        assertEquals(1f, mOverlay.getAlpha(), 0f);

        mClient.onPageFinished(mPage, ARTICLE);
        // Only the last script run is recorded; it sets the margin of the first element with both
        // classes row and page-header to 0.
        assertEquals("document.getElementsByClassName('row page-header')[0].style.margin=\"0\"", shadowOf(mPage).getLastEvaluatedJavascript());
        // The overlay goes away only after a delay, so the looper's clock is moved three seconds
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, mOverlay.getVisibility());
    }

    @Test
    public void advertisementPageKeepsItsHeaderAndShowsOnceFinished() {
        ArticleActivity ad = Robolectric.buildActivity(ArticleActivity.class, HandelsblattIntentFactory.adsActivityIntent(
                RuntimeEnvironment.getApplication(), AppRun.sampleItems().get(1), AD)).setup().get();
        WebView page = ad.getFragment().getWebView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) ad.findViewById(R.id.swipe_refresh_layout);
        View overlay = ad.findViewById(R.id.article_overlay);
        // Refreshing is set by hand so that the test can see onPageFinished stop it.
        pullToRefresh.setRefreshing(true);
        client.onPageStarted(page, AD, null);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        client.onPageFinished(page, AD);
        // No script ran, so an advertisement page keeps its header as it is.
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(pullToRefresh.isRefreshing());
        // The advertisement's overlay is gone within two seconds of the finished load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void loadErrorOffersACancellableRetryOfTheFailingUrl() {
        // The failing url is given here, not the article's, and it is that url which Retry must
        // load.
        mClient.onReceivedError(mPage, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", AppRun.BASE_URL + "/fehlt.html");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog for a load error can be cancelled, unlike the forced retry dialog.
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted before the reload is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppRun.BASE_URL + "/fehlt.html", shadowOf(mPage).getLastLoadedUrl());
    }

    @Test
    public void httpAuthIsCancelledWithoutE2e() {
        // An array, so the anonymous handler can set a flag that the test reads afterwards.
        final boolean[] cancelled = {false};
        // The request must be answered by cancel; a call to proceed fails the test at once.
        mClient.onReceivedHttpAuthRequest(mPage, new HttpAuthHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }

            @Override
            public void proceed(String username, String password) {
                throw new AssertionError("answered with " + username);
            }
        }, "127.0.0.1", "Redaktion");
        assertTrue(cancelled[0]);
    }
}
