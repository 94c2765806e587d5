/*
 * Carries a list of navigation items through a Bundle as one serialized value under
 * NAVIGATION_ITEMS_KEY. The setter returns the block for chaining, onApply writes the list and
 * onRestore reads it back.
 */
package de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt;

import android.os.Bundle;

import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.utils.IBundleBuilderBlock;

import java.io.Serializable;
import java.util.List;

public class NavigationItemsBundleBlock implements IBundleBuilderBlock {
  final public static String NAVIGATION_ITEMS_KEY = "navigation_items";

  private List<AbstractNavigationItem> mNavigationItems;

  public NavigationItemsBundleBlock setNavigationItems(List<AbstractNavigationItem> navigationItems) {
    mNavigationItems = navigationItems;
    return this;
  }

  public List<AbstractNavigationItem> getNavigationItems() {
    return mNavigationItems;
  }

  @Override
  public void onRestore(Bundle bundle) {
    // The cast is unchecked, so the element types are not verified here. A wrong element type only
    // fails later, when an item is taken from the list.
    mNavigationItems = (List<AbstractNavigationItem>) bundle.getSerializable(NAVIGATION_ITEMS_KEY);
  }

  @Override
  public void onApply(Bundle bundle) {
    // List itself is not Serializable, so the list passed in must be a serializable implementation
    // such as ArrayList. Otherwise this cast throws ClassCastException.
    bundle.putSerializable(NAVIGATION_ITEMS_KEY, (Serializable) mNavigationItems);
  }
}
