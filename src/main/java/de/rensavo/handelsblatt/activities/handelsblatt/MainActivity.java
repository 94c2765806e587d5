package de.rensavo.handelsblatt.activities.handelsblatt;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.adjust.sdk.Adjust;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.infonline.lib.IOLSession;
import de.interrogare.lib.IRLSession;
import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.adapters.handelsblatt.NavigationItemListAdapter;
import de.rensavo.handelsblatt.adapters.handelsblatt.NavigationItemPagerAdapter;
import de.rensavo.handelsblatt.fragments.ArticleFragment;
import de.rensavo.handelsblatt.models.bundleBlocks.IndexBundleBlock;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemsBundleBlock;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.DepartmentNavigationItem;
import de.rensavo.handelsblatt.models.navigation.MainPageNavigationItem;
import de.rensavo.handelsblatt.models.navigation.ServiceNavigationItem;
import de.rensavo.handelsblatt.utils.BundleBuilder;
import de.rensavo.handelsblatt.utils.HockeyUtils;
import de.rensavo.handelsblatt.utils.OrientationUtil;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main screen. A view pager shows the department and main page items, a drawer lists all
 * navigation items, and service items are shown as a fragment in the content container while the
 * pager is hidden.
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener,
        ViewPager.OnPageChangeListener {

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Constants">

    private static final String ARTICLE_FRAGMENT_TAG = "article_fragment";
    private static final int LAYOUT_ID = R.layout.activity_main;

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Members">

    /**
     * The helper for checking for Hockeyapp updates and crashes.
     */
    private HockeyUtils mHockeyUtils;

    /**
     * The helper for managing the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * The index of the currently active {@link AbstractNavigationItem}
     */
    private int mActiveIndex = -1;

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="View Bindings">

    @InjectView(R.id.drawer_Layout)
    public DrawerLayout mDrawerLayout;

    /**
     * Bound fields must not be private, because MainActivity$$ViewInjector assigns them directly.
     */
    @InjectView(R.id.main_activity_drawer_list)
    public ListView mDrawerList;

    @InjectView(R.id.main_activity_view_pager)
    public ViewPager mViewPager;

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Adapters">

    /**
     * The adapter for the list in the navigation drawer.
     */
    private NavigationItemListAdapter mDrawerListAdapter;

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Life Cycle">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start over from the splash screen if the activity wasn't started with an intent that
        // carries the view bundle data. The splash screen loads the items and passes them on.
        if (!getIntent().hasExtra("bundleBuilder")) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
        else {

            // Enforce the correct orientation for this device
            OrientationUtil.enforceCorrectOrientation(this);

            // Set the corresponding content layout id
            setContentView(LAYOUT_ID);

            // Inject views
            ButterKnife.inject(this);
            // The pager and the drawer are both built from this one list of items taken from the
            // intent extras.
            NavigationItemsBundleBlock navigationItemsBundleBlock = new NavigationItemsBundleBlock();
            BundleBuilder.from(getIntent())
                    .fill(navigationItemsBundleBlock);
            List<AbstractNavigationItem> navigationItems = navigationItemsBundleBlock.getNavigationItems();

            // Set up view pager
            setUpViewPager(navigationItems);

            // Set up list in the navigation drawer
            setUpNavigationDrawer(navigationItems);

            // Set up Hockeyapp
            setUpHockey();

            // Set up status bar
            setUpStatusBar();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Check for hockeyapp crashes
        mHockeyUtils.checkForCrashes();

        // Call Adjust resume method
        Adjust.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Init InfOnline
        IOLSession.onActivityStart();

        // Init and start the Interrogare session
        IRLSession.initIRLSession(this, this.getString(R.string.infonline_offer_identifier));
        // The Interrogare session starts on every onStart and is ended in onStop. It is configured
        // with the Infonline offer identifier string.
        IRLSession.startSession();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Call Adjust pause method
        Adjust.onPause();
    }

    @Override
    protected void onStop() {
        // Stop InfOnline
        IOLSession.onActivityStop();
        // Both tracking sessions end before super.onStop, the reverse of their start after
        // super.onStart.
        IRLSession.terminateSession();

        super.onStop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs after onCreate, so mDrawerToggle and the drawer adapter already exist.
        super.onPostCreate(savedInstanceState);

        // Sync state of the drawer toggle
        mDrawerToggle.syncState();

        // Load last active index
        IndexBundleBlock indexBundleBlock = new IndexBundleBlock();
        // Drawer list positions are item indexes shifted by the header count. With one search
        // header, item 0 sits at list position 1.
        if (savedInstanceState == null) {
            navigateToItem(0);
            checkDrawerItem(mDrawerList.getHeaderViewsCount(), false);
        } else {
            BundleBuilder.from(savedInstanceState)
                    .fill(indexBundleBlock);
            // mActiveIndex is still -1 here, so navigateToItem does not skip the restored index.
            navigateToItem(indexBundleBlock.getActiveIndex());
            checkDrawerItem(indexBundleBlock.getActiveIndex() + mDrawerList.getHeaderViewsCount(), true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The active index saved here is read back in onPostCreate to restore both the page and
        // the drawer check.
        super.onSaveInstanceState(BundleBuilder.from(outState)
                .append(new IndexBundleBlock().setActiveIndex(mActiveIndex))
                .build());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs configuration changes forwarded to keep its indicator in step.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Options Menu">

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button and opens or closes the drawer. The event is tracked
        // in both directions, and the method then returns true below.
        if (mDrawerToggle.onOptionsItemSelected(item)) {

            // Track open/close action of the navigation drawer
            Adjust.trackEvent(getString(R.string.adjust_menu_opened));
        }

        // Open the search activity
        else if (item.getItemId() == R.id.menu_main_search) {
            Intent intent = HandelsblattIntentFactory.searchIntent(getApplicationContext(), null);
            startActivity(intent);
            overridePendingTransition(R.anim.material_transition_in, R.anim.no_animation);
            return true;
        }

        // Default behaviour for all other action items
        else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hide the search item if the navigation drawer is open
        boolean isDrawerOpen = mDrawerLayout.isDrawerOpen(GravityCompat.START);
        // This is re-evaluated whenever the drawer callbacks call invalidateOptionsMenu. The
        // drawer has its own search header, so the action bar search is hidden while it is open.
        menu.findItem(R.id.menu_main_search).setVisible(!isDrawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Setup">

    /**
     * Sets up the visual properties of the statusbar.
     */
    @TargetApi(19)
    private void setUpStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.statusbar_color));

            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            int top = config.getPixelInsetTop(false) + getResources().getDimensionPixelSize(R.dimen.web_page_margin);
            // The same top padding is applied to the content container and the drawer list, so
            // neither is drawn under the status bar.
            findViewById(R.id.main_activity_content_container).setPadding(0, top, config.getPixelInsetRight(), config.getPixelInsetBottom());
            findViewById(R.id.main_activity_drawer_list).setPadding(0, top, config.getPixelInsetRight(), config.getPixelInsetBottom());
        }
    }

    /**
     * Sets up Hockeyapp.
     */
    private void setUpHockey() {

        // Check for updates
        mHockeyUtils = new HockeyUtils(this);
        mHockeyUtils.checkForUpdates();
    }

    /**
     * Sets up the view pager with the department and main page items.
     *
     * @param navigationItems The list of navigation items to pick the view pager's items from.
     */
    private void setUpViewPager(List<AbstractNavigationItem> navigationItems) {

        // Set up filtered navigation item list
        List<AbstractNavigationItem> filteredNavigationItems = FluentIterable.from(navigationItems)
                .filter(new Predicate<AbstractNavigationItem>() {
                    @Override
                    public boolean apply(AbstractNavigationItem input) {
                        // Only department and main page items become pages. Pager page n matches
                        // drawer item n only while these items come before all others in the list.
                        return input instanceof DepartmentNavigationItem || input instanceof MainPageNavigationItem;
                    }
                })
                .toList();

        mViewPager.setAdapter(new NavigationItemPagerAdapter(getSupportFragmentManager(), filteredNavigationItems));
    }

    /**
     * Sets up the items within the navigation drawer.
     *
     * @param navigationItems The list of navigation items that should be listed within the drawer.
     */
    private void setUpNavigationDrawer(List<AbstractNavigationItem> navigationItems) {

        // Set up search input view
        View searchHeader = View.inflate(this, R.layout.drawer_list_search, null);
        // The header is not yet part of the activity's view hierarchy, so the view is looked up on
        // the header itself.
        EditText searchInputView = ButterKnife.findById(searchHeader, R.id.navigation_search_input);
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is handled. Other actions return false and keep their
                // default handling. The typed text is passed as is, even when empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = HandelsblattIntentFactory.searchIntent(getApplicationContext(), textView.getText().toString());
                    startActivity(intent);
                    hideKeyboard();
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    return true;
                }

                return false;
            }
        });
        // Header and footer are added before setAdapter, which older ListView versions require.
        // The header shifts every list position by one.
        mDrawerList.addHeaderView(searchHeader, null, false);

        // Add footer
        View footer = View.inflate(this, R.layout.drawer_list_footer, null);
        mDrawerList.addFooterView(footer, null, false);

        // Set up list view
        mDrawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDrawerList.setOnItemClickListener(this);
        mDrawerListAdapter = new NavigationItemListAdapter(this, navigationItems);
        mDrawerList.setAdapter(mDrawerListAdapter);

        // Set up action bar drawer
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_menu, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                // Hide the keyboard
                hideKeyboard();

                // Lock the drawer closed to ignore gestures
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                // Update the visibility of the search item
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Unlock the drawer so gestures can be used on it
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                // Update the visibility of the search item
                invalidateOptionsMenu();
            }
        };
        // The toggle must be the drawer listener to animate its indicator and to receive the open
        // and close callbacks above.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Keep the drawer locked closed
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Private Helper">

    /**
     * Hides the soft keyboard.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard no matter which view in the window holds
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Adapter Listeners">

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Track menu item click
        Adjust.trackEvent(getString(R.string.adjust_menu_item_clicked));

        // The list position includes the header. With one header, a tap on position 3 navigates to
        // item 2.
        navigateToItem(position - mDrawerList.getHeaderViewsCount());
        // The check uses the raw list position, not the item index.
        checkDrawerItem(position, false);
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="ViewPager Listeners">

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // A swipe updates mActiveIndex directly, so a later navigateToItem with the same index
        // does nothing.
        mActiveIndex = position;
        checkDrawerItem(mDrawerList.getHeaderViewsCount() + position, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Navigation">

    /**
     * Checks an item within the navigation drawer.
     *
     * @param position The index of the item that should be checked.
     * @param scrollToItem Whether the list should scroll to the checked item.
     */
    private void checkDrawerItem(final int position, boolean scrollToItem) {
        mDrawerList.setItemChecked(position, true);

        if (scrollToItem) {
            // setSelection is posted so it runs after the list's next layout pass, for example
            // when restoring in onPostCreate.
            mDrawerList.post(new Runnable() {
                @Override
                public void run() {
                    mDrawerList.setSelection(position);
                }
            });
        }

        // Rebinds the rows after the checked position changes.
        mDrawerListAdapter.notifyDataSetChanged();
    }

    /**
     * Navigates to the given view based on the selected navigation item data.
     *
     * @param index The index of the navigation item that should be navigated to.
     */
    private void navigateToItem(final int index) {
        // Selecting the item that is already active does nothing.
        if (index != mActiveIndex) {
            mActiveIndex = index;

            // Remove previous content fragment
            Fragment previousFragment = getSupportFragmentManager().findFragmentByTag(ARTICLE_FRAGMENT_TAG);
            if (previousFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(previousFragment).commit();
            }

            // The index refers to the full item list, excluding the header.
            AbstractNavigationItem navigationItem = mDrawerListAdapter.getItem(index);

            // Check navigation items that should be displayed directly within the view pager
            if (navigationItem instanceof MainPageNavigationItem || navigationItem instanceof DepartmentNavigationItem) {

                // Move the view pager away from its current item when coming back from a content fragment
                if (previousFragment != null) {
                    final int currentItem = mViewPager.getCurrentItem();
                    // With 5 pages, page 4 moves to 3 and any other page moves forward one. A
                    // later setCurrentItem to the original page is then a real change, and the
                    // page listener fires.
                    if (currentItem == mViewPager.getAdapter().getCount() - 1) {
                        mViewPager.setCurrentItem(currentItem - 1, false);
                    } else {
                        mViewPager.setCurrentItem(currentItem + 1, false);
                    }
                }

                // The page listener is attached only once a pager item is shown. Before that, page
                // changes do not update the drawer check.
                mViewPager.setOnPageChangeListener(this);

                // The pager is only made invisible for service items, never removed, so its pages
                // and position stay intact.
                mViewPager.setAlpha(1.0f);

                mViewPager.setCurrentItem(index, false);
            }

            // Check navigationItems that should be displayed within the fragment container -> hide viewpager
            else if (navigationItem instanceof ServiceNavigationItem) {

                mViewPager.setAlpha(0.0f);

                FragmentManager fragmentManager = getSupportFragmentManager();
                ArticleFragment contentFragment = ArticleFragment.newInstance(navigationItem);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Tagged so that the next navigateToItem can find and remove this fragment.
                transaction.replace(R.id.main_activity_content_container, contentFragment, ARTICLE_FRAGMENT_TAG);
                transaction.commit();
            }
        }

    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------
}
