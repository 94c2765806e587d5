/*
 * Holds back an article page's loading until the ViewPager shows it. The pager signals this
 * through setMenuVisibility, and the flag it stores gates loadNavigationItemData. Loading also
 * needs the fragment attached and placed directly in a ViewPager whose alpha is above zero. A page
 * that stops being shown has its web view pointed at an empty URL.
 */
package de.rensavo.handelsblatt.fragments;

import android.support.v4.view.ViewPager;

import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemBundleBlock;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.utils.BundleBuilder;

public class ViewPagerArticleItem extends ArticleFragment {
    private boolean mIsVisible = false;

    public static ArticleFragment newInstance(AbstractNavigationItem navigationItem) {
        return BundleBuilder
                .init()
                .append(new NavigationItemBundleBlock().setNavigationItem(navigationItem))
                .applyOn(new ViewPagerArticleItem());
    }

    @Override
    protected void loadNavigationItemData() {
        if (isAdded() && mIsVisible && getView() != null && getView().getParent() instanceof ViewPager
                && !(((ViewPager) getView().getParent()).getAlpha() <= 0.0f)) {
            super.loadNavigationItemData();
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        mIsVisible = visible;

        // A hidden page that is not yet added takes the else branch, but the visibility and
        // attachment checks still block loading there.
        if(!visible&& isAdded()) {
            mWebView.loadUrl("");
        } else {
            if (mHandelsblattWebViewClient != null) {
                mHandelsblattWebViewClient.hideOverlayView(3000);
            }
            loadNavigationItemData();
        }
    }
}
