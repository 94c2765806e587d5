/*
 * Carries a fragment's SavedState through a Bundle as a Parcelable under SAVED_STATE_KEY. The
 * setter returns the block for chaining, onApply writes the field, and onRestore replaces the
 * field with what the bundle holds.
 */
package de.rensavo.handelsblatt.models.bundleBlocks;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.rensavo.handelsblatt.utils.IBundleBuilderBlock;

public class SavedStateBundleBlock implements IBundleBuilderBlock {
  private Fragment.SavedState mSavedState;

  final public static String SAVED_STATE_KEY = "saved_state";

  public SavedStateBundleBlock setSavedState(Fragment.SavedState savedState) {
    mSavedState = savedState;
    return this;
  }

  public Fragment.SavedState getSavedState() {
    return mSavedState;
  }

  @Override
  public void onApply(Bundle bundle) {
    bundle.putParcelable(SAVED_STATE_KEY, mSavedState);
  }

  @Override
  public void onRestore(Bundle bundle) {
    // A bundle without the key restores null, which discards any state set before.
    mSavedState = bundle.getParcelable(SAVED_STATE_KEY);
  }
}
