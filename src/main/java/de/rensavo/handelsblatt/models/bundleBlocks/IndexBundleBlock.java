/*
 * Carries one tab index through a Bundle. setActiveIndex stores it, onApply writes it under
 * ACTIVE_TAB_INDEX_KEY, and onRestore reads it back, so onRestore only recovers what an earlier
 * onApply wrote.
 */
package de.rensavo.handelsblatt.models.bundleBlocks;

import android.os.Bundle;

import de.rensavo.handelsblatt.utils.IBundleBuilderBlock;

public class IndexBundleBlock implements IBundleBuilderBlock {
  /**
   * Holds -1 until setActiveIndex or onRestore replaces it.
   */
  private int mActiveTabIndex = -1;

  public static final String ACTIVE_TAB_INDEX_KEY = "active_tab_index";

  public IndexBundleBlock setActiveIndex(int activeTabIndex) {
    mActiveTabIndex = activeTabIndex;

    return this;
  }

  public int getActiveIndex() {
    return mActiveTabIndex;
  }

  @Override
  public void onApply(Bundle bundle) {
    bundle.putInt(ACTIVE_TAB_INDEX_KEY, mActiveTabIndex);
  }

  @Override
  public void onRestore(Bundle bundle) {
    // getInt yields 0, not -1, when the key is absent, so restoring from a bundle that lacks the
    // key gives index 0.
    mActiveTabIndex = bundle.getInt(ACTIVE_TAB_INDEX_KEY);
  }
}
