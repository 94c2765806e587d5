/*
 * Shows one navigation item's URL in a web view and routes every link clicked in it. The item
 * travels in the fragment arguments. onCreateView reads the item, wires the web view client, turns
 * on zoom for advertisement items and sets up pull-to-refresh. onActivityCreated then styles the
 * action bar and loads the URL. Clicks return through clickedLink, which hands external-browser,
 * mail and WhatsApp links to intents, keeps advertisement and service links inside the web view,
 * and otherwise starts an article or ads activity.
 */
package de.rensavo.handelsblatt.fragments;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.infonline.lib.IOLWebView;
import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemBundleBlock;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.AdvertisementNavigationItem;
import de.rensavo.handelsblatt.models.navigation.DepartmentNavigationItem;
import de.rensavo.handelsblatt.models.navigation.MainPageNavigationItem;
import de.rensavo.handelsblatt.models.navigation.ServiceNavigationItem;
import de.rensavo.handelsblatt.utils.BundleBuilder;
import de.rensavo.handelsblatt.utils.CustomTypefaceSpan;
import de.rensavo.handelsblatt.utils.DialogUtils;
import de.rensavo.handelsblatt.utils.URLVerifier;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattWebViewClient;

import java.util.List;

/**
 * This fragment provides the ability to view content in a webview. This is the
 * content that is displayed all over the app. After the first loading, not
 * every hyperlink will lead to a new ArticleActivity but instead will be
 * filtered for Handelsbatt hosts and loaded in this webview or will open an Ad
 * Activity to load the content of an external link.
 */
public class ArticleFragment extends Fragment implements HandelsblattWebViewClient.WebViewClickHandler {
    protected WebView mWebView;

    protected HandelsblattWebViewClient mHandelsblattWebViewClient;
    private URLVerifier mUrlVerifier;
    private AbstractNavigationItem mNavigationItem;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View overlayView;

    /**
     * The item is stored in the argument bundle so onCreateView can read it back, also when the
     * system recreates the fragment.
     */
    public static ArticleFragment newInstance(AbstractNavigationItem navigationItem) {
        return BundleBuilder
                .init()
                .append(new NavigationItemBundleBlock().setNavigationItem(navigationItem))
                .applyOn(new ArticleFragment());
    }

    private void saveUIReferences(View view) {
        // The cast requires the layout's article_webview to be an IOLWebView, or a
        // ClassCastException is thrown.
        mWebView = (IOLWebView) view.findViewById(R.id.article_webview);
        overlayView = view.findViewById(R.id.article_overlay);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View articleView = inflater.inflate(R.layout.fragment_article, container, false);
        saveUIReferences(articleView);

        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocus();

        NavigationItemBundleBlock navigationItemBundleBlock = new NavigationItemBundleBlock();
        // This must run before anything that reads mNavigationItem, including
        // loadNavigationItemData and clickedLink.
        BundleBuilder.from(getArguments()).fill(navigationItemBundleBlock);
        mNavigationItem = navigationItemBundleBlock.getNavigationItem();

        // hideHeader is true for every item except advertisement items.
        boolean hideHeader = (!(mNavigationItem instanceof AdvertisementNavigationItem));
        mHandelsblattWebViewClient = new HandelsblattWebViewClient(swipeRefreshLayout, overlayView, this, mWebView, hideHeader);

        mWebView.setWebViewClient(mHandelsblattWebViewClient);
        mUrlVerifier = URLVerifier.getInstance();

        // Only advertisement pages get pinch zoom and on-screen zoom controls.
        if (mNavigationItem instanceof AdvertisementNavigationItem) {
            getWebView().getSettings().setBuiltInZoomControls(true);
            getWebView().getSettings().setSupportZoom(true);
            getWebView().getSettings().setDisplayZoomControls(true);
        }
        initPullToRefreshView();
        return articleView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading waits for the activity because loadNavigationItemData works on getActivity() and
        // its action bar.
        loadNavigationItemData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing and resuming the web view with the fragment stops its extra processing, such as
        // animations, while the fragment is not resumed.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mWebView.onResume();
    }

    protected void loadNavigationItemData() {
        // Without an action bar nothing here runs. Because loadUrl sits inside this block, no page
        // is loaded either.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setDisplayShowTitleEnabled(false);
            getActivity().getActionBar().setDisplayUseLogoEnabled(false);

            getActivity().getActionBar().setLogo(null);
            getActivity().getActionBar().setTitle(null);

            // Service and department items show their title, other non-advertisement items show
            // the logo, and advertisement items show neither.
            if ((mNavigationItem instanceof ServiceNavigationItem) || (mNavigationItem instanceof DepartmentNavigationItem)) {
                setActionBarTitle(mNavigationItem.title);
            } else if (!(mNavigationItem instanceof AdvertisementNavigationItem)) {
                getActivity().getActionBar().setDisplayUseLogoEnabled(true);
                getActivity().getActionBar().setLogo(R.drawable.aw_logo_actionbar);
            }

            // On KitKat and later, the margin is added for advertisement items and for any item
            // that is not a department, service or main-page item. Those three kinds keep their
            // layout unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if ((mNavigationItem instanceof AdvertisementNavigationItem) ||
                        (!((mNavigationItem instanceof DepartmentNavigationItem))
                                && !(mNavigationItem instanceof ServiceNavigationItem)
                                && !(mNavigationItem instanceof MainPageNavigationItem))) {
                    adjustWebViewMargin();
                }
            }

            mWebView.loadUrl(mNavigationItem.url);
        }
    }

    /**
     * The whole title gets the configured font and a size given in dp (the true flag), and only
     * then is title display switched on.
     */
    private void setActionBarTitle(String title) {
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar == null) {
            return;
        }

        SpannableString s = new SpannableString(title);
        s.setSpan(new CustomTypefaceSpan(getActivity(), getString(R.string.action_bar_title_font)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(getResources().getInteger(R.integer.action_bar_text_size), true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(s);
    }

    private void adjustWebViewMargin() {
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.web_page_margin);
        // The cast assumes the refresh layout's parent gives it margin-capable layout params.
        ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) swipeRefreshLayout.getLayoutParams();
        // The top margin is 25dp converted to pixels plus the page margin. For example, at density
        // 2.0 with a 56px dimension it is 50 + 56 = 106px. The left, right and bottom margins are
        // reset to 0.
        marginLP.setMargins(0, (int) (25 * getActivity().getResources().getDisplayMetrics().density) + pageMargin, 0, 0);
        swipeRefreshLayout.setLayoutParams(marginLP);
    }

    /**
     * This method is the heart of the handelsblatt information flow. It
     * defines the behaviour after clicking a hyperlink in the webview.
     */
    @Override
    public void clickedLink(WebView webView, String url) {
        // Clicks that come before the item is read, or after the fragment is detached, are
        // dropped.
        if (url == null || mNavigationItem == null ||
                getActivity() == null || getActivity().getApplicationContext() == null) {
            return;
        }

        // The suffix check is exact. A URL with more parameters after browser=extern falls through
        // to the later branches.
        if (url.endsWith("browser=extern")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            getActivity().startActivity(i);

            // Check for email links
        } else if (url.startsWith("mailto:")) {
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            try {
                startActivity(i);
            } catch (Exception e) {
                // Ignored when no app can handle the mail link
            }
            // Check for whatsapp links
        } else if (url.startsWith("whatsapp:")) {
            Uri uri = Uri.parse(url);
            // Only the link's text query parameter is forwarded, as plain text, to the WhatsApp
            // package.
            String text = uri.getQueryParameter("text");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.whatsapp");
            // check if whatsapp is installed
            PackageManager packManager = getActivity().getPackageManager();
            // Querying first avoids starting an intent that no activity can handle. An empty list
            // means no matching WhatsApp activity.
            List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);

            if (resolvedInfoList.isEmpty()) {
                // whatsapp is not installed, show a note
                DialogUtils.showOpenWhatsappDialog(getActivity());
            } else {
                startActivity(sendIntent);
            }

        } else {
            // Branch order matters. Advertisement pages keep non-whitelisted links in place and
            // service pages keep every link. After that, whitelisted URLs open an article activity
            // and anything else opens the ads activity. So a whitelisted link clicked on an
            // advertisement page still opens an article activity.
            if (mNavigationItem instanceof AdvertisementNavigationItem && !mUrlVerifier.isWhitelisted(url)) {
                webView.loadUrl(url);

            } else if (mNavigationItem instanceof ServiceNavigationItem) { // Special case : if ad or service webview, all links are intern
                webView.loadUrl(url);

                // Links to handelsblatt nodes
            } else if (mUrlVerifier.isWhitelisted(url)) {
                Intent i = HandelsblattIntentFactory.articlesActivityIntent(getActivity().getApplicationContext(), mNavigationItem, url);
                startActivity(i);
                // overridePendingTransition must follow startActivity directly to apply to this
                // start.
                getActivity().overridePendingTransition(R.anim.material_transition_in, R.anim.no_animation);

                // Advertisement
            } else {
                Intent i = HandelsblattIntentFactory.adsActivityIntent(getActivity().getApplicationContext(), mNavigationItem, url);
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.external_url_transition_in, R.anim.no_animation);
            }
        }
    }


    private SwipeRefreshLayout initPullToRefreshView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color);
        // A pull reloads the page currently shown, not the item's original URL, so after in-place
        // navigation the last loaded page is refreshed.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getWebView().reload();
            }
        });

        return swipeRefreshLayout;
    }

    public WebView getWebView() {
        return mWebView;
    }


    public AbstractNavigationItem getNavigationItem() {
        return mNavigationItem;
    }

}
