/*
 * Robolectric tests of where a tapped link goes. Each test opens the main screen on the Politik
 * page and passes urls to a page's WebViewClient as taps. On a department page, internal urls open
 * an article screen and external ones an advertisement screen. Urls that ask for the browser, mail
 * links and WhatsApp links leave the app. Service pages load every link in place, while
 * advertisement pages load only non-internal links in place. Started activities are taken off the
 * main screen's shadow one at a time, so each check sees only the latest tap.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import de.rensavo.handelsblatt.activities.handelsblatt.ArticleActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.fragments.ArticleFragment;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemBundleBlock;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.AdvertisementNavigationItem;
import de.rensavo.handelsblatt.models.navigation.DrillDownNavigationItem;
import de.rensavo.handelsblatt.utils.BundleBuilder;
import de.rensavo.handelsblatt.utils.URLVerifier;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LinkRoutingTest {
    private static final String INTERNAL = AppRun.BASE_URL + "/politik/artikel.html";
    private static final String EXTERNAL = "http://anzeigen.example/angebot.html";

    private MainActivity mMain;

    @Before
    public void showDepartmentPage() {
        // as the splash screen fills it from the sample manifest's internal-urls
        URLVerifier.getInstance().setWhitelistedUrls(Arrays.asList("127.0.0.1", "localhost"));
        mMain = AppRun.mainScreen().get();
        // Drawer row 2 is the Politik page, so the links are tapped on a department page.
        AppRun.tapDrawerRow(mMain, MainScreenTest.POLITIK);
    }

    /**
     * Checks that the link started an article screen whose navigation item carries the tapped url
     * and the Politik title of the page it came from. It gives that item so the caller can check
     * its type.
     */
    private AbstractNavigationItem articleItemStartedForLink(String url) {
        AppRun.tapLink(AppRun.pagerPage(mMain), url);
        Intent started = shadowOf(mMain).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        NavigationItemBundleBlock block = new NavigationItemBundleBlock();
        // Reads the navigation item back out of the started intent's extras, the way the article
        // screen does.
        BundleBuilder.from(started).fill(block);
        assertEquals(url, block.getNavigationItem().url);
        assertEquals("Politik", block.getNavigationItem().title);
        return block.getNavigationItem();
    }

    /**
     * Gives null when the tap started nothing, as for a WhatsApp link while WhatsApp is not
     * installed.
     */
    private Intent intentStartedForLink(String url) {
        AppRun.tapLink(AppRun.pagerPage(mMain), url);
        return shadowOf(mMain).getNextStartedActivity();
    }

    @Test
    public void departmentPageLinksOpenArticlesAdsOrOtherApps() {
        assertEquals(DrillDownNavigationItem.class, articleItemStartedForLink(INTERNAL).getClass());
        assertEquals(AdvertisementNavigationItem.class, articleItemStartedForLink(EXTERNAL).getClass());

        // A browser=extern query sends even an internal url to an ACTION_VIEW intent, with the url
        // kept as it was.
        Intent browser = intentStartedForLink(INTERNAL + "?browser=extern");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(INTERNAL + "?browser=extern", browser.getDataString());

        Intent mail = intentStartedForLink("mailto:leser@example.org");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:leser@example.org", mail.getDataString());
    }

    @Test
    public void whatsappLinkSharesOrOffersTheInstall() {
        // With nothing registered for WhatsApp, the tap starts nothing and shows the install
        // dialog, whose positive button opens the store page.
        assertNull(intentStartedForLink("whatsapp://send?text=Hallo"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(mMain).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.whatsapp", store.getDataString());

        // Registering an activity for a text/plain send to the WhatsApp package makes WhatsApp
        // appear installed for the next tap.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.ShareActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.whatsapp"), whatsapp);
        Intent share = intentStartedForLink("whatsapp://send?text=Hallo%20Welt");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The text parameter arrives decoded, with %20 turned into a space.
        assertEquals("Hallo Welt", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void servicePageLoadsEveryLinkInline() {
        // Drawer row 4, Impressum, is a service page shown outside the pager.
        AppRun.tapDrawerRow(mMain, MainScreenTest.IMPRESSUM);
        ArticleFragment service = AppRun.serviceFragment(mMain);
        AppRun.tapLink(service, EXTERNAL);
        AppRun.tapLink(service, INTERNAL);
        // Neither link started a screen; both loaded in the service page, the internal one last.
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertEquals(INTERNAL, shadowOf(service.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void advertisementPageLoadsNonInternalLinksInline() {
        ArticleFragment page = AppRun.pagerPage(mMain);
        // The advertisement screen gets the current pager page's navigation item and the external
        // url.
        ArticleActivity ad = Robolectric.buildActivity(ArticleActivity.class,
                HandelsblattIntentFactory.adsActivityIntent(RuntimeEnvironment.getApplication(), page.getNavigationItem(), EXTERNAL)).setup().get();
        // Another url outside the listed hosts stays in the advertisement screen and loads there.
        AppRun.tapLink(ad.getFragment(), "http://anzeigen.example/details.html");
        assertNull(shadowOf(ad).getNextStartedActivity());
        WebView view = ad.getFragment().getWebView();
        assertEquals("http://anzeigen.example/details.html", shadowOf(view).getLastLoadedUrl());

        // An internal link leaves the advertisement for an article screen.
        AppRun.tapLink(ad.getFragment(), INTERNAL);
        assertEquals(ArticleActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }
}
