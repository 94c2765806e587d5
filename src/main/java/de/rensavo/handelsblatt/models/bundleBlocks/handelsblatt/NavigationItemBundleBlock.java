/*
 * Carries one navigation item through a Bundle by Java serialization under NAVIGATION_ITEM_KEY.
 * onApply writes the field and onRestore reads it back, so the item and every field it holds must
 * stay Serializable.
 */
package de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt;

import android.os.Bundle;

import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.utils.IBundleBuilderBlock;

public class NavigationItemBundleBlock implements IBundleBuilderBlock {
  final public static String NAVIGATION_ITEM_KEY = "navigation_item";

  private AbstractNavigationItem mNavigationItem;

  public NavigationItemBundleBlock setNavigationItem(AbstractNavigationItem navigationItem) {
    mNavigationItem = navigationItem;
    return this;
  }

  public AbstractNavigationItem getNavigationItem() {
    return mNavigationItem;
  }

  @Override
  public void onRestore(Bundle bundle) {
    // The cast holds only if the value stored under this key is an AbstractNavigationItem or null.
    // Any other serializable value throws ClassCastException here.
    mNavigationItem = (AbstractNavigationItem) bundle.getSerializable(NAVIGATION_ITEM_KEY);
  }

  @Override
  public void onApply(Bundle bundle) {
    bundle.putSerializable(NAVIGATION_ITEM_KEY, mNavigationItem);
  }
}
