/*
 * Robolectric tests of the article screen built from the app's intent factory. They cover the page
 * each intent loads, whether the action bar shows a logo or a title, the home button of an
 * advertisement screen, and whether a recreated screen keeps its fragment's state. Each screen is
 * built through setup, so it is created, started and resumed before the checks.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import de.rensavo.handelsblatt.activities.handelsblatt.ArticleActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemBundleBlock;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.utils.BundleBuilder;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {
    private static final String ARTICLE = AppRun.BASE_URL + "/politik/artikel.html";
    private static final String AD = "http://anzeigen.example/angebot.html";

    /**
     * The Politik department item, the second sample item, which is passed to both the article and
     * the advertisement intents.
     */
    private static final AbstractNavigationItem POLITIK = AppRun.sampleItems().get(1);

    private static ActivityController<ArticleActivity> articleScreen(Intent intent) {
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup();
    }

    /**
     * True when the DISPLAY_USE_LOGO bit is set among the action bar's display options; the other
     * bits are masked off.
     */
    private static boolean usesLogo(ArticleActivity activity) {
        return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0;
    }

    @Test
    public void articleShowsItsPageWithLogoAndAdWithZoom() {
        ArticleActivity article = articleScreen(HandelsblattIntentFactory.articlesActivityIntent(RuntimeEnvironment.getApplication(), POLITIK, ARTICLE)).get();
        WebView page = article.getFragment().getWebView();
        assertEquals(ARTICLE, shadowOf(page).getLastLoadedUrl());
        // An article opened from a department shows the logo, while an advertisement shows neither
        // logo nor title.
        assertTrue(usesLogo(article));

        ArticleActivity ad = articleScreen(HandelsblattIntentFactory.adsActivityIntent(RuntimeEnvironment.getApplication(), POLITIK, AD)).get();
        assertEquals(AD, shadowOf(ad.getFragment().getWebView()).getLastLoadedUrl());
        assertFalse(usesLogo(ad));
        assertNull(ad.getActionBar().getTitle());

        // Home on the advertisement screen starts the main screen and finishes the advertisement,
        // so it does not stay behind the main screen.
        shadowOf(ad).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void departmentItemShowsItsTitle() {
        // An intent that carries only the navigation item and no url, built with the bundle
        // builder instead of the factory.
        ArticleActivity article = articleScreen(BundleBuilder.init()
                .append(new NavigationItemBundleBlock().setNavigationItem(POLITIK))
                .applyOn(new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class))).get();
        assertEquals("Politik", article.getActionBar().getTitle().toString());
        assertFalse(usesLogo(article));
    }

    /**
     * Recreates as the platform does for this app's target SDK 23: the state is saved before onStop.
     */
    @Test
    public void recreatedArticleGetsItsFragmentStateBack() {
        Intent intent = HandelsblattIntentFactory.articlesActivityIntent(RuntimeEnvironment.getApplication(), POLITIK, ARTICLE);
        ActivityController<ArticleActivity> controller = articleScreen(intent);
        // A value away from the default, so false below can only come from state that survived the
        // recreation.
        controller.get().getFragment().setUserVisibleHint(false);
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop().destroy();

        // The new screen gets the saved bundle both in create and in restoreInstanceState, as the
        // platform hands it to a recreated activity.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent)
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible().get();
        assertFalse(article.getFragment().getUserVisibleHint());
        assertEquals(ARTICLE, shadowOf(article.getFragment().getWebView()).getLastLoadedUrl());
    }
}
