/*
 * Shared helpers for the Robolectric tests. They build the main screen from a fixed list of
 * navigation items, drive its drawer and pages, and copy and edit the sample content served to the
 * tests. They also launch the splash screen and wait for the screen it starts. Helpers that tap or
 * wait idle the main looper themselves, so callers can assert right after them.
 */
package de.rensavo.handelsblatt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import contentserver.ContentServer;

import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.fragments.ArticleFragment;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.DepartmentNavigationItem;
import de.rensavo.handelsblatt.models.navigation.MainPageNavigationItem;
import de.rensavo.handelsblatt.models.navigation.ServiceNavigationItem;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test support: starts the app as its launcher does and waits for the activities it starts.
 */
public final class AppRun {
    private AppRun() {
    }

    /**
     * Every sample item's url is built on this base, so the pages in the tests are requested from
     * the loopback address.
     */
    public static final String BASE_URL = "http://127.0.0.1:18080";

    /**
     * The navigation items that the splash screen makes of the shipped sample manifest.
     */
    public static ArrayList<AbstractNavigationItem> sampleItems() {
        // The order matters: MainScreenTest addresses drawer rows by position, with row 0 the
        // search header, so Startseite is row 1 and Datenschutz row 5.
        ArrayList<AbstractNavigationItem> items = new ArrayList<AbstractNavigationItem>();
        items.add(item(new MainPageNavigationItem(), "Startseite", "/startseite.html"));
        items.add(item(new DepartmentNavigationItem(), "Politik", "/politik.html"));
        items.add(item(new DepartmentNavigationItem(), "Finanzen", "/finanzen.html"));
        items.add(item(new ServiceNavigationItem(), "Impressum", "/impressum.html"));
        items.add(item(new ServiceNavigationItem(), "Datenschutz", "/datenschutz.html"));
        return items;
    }

    /**
     * Sets title and url in place and returns the same object, so each item is added in one
     * expression.
     */
    private static AbstractNavigationItem item(AbstractNavigationItem item, String title, String path) {
        item.title = title;
        item.url = BASE_URL + path;
        return item;
    }

    public static ActivityController<MainActivity> mainScreen() {
        // Hands the items straight to MainActivity in its intent, skipping the splash screen that
        // would otherwise make them.
        Intent intent = HandelsblattIntentFactory.mainActivityIntent(RuntimeEnvironment.getApplication(), sampleItems());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    public static void tapDrawerRow(MainActivity main, int position) {
        // Clicks the item with the position as both position and id and no row view. Idling the
        // main looper afterwards runs whatever the tap posted to the main thread before the caller
        // asserts.
        main.mDrawerList.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ArticleFragment pagerPage(MainActivity main) {
        ViewPager pager = main.mViewPager;
        // Asks the pager's adapter for the page at the current position; the cast expects every
        // pager page to be an ArticleFragment.
        return (ArticleFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    public static ArticleFragment serviceFragment(MainActivity main) {
        // Service pages are not in the pager but in a fragment under this tag; the lookup gives
        // null while no service page is shown.
        return (ArticleFragment) main.getSupportFragmentManager().findFragmentByTag("article_fragment");
    }

    /**
     * Reaches the page's WebViewClient as a tapped link does.
     */
    public static void tapLink(ArticleFragment page, String url) {
        WebView view = page.getWebView();
        // The hit test result is set first, so code that asks the WebView what was tapped finds an
        // anchor with this url.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    /**
     * Writes a copy of the shipped sample content into the folder, with one text of one file
     * replaced, and gives the folder.
     */
    public static File contentWithChange(File folder, String fileName, String text, String replacement) throws IOException {
        for (File file : ContentServer.SHIPPED_CONTENT.listFiles()) {
            // Replacing existing copies lets the same folder be filled again.
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Path changed = new File(folder, fileName).toPath();
        String shipped = new String(Files.readAllBytes(changed), StandardCharsets.UTF_8);
        // replace changes every occurrence of the text; if the text is absent, the file is written
        // back unchanged.
        Files.write(changed, shipped.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        return folder;
    }

    public static SplashActivity launchSplash() {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch intent gives the splash screen the same action and category
        // that a start from the home screen gives.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of idling plus a 20 ms sleep make the ten seconds. The condition is checked
        // before each round, and when time runs out the method returns without a sign, so callers
        // check the outcome themselves.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static Intent awaitStartedActivity(final Activity activity) throws InterruptedException {
        // peek leaves the intent queued so that getNextStartedActivity can take it; the result is
        // null when nothing was started in time.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
