/*
 * Base for presenters, holding the construction Context so subclasses can read resources through
 * getContext().
 */
package de.rensavo.handelsblatt.presenter;

import android.content.Context;

public abstract class AbstractViewPresenter
{
	private Context mContext;

	public AbstractViewPresenter(Context context)
	{
		assert context != null;
		mContext = context;
	}

	public Context getContext()
	{
		return mContext;
	}
}
