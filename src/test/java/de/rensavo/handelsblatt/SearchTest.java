/*
 * Tests that the search screen opens from the main, article and drawer search entries, and checks
 * what its WebView loads. Each helper hands over through the intent that Robolectric records as
 * started: searchScreenStartedBy consumes that intent, checks that it targets SearchActivity and
 * builds the screen from it. searchField reads the input from the options menu, and
 * searchFromDrawer types into the main screen's drawer field before handing over. A query has to
 * be submitted before the search screen is built, so the built screen starts with the query
 * already loaded.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import de.rensavo.handelsblatt.activities.handelsblatt.ArticleActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SearchActivity;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private static final String SEARCH_URL = "http://127.0.0.1:18080/suche?q=";

    private static SearchActivity searchScreenStartedBy(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each start can be read only
        // once; if nothing was started it is null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its WebView and
        // options menu exist before the helpers read them.
        return Robolectric.buildActivity(SearchActivity.class, started).setup().get();
    }

    private static EditText searchField(Activity activity) {
        // The input is not in the activity layout but in the action view of the menu_search_input
        // item, so it is reached through the shadow's options menu, which exists only after setup.
        return (EditText) shadowOf(activity).getOptionsMenu().findItem(R.id.menu_search_input).getActionView().findViewById(R.id.search_SearchInput);
    }

    private static SearchActivity searchFromDrawer(String query) {
        MainActivity main = AppRun.mainScreen().get();
        EditText drawerField = (EditText) main.findViewById(R.id.navigation_search_input);
        drawerField.setText(query);
        // Sending IME_ACTION_SEARCH imitates the keyboard's search key, which is what submits the
        // drawer query.
        drawerField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return searchScreenStartedBy(main);
    }

    @Test
    public void searchItemsOpenAnEmptySearchWithFocus() {
        MainActivity main = AppRun.mainScreen().get();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_main_search));
        SearchActivity search = searchScreenStartedBy(main);
        // Opening search from the menu gives no query, so the WebView has loaded nothing and
        // getLastLoadedUrl stays null.
        assertNull(shadowOf((WebView) search.findViewById(R.id.search_WebView)).getLastLoadedUrl());
        assertTrue(searchField(search).isFocused());

        // The same menu item is then checked on an article screen built for a page under BASE_URL,
        // which must also open search with the field focused.
        Intent article = HandelsblattIntentFactory.articlesActivityIntent(RuntimeEnvironment.getApplication(), AppRun.BASE_URL + "/politik/wahl.html");
        ArticleActivity articleScreen = Robolectric.buildActivity(ArticleActivity.class, article).setup().get();
        assertTrue(shadowOf(articleScreen).clickMenuItem(R.id.menu_main_search));
        assertTrue(searchField(searchScreenStartedBy(articleScreen)).isFocused());
    }

    @Test
    public void drawerSearchLoadsTheQueryAndTheSearchScreenSearchesAgain() throws Exception {
        SearchActivity search = searchFromDrawer("Wahl & B\u00f6rse");
        // The query is percent-encoded as UTF-8 with spaces as %20: a space gives %20, "&" gives
        // %26 and "ö" gives the bytes C3 B6, so %C3%B6.
        assertEquals(SEARCH_URL + "Wahl%20%26%20B%C3%B6rse", shadowOf((WebView) search.findViewById(R.id.search_WebView)).getLastLoadedUrl());
        EditText field = searchField(search);
        assertEquals("Wahl & B\u00f6rse", field.getText().toString());

        field.setText("Zinsen #2");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A second search from the screen's own field replaces the URL; "#" becomes %23, so it is
        // sent as part of the query.
        assertEquals(SEARCH_URL + "Zinsen%20%232", shadowOf((WebView) search.findViewById(R.id.search_WebView)).getLastLoadedUrl());

        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection and onRefresh is called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(search.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // A refresh reloads the current page once instead of loading a new URL.
        assertEquals(1, shadowOf((WebView) search.findViewById(R.id.search_WebView)).getReloadInvocations());

        // The home (up) item finishes the search screen.
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertTrue(search.isFinishing());
    }

    @Test
    public void emptyDrawerSearchPassesAnEmptyQuery() {
        // An empty drawer query still opens the screen and loads the prefix with nothing after
        // "q=".
        assertEquals(SEARCH_URL, shadowOf((WebView) searchFromDrawer("").findViewById(R.id.search_WebView)).getLastLoadedUrl());
    }
}
