/*
 * Runs the app end to end without asserting anything. It serves the shipped content, starts the
 * splash screen as the launcher would and waits for the screen it starts. If that is the main
 * screen, it builds it and prints the drawer titles and the url that the current pager page last
 * loaded. Any other outcome is printed and ends the run, and the server is stopped in every case.
 */
package de.rensavo.handelsblatt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import contentserver.ContentServer;

import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: serves the sample content, launches the app from its launcher entry under
 * Robolectric and prints what its main screen shows. Run it with mvn test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ContentServer server = ContentServer.start(ContentServer.SHIPPED_CONTENT);
        try {
            SplashActivity splash = AppRun.launchSplash();
            // Null means the splash screen started nothing within the ten seconds that
            // awaitStartedActivity waits.
            Intent started = AppRun.awaitStartedActivity(splash);
            if (started == null) {
                System.out.println("The splash screen started no screen.");
                return;
            }
            if (!started.getComponent().getClassName().equals(MainActivity.class.getName())) {
                System.out.println("The splash screen started " + started.getComponent().getClassName());
                return;
            }

            MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            System.out.println("Drawer:");
            ListAdapter drawer = main.mDrawerList.getAdapter();
            for (int i = 0; i < drawer.getCount(); i++) {
                Object row = drawer.getItem(i);
                // Only navigation items have a title to print; other rows of the drawer are
                // skipped.
                if (row instanceof AbstractNavigationItem) {
                    System.out.println("  " + ((AbstractNavigationItem) row).title);
                }
            }
            System.out.println("Shown page: " + shadowOf(AppRun.pagerPage(main).getWebView()).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }
}
