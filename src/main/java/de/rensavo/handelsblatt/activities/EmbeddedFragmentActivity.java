package de.rensavo.handelsblatt.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import de.rensavo.handelsblatt.models.bundleBlocks.SavedStateBundleBlock;
import de.rensavo.handelsblatt.utils.BundleBuilder;

/**
 * Hosts a single fragment, created by the subclass from the launch intent, directly in the window
 * content. The fragment's state survives recreation through a SavedStateBundleBlock in the
 * instance bundle.
 */
public abstract class EmbeddedFragmentActivity<T extends Fragment> extends FragmentActivity {

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Abstract Methods">

    /**
     * Factory method for creating the embedded fragment from the given intent.
     *
     * @param intent The intent data.
     * @return The created fragment.
     */
    public abstract T onCreateFragment(Intent intent);

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Properties">

    public T getFragment() {
        // The fragment that onCreate put into the content view; after a recreation the restored
        // one it replaced is no longer there. The cast to T is unchecked.
        return (T) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------------
    // <editor-fold desc="Life Cycle">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load saved instance state
        SavedStateBundleBlock savedStateBundleBlock = new SavedStateBundleBlock();
        BundleBuilder.from(savedInstanceState)
                .fill(savedStateBundleBlock);

        // The fragment is always built fresh from the intent. State from a previous instance only
        // reaches it through setInitialSavedState below.
        T articleFragment = onCreateFragment(getIntent());

        // Inject a previously saved state to the created fragment
        if (savedStateBundleBlock.getSavedState() != null) {
            // Must happen before the transaction below adds the fragment, because initial state
            // can only be set on a fragment that is not yet added.
            articleFragment.setInitialSavedState(savedStateBundleBlock.getSavedState());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces into android.R.id.content, so no content layout is needed. No back stack entry
        // is added.
        transaction.replace(android.R.id.content, articleFragment);
        transaction.commit();

        // Support up navigation
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Don't support up navigation, anymore
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pop the top entry from the back stack before saving the fragment's state
        getSupportFragmentManager().popBackStack();

        // The state saved here is the one onCreate reads back and injects into the newly created
        // fragment.
        super.onSaveInstanceState(BundleBuilder.from(outState)
                .append(new SavedStateBundleBlock()
                        .setSavedState(getSupportFragmentManager().saveFragmentInstanceState(getFragment())))
                .build());
    }

    // </editor-fold>
    // --------------------------------------------------------------------------------------------
}
