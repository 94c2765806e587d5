/*
 * Carries a search query string through a Bundle under SEARCH_QUERY_KEY. It has a chaining setter,
 * onApply writes the field and onRestore reads it back.
 */
package de.rensavo.handelsblatt.models.bundleBlocks;

import android.os.Bundle;

import de.rensavo.handelsblatt.utils.IBundleBuilderBlock;

public class SearchQueryBundleBlock implements IBundleBuilderBlock {
  private String mSearchQuery;

  public static final String SEARCH_QUERY_KEY = "search_query";

  public SearchQueryBundleBlock setSearchQuery(String searchQuery) {
    mSearchQuery = searchQuery;
    return this;
  }

  public String getSearchQuery() {
    return mSearchQuery;
  }

  @Override
  public void onApply(Bundle bundle) {
    bundle.putString(SEARCH_QUERY_KEY, mSearchQuery);
  }

  @Override
  public void onRestore(Bundle bundle) {
    // getString returns null when the key is absent, so restoring from such a bundle clears the
    // query.
    mSearchQuery = bundle.getString(SEARCH_QUERY_KEY);
  }
}
