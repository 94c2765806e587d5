/*
 * Binds the search screen's views to its activity. inject looks up the web view, the overlay and
 * the swipe-refresh layout by id, casts them and stores them in the target's package-private
 * fields. reset sets those fields back to null.
 */
package de.rensavo.handelsblatt.activities.handelsblatt;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import de.rensavo.handelsblatt.R;

public class SearchActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here rather than later.
   * The string names the field that the lookup fills.
   */
  public static void inject(ButterKnife.Finder finder, final de.rensavo.handelsblatt.activities.handelsblatt.SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_WebView, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.search_OverlayView, "field 'mOverlay'");
    target.mOverlay = view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeToRefreshLayout'");
    target.mSwipeToRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(de.rensavo.handelsblatt.activities.handelsblatt.SearchActivity target) {
    target.mWebView = null;
    target.mOverlay = null;
    target.mSwipeToRefreshLayout = null;
  }
}
