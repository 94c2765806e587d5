/*
 * Tests the breaking-news home screen widgets and the handling of opened push notifications. The
 * widgets load a feed from the local server and show the newest headline and its time, or a "no
 * news" text when there is no server or the feed has no items. Clicking a widget starts the splash
 * screen in a new, cleared task. The tests change the default time zone and may start a server, so
 * restore puts back the saved zone and stops the server after each test.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;

import contentserver.ContentServer;

import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.widgets.BreakingNewsWidget;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetAndPushTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ContentServer mServer;
    /**
     * JUnit creates a new instance for each test, so this holds the zone that was in force before
     * the test changed it.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(mTimeZone);
        if (mServer != null) {
            mServer.stop();
        }
    }

    /**
     * Adds two widgets as the home screen does and waits until the feed request has answered.
     */
    private static View[] widgetsAfterUpdate() throws InterruptedException {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Robolectric creates two widget instances of the provider with this layout and runs the
        // provider's update for them.
        int[] ids = manager.createWidgets(BreakingNewsWidget.class, R.layout.widget_breaking_news, 2);
        View[] widgets = {manager.getViewFor(ids[0]), manager.getViewFor(ids[1])};
        // The wait ends when both headlines have text, and the "no news" text counts, so this also
        // returns when the feed fails.
        AppRun.idleUntil(() -> !headline(widgets[0]).isEmpty() && !headline(widgets[1]).isEmpty());
        return widgets;
    }

    private static String headline(View widget) {
        return ((TextView) widget.findViewById(R.id.widgetHeadline)).getText().toString();
    }

    @Test
    public void widgetsShowTheNewestHeadlineAndOpenTheApp() throws Exception {
        // The shown time is formatted in the default time zone, so the zone is fixed to
        // Europe/Berlin to keep the expected text stable.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        mServer = ContentServer.start(ContentServer.SHIPPED_CONTENT);
        for (View widget : widgetsAfterUpdate()) {
            assertEquals("Dax schliesst auf Rekordhoch", headline(widget));
            assertEquals("17.12.2026 / 18:42", ((TextView) widget.findViewById(R.id.widgetData)).getText().toString());
        }

        Application app = RuntimeEnvironment.getApplication();
        // A new pair of widgets is created and the second one is clicked. Idling the main looper
        // then delivers the click's intent.
        widgetsAfterUpdate()[1].findViewById(R.id.widgetLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Only the new-task and clear-task bits are compared, so any other flags on the intent do
        // not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void widgetShowsNoNewsWithoutServerOrItems() throws Exception {
        String noNews = RuntimeEnvironment.getApplication().getString(R.string.widget_no_news);
        // With no server the feed request fails and the widget shows the "no news" string.
        assertEquals(noNews, headline(widgetsAfterUpdate()[0]));

        // A feed that has a channel but no items also leads to the "no news" text.
        Files.write(new File(mFolder.getRoot(), "aufmacher").toPath(),
                "<rss version=\"2.0\"><channel><title>Aufmacher</title></channel></rss>".getBytes(StandardCharsets.UTF_8));
        mServer = ContentServer.start(mFolder.getRoot());
        assertEquals(noNews, headline(widgetsAfterUpdate()[0]));
    }

    @Test
    public void openedNotificationWithUrlOpensItOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The push stub passes each JSON object as additionalData to the handler given to init.
        // Data without a "url" key, or no data at all, must start nothing.
        OneSignal.notificationOpened(new JSONObject().put("titel", "Eilmeldung"));
        OneSignal.notificationOpened(null);
        assertNull(shadowOf(app).getNextStartedActivity());

        OneSignal.notificationOpened(new JSONObject().put("url", AppRun.BASE_URL + "/artikel.html"));
        // A notification with a URL opens it in a browser: a VIEW intent in the browsable category
        // with the new-task flag set, as is needed outside an activity.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(AppRun.BASE_URL + "/artikel.html"), browser.getData());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue((browser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Exactly one intent is started for the notification.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
