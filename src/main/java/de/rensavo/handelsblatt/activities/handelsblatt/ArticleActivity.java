/*
 * Shows one navigation item in an ArticleFragment. The base class's onCreate builds that fragment
 * through onCreateFragment from the navigation item bundled in the launch intent, then commits it
 * into the content view. After creation, the fragment's web view is padded to sit below a tinted,
 * translucent status bar. Start and stop are reported to IOLSession, and the base context is
 * wrapped by Calligraphy. Up and back both close the activity with an exit animation chosen by
 * whether the shown item is an advertisement; up also brings MainActivity to the front first.
 */
package de.rensavo.handelsblatt.activities.handelsblatt;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.infonline.lib.IOLSession;
import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.activities.EmbeddedFragmentActivity;
import de.rensavo.handelsblatt.fragments.ArticleFragment;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemBundleBlock;
import de.rensavo.handelsblatt.models.navigation.AdvertisementNavigationItem;
import de.rensavo.handelsblatt.utils.BundleBuilder;
import de.rensavo.handelsblatt.utils.OrientationUtil;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ArticleActivity extends EmbeddedFragmentActivity<ArticleFragment> {

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="EmbeddedFragmentActivity Overrides">

    @Override
    public ArticleFragment onCreateFragment(Intent intent) {
        // The block is filled from the intent's extras, where the launching code put the
        // navigation item.
        NavigationItemBundleBlock navigationItemBundleBlock = new NavigationItemBundleBlock();
        BundleBuilder.from(intent)
                .fill(navigationItemBundleBlock);

        // The fragment keeps this item, and overrideTransitionBasedOnNavigationItem later reads it
        // back to pick the exit animation.
        return ArticleFragment.newInstance(navigationItemBundleBlock.getNavigationItem());
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Life Cycle">

    @Override
    protected void onStart() {
        super.onStart();

        // Init Infonline
        IOLSession.onActivityStart();
    }

    /**
     * The stop is reported before super.onStop, the reverse of onStart, where the start follows
     * super.onStart.
     */
    @Override
    protected void onStop() {
        // Stop Infonline
        IOLSession.onActivityStop();

        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate has already created and committed the fragment by the time the
        // orientation is enforced.
        super.onCreate(savedInstanceState);

        // Enforce the correct orientation for this device
        OrientationUtil.enforceCorrectOrientation(this);
    }

    /**
     * Status bar setup runs here rather than in onCreate because it needs getFragment, which finds
     * the fragment that onCreate committed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Set up status bar
        setUpStatusBar();
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Option Menu">

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Support default activity transition when the action button of the actionbar
        // is pressed
        if (item.getItemId() == android.R.id.home) {

            // Navigate to the main activity
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP removes the activities above an existing MainActivity and
            // reuses that instance. A new MainActivity would get this intent without the
            // bundleBuilder extra, so its onCreate would send the user to the splash screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Home does not return true; after finishing, it falls through to the super call
            // below.
            overrideTransitionBasedOnNavigationItem();
            onBackPressed();
        }

        // Open the search activity
        else if (item.getItemId() == R.id.menu_main_search) {
            // A null query opens search with no preset text.
            Intent intent = HandelsblattIntentFactory.searchIntent(getApplicationContext(), null);
            startActivity(intent);
            // Search slides in while this activity gets no exit animation.
            overridePendingTransition(R.anim.material_transition_in, R.anim.no_animation);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Life Cycle">

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Transitions">

    @Override
    public void onBackPressed() {
        // FragmentActivity pops a fragment back stack entry if there is one, otherwise it
        // finishes. overridePendingTransition only affects the transition just started, so it must
        // follow this call.
        super.onBackPressed();
        overrideTransitionBasedOnNavigationItem();
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Private Helpers">

    /**
     * Overrides the activity transition based on the currently visible navigation item's data.
     */
    private void overrideTransitionBasedOnNavigationItem() {
        // An enter animation of 0 means the activity shown next appears without animation.
        if (getFragment().getNavigationItem() instanceof AdvertisementNavigationItem) {
            overridePendingTransition(0, R.anim.external_url_transition_out);
        } else {
            overridePendingTransition(0, R.anim.material_transition_out);
        }
    }

    /**
     * Sets up the visual properties of the statusbar.
     */
    @TargetApi(19)
    private void setUpStatusBar() {
        // FLAG_TRANSLUCENT_STATUS needs API 19. Older devices keep the default status bar and the
        // web view gets no extra padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // A translucent status bar lets content draw under it, which is why the web view is
            // padded below.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.statusbar_color));

            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            // false leaves the action bar height out of the inset. For example, a 50 px status bar
            // inset plus a 16 px margin gives top = 66.
            int top = config.getPixelInsetTop(false) + getResources().getDimensionPixelSize(R.dimen.web_page_margin);
            // The right and bottom insets keep the page clear of a system navigation bar.
            getFragment().getWebView().setPadding(0, top, config.getPixelInsetRight(), config.getPixelInsetBottom());

            Log.v("top", top + "px");
        }
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------
}
