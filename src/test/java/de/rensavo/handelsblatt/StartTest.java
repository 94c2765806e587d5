package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import contentserver.ContentServer;

import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.DepartmentNavigationItem;
import de.rensavo.handelsblatt.models.navigation.MainPageNavigationItem;
import de.rensavo.handelsblatt.models.navigation.ServiceNavigationItem;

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
        String base = "http://127.0.0.1:18080";
        Object[][] expected = {
                {"Startseite", base + "/startseite.html", MainPageNavigationItem.class},
                {"Politik", base + "/politik.html", DepartmentNavigationItem.class},
                {"Finanzen", base + "/finanzen.html", DepartmentNavigationItem.class},
                {"Impressum", base + "/impressum.html", ServiceNavigationItem.class},
                {"Datenschutz", base + "/datenschutz.html", ServiceNavigationItem.class},
        };
        assertEquals(expected.length, drawer.getAdapter().getCount() - drawer.getHeaderViewsCount() - drawer.getFooterViewsCount());
        for (int i = 0; i < expected.length; i++) {
            AbstractNavigationItem item = (AbstractNavigationItem) drawer.getItemAtPosition(i + drawer.getHeaderViewsCount());
            assertEquals(expected[i][0], item.title);
            assertEquals(expected[i][1], item.url);
            assertEquals(expected[i][2], item.getClass());
        }
        assertEquals(3, main.mViewPager.getAdapter().getCount());
    }
}
