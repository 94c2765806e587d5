/*
 * Shows search results in a WebView, loading the search base URL followed by the URL-encoded
 * query. The first query comes from the launching intent, and the action-bar field loads a new one
 * when its IME search action fires. The intent query is read twice, once in onCreate to load the
 * page and once in onCreateOptionsMenu to prefill the field, so the two match. Pull-to-refresh
 * reloads the current page. Links reported back through clickedLink open in the same WebView.
 */
package de.rensavo.handelsblatt.activities.handelsblatt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.infonline.lib.IOLSession;
import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.models.bundleBlocks.SearchQueryBundleBlock;
import de.rensavo.handelsblatt.utils.BundleBuilder;
import de.rensavo.handelsblatt.utils.OrientationUtil;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattWebViewClient;

public class SearchActivity extends Activity implements HandelsblattWebViewClient.WebViewClickHandler {

    private static final int LAYOUT_ID = R.layout.activity_search;

    /**
     * These fields are package-private so the injector can assign them, and they stay null until
     * ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.search_WebView)
    WebView mWebView;

    @InjectView(R.id.search_OverlayView)
    View mOverlay;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeToRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT_ID);

        // Must come after setContentView, because the views are looked up in the inflated layout.
        // Every later step in onCreate uses these fields.
        ButterKnife.inject(this);

        OrientationUtil.enforceCorrectOrientation(this);

        // Move focus to webview
        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocus();

        // Initialize new webviewclient
        mWebView.setWebViewClient(new HandelsblattWebViewClient(mSwipeToRefreshLayout, mOverlay, this, mWebView, true));

        // Obtain search query bundle block
        SearchQueryBundleBlock bundleBlock = new SearchQueryBundleBlock();
        // fill copies the intent extras into the block. When there is no query, getSearchQuery is
        // null, so no page loads and the menu's search field takes focus instead.
        BundleBuilder.from(getIntent()).fill(bundleBlock);

        // Load url if a searchquery was given
        if (bundleBlock.getSearchQuery() != null) {
            // The query is URL-encoded and appended to the base search URL string.
            mWebView.loadUrl(getString(R.string.search_base_url) + Uri.encode(bundleBlock.getSearchQuery()));
        }

        // Hide overlay
        mOverlay.setVisibility(View.GONE);

        // setUpStatusBar looks up the root layout, so it must run after the content view is set.
        setUpStatusBar();
        initPullToRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reports the start of the visible lifetime; onStop reports its end before calling super.
        IOLSession.onActivityStart();
    }

    @Override
    protected void onStop() {
        IOLSession.onActivityStop();

        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.actionbar_menu_search, menu);

        MenuItem searchInputItem = menu.findItem(R.id.menu_search_input);

        // The EditText sits inside the menu item's action view, so it exists only after inflation
        // and is looked up there rather than through the injected fields.
        EditText search = ButterKnife.findById(searchInputItem.getActionView(), R.id.search_SearchInput);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action lets
                // default editor handling run. Example: entering "dax öl" loads the base URL plus
                // "dax%20%C3%B6l".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mWebView.loadUrl(getString(R.string.search_base_url) + Uri.encode(v.getText().toString()));
                    // Clearing focus and hiding the soft keyboard leaves the new results visible.
                    v.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    return true;
                }

                return false;
            }
        });

        // Obtain search query bundle block
        SearchQueryBundleBlock bundleBlock = new SearchQueryBundleBlock();
        BundleBuilder.from(getIntent()).fill(bundleBlock);

        // Fill in query if given
        if (bundleBlock.getSearchQuery() != null) {
            search.setText(bundleBlock.getSearchQuery());
        }
        // Give user focus if no query was given
        else {
            search.requestFocus();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Up navigation closes the screen with an exit animation, and the event is still passed on
        // to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();

            overridePendingTransition(R.anim.no_animation, R.anim.material_transition_out);
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setUpStatusBar(){
        // The translucent status bar needs KitKat or later; on older versions the window and the
        // padding are left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Make status bar translucent
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Set up manager for systembar
            SystemBarTintManager tintManager = new SystemBarTintManager(this);

            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.statusbar_color));

            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();

            // Add padding to root layout
            int leftRightMargin = getResources().getDimensionPixelSize(R.dimen.web_page_margin);
            // Top padding is the status-bar inset plus the page margin, e.g. a 75 px inset and a
            // 16 px margin give 91 px. Left padding stays 0, and right and bottom take the tint
            // config's insets.
            int topMargin = config.getPixelInsetTop(false) + leftRightMargin;
            int rightMargin = config.getPixelInsetRight();
            int bottomMargin = config.getPixelInsetBottom();

            View rootLayout = ButterKnife.findById(this, R.id.search_RootLayout);
            rootLayout.setPadding(0, topMargin, rightMargin, bottomMargin);
        }
    }

    @Override
    public void clickedLink(WebView view, String url) {
        // Open fetched URL
        view.loadUrl(url);
    }

    private void initPullToRefresh() {
        // All four spinner colours are the same resource, so the indicator shows a single colour.
        mSwipeToRefreshLayout.setColorScheme(R.color.actionbar_text_color,
                R.color.actionbar_text_color,
                R.color.actionbar_text_color,
                R.color.actionbar_text_color);

        mSwipeToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Repeats the current page; the refresh layout was handed to the web view client
                // in onCreate, and nothing here turns off the indicator.
                mWebView.reload();
            }
        });
    }
}
