/*
 * Robolectric tests of the main screen's drawer and pager, built from the sample items. They cover
 * row styling by item type and place, and the return to the splash screen when the intent has no
 * items. They also cover switching between pager pages and service pages, and showing the active
 * service page again after recreation.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.fragments.ArticleFragment;
import de.rensavo.handelsblatt.fragments.ViewPagerArticleItem;
import de.rensavo.handelsblatt.views.NavigationItemListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Drawer positions of the sample items, which LinkRoutingTest uses too; they start at 1
     * because row 0 is the search header.
     */
    static final int STARTSEITE = 1, POLITIK = 2, FINANZEN = 3, IMPRESSUM = 4, DATENSCHUTZ = 5;

    private static String loadedUrl(ArticleFragment fragment) {
        return shadowOf(fragment.getWebView()).getLastLoadedUrl();
    }

    /**
     * Builds a fresh row for the position, with no view to reuse, and checks its background color
     * and which of its two dividers are visible.
     */
    private static void assertRow(ListAdapter adapter, ListView list, int position, int background, int accent, int simple) {
        View row = adapter.getView(position, null, list);
        assertTrue(row instanceof NavigationItemListView);
        // getColor resolves the resource id, so the resolved color is compared with the row's
        // ColorDrawable.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(background), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(accent, ((NavigationItemListView) row).getAccentDivider().getVisibility());
        assertEquals(simple, ((NavigationItemListView) row).getSimpleDivider().getVisibility());
    }

    @Test
    public void drawerRowsAreStyledByTypeAndPlace() {
        MainActivity main = AppRun.mainScreen().get();
        ListView list = main.mDrawerList;
        ListAdapter adapter = list.getAdapter();
        int dark = R.color.navigation_background_dark_grey, light = R.color.navigation_background_light_grey;
        assertRow(adapter, list, STARTSEITE, dark, View.GONE, View.VISIBLE);
        assertRow(adapter, list, POLITIK, dark, View.GONE, View.VISIBLE);
        // Only Finanzen, the last department row before the service rows, shows the accent
        // divider; Datenschutz, the last row, shows no divider.
        assertRow(adapter, list, FINANZEN, dark, View.VISIBLE, View.GONE);
        assertRow(adapter, list, IMPRESSUM, light, View.GONE, View.VISIBLE);
        assertRow(adapter, list, DATENSCHUTZ, light, View.GONE, View.GONE);
        // a list hands taps to its listener only on enabled rows: the search header and the footer take none
        assertFalse(adapter.isEnabled(0));
        assertFalse(adapter.isEnabled(adapter.getCount() - 1));
    }

    @Test
    public void mainScreenWithoutItemsStartsOverFromTheSplash() {
        // Built without extras; create alone suffices, since the screen finishes and starts the
        // splash screen there.
        MainActivity bare = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(bare.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerRowsShowPagerPagesOrServicePages() {
        MainActivity main = AppRun.mainScreen().get();
        assertEquals(AppRun.BASE_URL + "/startseite.html", loadedUrl(AppRun.pagerPage(main)));

        AppRun.tapDrawerRow(main, POLITIK);
        // Pager pages count from 0 and leave out the header row, so drawer row 2 becomes page 1.
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertEquals(AppRun.BASE_URL + "/politik.html", loadedUrl(AppRun.pagerPage(main)));

        AppRun.tapDrawerRow(main, IMPRESSUM);
        // A service page leaves the pager in place at alpha 0 and shows in the tagged fragment.
        assertEquals(0f, main.mViewPager.getAlpha(), 0f);
        assertEquals("Impressum", AppRun.serviceFragment(main).getNavigationItem().title);
        assertEquals(AppRun.BASE_URL + "/impressum.html", loadedUrl(AppRun.serviceFragment(main)));

        AppRun.tapDrawerRow(main, POLITIK);
        // Going back to a pager item removes the service fragment and gives the pager alpha 1 on
        // the same page.
        assertNull(AppRun.serviceFragment(main));
        assertEquals(1f, main.mViewPager.getAlpha(), 0f);
        assertEquals(1, main.mViewPager.getCurrentItem());
        assertTrue(AppRun.pagerPage(main) instanceof ViewPagerArticleItem);
        assertEquals(AppRun.BASE_URL + "/politik.html", loadedUrl(AppRun.pagerPage(main)));

        // Moving the pager to page 2 checks the matching drawer row 3, Finanzen.
        main.mViewPager.setCurrentItem(2);
        assertEquals(FINANZEN, main.mDrawerList.getCheckedItemPosition());
    }

    @Test
    public void recreatedScreenShowsTheActiveItemAgain() {
        ActivityController<MainActivity> controller = AppRun.mainScreen();
        AppRun.tapDrawerRow(controller.get(), IMPRESSUM);

        MainActivity main = controller.recreate().get();
        // Idling lets work posted during the recreation finish before the restored page is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Impressum", AppRun.serviceFragment(main).getNavigationItem().title);
        assertEquals(0f, main.mViewPager.getAlpha(), 0f);
        assertEquals(IMPRESSUM, main.mDrawerList.getCheckedItemPosition());
    }
}
