/*
 * Robolectric tests of the tracking opt-out page. Each test serves a content folder from a local
 * server, points the tracker's opt-out url at that server and opens an article screen. The helper
 * then lets the screen's WebViewClient intercept two requests for the page, and waits for the
 * background handler threads to end after each one. The tests then check the stored tracking
 * choice and whether an IOLSession runs, both now and after a simulated app start. The server
 * started by the helper is stopped after every test.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.webkit.WebView;

import contentserver.ContentServer;

import de.infonline.lib.IOLSession;
import de.rensavo.handelsblatt.activities.handelsblatt.ArticleActivity;
import de.rensavo.handelsblatt.models.preferences.handelsblatt.AGOFPreferences;
import de.rensavo.handelsblatt.utils.handelsblatt.AGOFTracker;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgofOptOutTest {
    private static final String OPT_OUT_URL = AppRun.BASE_URL + "/optout.html";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ContentServer mServer;

    @After
    public void stopServer() {
        mServer.stop();
    }

    /**
     * Lets a page request the opt-out url twice and gives the preferences that hold the tracking choice.
     */
    private AGOFPreferences optOutPageRequestedTwice(File content) throws Exception {
        mServer = ContentServer.start(content);
        // The field is static, which is why set works with a null target; from here on the tracker
        // uses the local opt-out url.
        Field agofUrl = AGOFTracker.class.getDeclaredField("AGOF_URL");
        agofUrl.setAccessible(true);
        agofUrl.set(null, OPT_OUT_URL);
        WebView page = Robolectric.buildActivity(ArticleActivity.class,
                HandelsblattIntentFactory.articlesActivityIntent(RuntimeEnvironment.getApplication(), AppRun.BASE_URL + "/startseite.html"))
                .setup().get().getFragment().getWebView();
        AGOFPreferences preferences = new AGOFPreferences(RuntimeEnvironment.getApplication());

        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, OPT_OUT_URL);
        // After the first request the choice must still be unset; only the second request may
        // store it.
        assertTrue(backgroundThreadsEnd());
        assertFalse(preferences.getUnderlayingPreferences().contains(AGOFPreferences.TRACKING_ENABLED_PREFERENCES_KEY));

        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, OPT_OUT_URL);
        // each request runs on a thread of its own, which reads the page, stores the choice, switches the session and ends
        assertTrue(backgroundThreadsEnd());
        return preferences;
    }

    /**
     * Waits up to five seconds for each HandlerThread whose name is 36 characters of hex digits
     * and dashes, the length and alphabet of a UUID string. It gives false as soon as one of them
     * is still alive; threads with other names are not waited for.
     */
    private static boolean backgroundThreadsEnd() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && thread.getName().matches("[0-9a-f-]{36}")) {
                thread.join(5000);
                if (thread.isAlive()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void pageWithoutTheChoiceLeavesItUnset() throws Exception {
        // Replaces the hidden optout field with an error paragraph, so the page carries no choice
        // at all.
        File content = AppRun.contentWithChange(mFolder.getRoot(), "optout.html",
                "<input type=\"hidden\" name=\"optout\" value=\"no\">", "<p class=\"fehler\">Bitte sp\u00e4ter erneut versuchen</p>");
        assertFalse(optOutPageRequestedTwice(content).getUnderlayingPreferences().contains(AGOFPreferences.TRACKING_ENABLED_PREFERENCES_KEY));
    }

    /**
     * Ends the current session and runs the application's onCreate again, as a new app start
     * would, then tells whether that start began a session.
     */
    private static boolean trackingAfterNextAppStart() {
        IOLSession.terminateSession();
        RuntimeEnvironment.getApplication().onCreate();
        return IOLSession.isSessionRunning();
    }

    @Test
    public void optOutStopsTrackingNowAndOnTheNextStart() throws Exception {
        // The shipped page has value no; changing it to yes makes the page ask for the opt-out.
        File content = AppRun.contentWithChange(mFolder.getRoot(), "optout.html", "value=\"no\"", "value=\"yes\"");
        assertFalse(optOutPageRequestedTwice(content).isTrackingEnabled());
        assertFalse(IOLSession.isSessionRunning());
        assertFalse(trackingAfterNextAppStart());
    }

    @Test
    public void optInStartsTrackingNowAndOnTheNextStart() throws Exception {
        // The session is ended first, so a running session afterwards can only come from the
        // opt-in.
        IOLSession.terminateSession();
        assertEquals(true, optOutPageRequestedTwice(ContentServer.SHIPPED_CONTENT).isTrackingEnabled());
        assertEquals(true, IOLSession.isSessionRunning());
        assertEquals(true, trackingAfterNextAppStart());
    }
}
