/*
 * Tests the normal start against the shipped content: the splash loads the manifest, starts
 * MainActivity and finishes. The main screen built from that intent must list the drawer entries
 * from AppRun.sampleItems in order, with the same title, URL and class for each, and its pager
 * must hold three pages. The server is started before each test and stopped after it, so the port
 * is free for other test classes.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import contentserver.ContentServer;

import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private ContentServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = ContentServer.start(ContentServer.SHIPPED_CONTENT);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    @Test
    public void splashOpensMainScreenWithManifestItems() throws Exception {
        SplashActivity splash = AppRun.launchSplash();
        Intent started = AppRun.awaitStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        ListView drawer = main.mDrawerList;
        List<AbstractNavigationItem> expected = AppRun.sampleItems();
        // The adapter count includes header and footer views, so both are subtracted before it is
        // compared with the number of manifest items.
        assertEquals(expected.size(), drawer.getAdapter().getCount() - drawer.getHeaderViewsCount() - drawer.getFooterViewsCount());
        for (int i = 0; i < expected.size(); i++) {
            // List positions start after the header views, so each item index is shifted by the
            // header count.
            AbstractNavigationItem item = (AbstractNavigationItem) drawer.getItemAtPosition(i + drawer.getHeaderViewsCount());
            assertEquals(expected.get(i).title, item.title);
            assertEquals(expected.get(i).url, item.url);
            assertEquals(expected.get(i).getClass(), item.getClass());
        }
        assertEquals(3, main.mViewPager.getAdapter().getCount());
    }
}
