/*
 * Builds the Intents that open the main, article and search screens, each carrying its data as a
 * bundle block attached through BundleBuilder. The article and advertisement intents do not pass
 * the caller's item on. They wrap the target URL in a new navigation item and copy only the title.
 * Both of these open ArticleActivity, and only the class of the item differs between them.
 */
package de.rensavo.handelsblatt.utils.handelsblatt;

import android.content.Context;
import android.content.Intent;

import de.rensavo.handelsblatt.activities.handelsblatt.ArticleActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SearchActivity;
import de.rensavo.handelsblatt.models.bundleBlocks.SearchQueryBundleBlock;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemBundleBlock;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemsBundleBlock;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.AdvertisementNavigationItem;
import de.rensavo.handelsblatt.models.navigation.DrillDownNavigationItem;
import de.rensavo.handelsblatt.utils.BundleBuilder;

import java.util.List;

public class HandelsblattIntentFactory {

    public static Intent mainActivityIntent(Context context, List<AbstractNavigationItem> navigationItems) {
        Intent i = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes the activities above an existing MainActivity in the task, and
        // NEW_TASK lets a non-Activity context start it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        return BundleBuilder.init()
                .append(new NavigationItemsBundleBlock().setNavigationItems(navigationItems))
                .applyOn(i);
    }

    /**
     * The new DrillDownNavigationItem gets only the title of item plus newUrl, and other fields of
     * item are not carried over.
     */
    public static Intent articlesActivityIntent(Context context, AbstractNavigationItem item, String newUrl) {
        DrillDownNavigationItem newItem = new DrillDownNavigationItem();
        newItem.title = item.title;
        newItem.url = newUrl;

        return BundleBuilder.init()
                .append(new NavigationItemBundleBlock().setNavigationItem(newItem))
                .applyOn(new Intent(context, ArticleActivity.class));
    }

    public static Intent articlesActivityIntent(Context context, String newUrl) {
        DrillDownNavigationItem newItem = new DrillDownNavigationItem();
        // With no source item to copy from, the screen title is this fixed text.
        newItem.title = "Handelsblatt";
        newItem.url = newUrl;

        return BundleBuilder.init()
                .append(new NavigationItemBundleBlock().setNavigationItem(newItem))
                .applyOn(new Intent(context, ArticleActivity.class));
    }

    public static Intent adsActivityIntent(Context context, AbstractNavigationItem item, String newUrl) {
        // The same as articlesActivityIntent except for the AdvertisementNavigationItem type,
        // which still opens ArticleActivity.
        AdvertisementNavigationItem newItem = new AdvertisementNavigationItem();
        newItem.title = item.title;
        newItem.url = newUrl;

        return BundleBuilder.init()
                .append(new NavigationItemBundleBlock().setNavigationItem(newItem))
                .applyOn(new Intent(context, ArticleActivity.class));
    }

    public static Intent searchIntent(Context context, String query) {
        return BundleBuilder.init()
                .append(new SearchQueryBundleBlock().setSearchQuery(query))
                .applyOn(new Intent(context, SearchActivity.class));
    }
}
