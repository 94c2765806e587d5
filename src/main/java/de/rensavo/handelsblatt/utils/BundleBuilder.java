/*
 * Wraps one Bundle that IBundleBuilderBlock callbacks write into through append (onApply) and read
 * from through fill (onRestore). applyOn hands the Bundle to a Fragment as its arguments, or
 * stores it nested under BUNDLE_BUILDER_EXTRA_KEY in an Intent, which is where from(Intent) looks
 * for it.
 */
package de.rensavo.handelsblatt.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Builder object for bundles.
 */
public final class BundleBuilder
{
	public static final String BUNDLE_BUILDER_EXTRA_KEY = "bundleBuilder";

	private Bundle mBundle;

	public static BundleBuilder from(Bundle bundle)
	{
		return new BundleBuilder(bundle);
	}

	public static BundleBuilder from(Intent intent)
	{
		if(intent == null || intent.getExtras() == null)
		{
			return new BundleBuilder(new Bundle());
		}
		else
		{
			// If the extras lack that key, getBundle gives null and the constructor substitutes an
			// empty Bundle.
			return new BundleBuilder(intent.getExtras().getBundle(BUNDLE_BUILDER_EXTRA_KEY));
		}
	}

	public static BundleBuilder init()
	{
		return new BundleBuilder(new Bundle());
	}

	public BundleBuilder(Bundle bundle)
	{
		// A null bundle becomes a fresh empty one, so mBundle is never null.
		mBundle = (bundle == null) ? new Bundle() : bundle;
	}

	public BundleBuilder append(IBundleBuilderBlock block)
	{
		block.onApply(mBundle);
		return this;
	}

	public BundleBuilder fill(IBundleBuilderBlock block)
	{
		block.onRestore(mBundle);
		return this;
	}

	public Bundle build()
	{
		return mBundle;
	}

	public <T extends Fragment> T applyOn(T fragment)
	{
		fragment.setArguments(mBundle);
		return fragment;
	}

	public <T extends Intent> T applyOn(T intent)
	{
		// Stored as one nested bundle under the shared key rather than as separate extras.
		intent.putExtra(BUNDLE_BUILDER_EXTRA_KEY, mBundle);
		return intent;
	}
}
