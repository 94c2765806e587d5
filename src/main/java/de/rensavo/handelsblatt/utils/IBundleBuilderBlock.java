package de.rensavo.handelsblatt.utils;

import android.os.Bundle;

/**
 * Interface for adding new field to a builder.
 */
public interface IBundleBuilderBlock
{
	/**
	 * Will be called by builder, if used with {@link BundleBuilder#append(IBundleBuilderBlock)}.
	 *
	 * @param bundle The bundle, which is under construction
	 */
	void onApply(Bundle bundle);

	/**
	 * Will be called by builder, if used with {@link BundleBuilder#fill(IBundleBuilderBlock)}.
	 *
	 * @param bundle The bundle, which is under construction.
	 */
	void onRestore(Bundle bundle);
}
