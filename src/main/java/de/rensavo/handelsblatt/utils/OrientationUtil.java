/*
 * Locks an activity to portrait when the allow_landscape resource is false; when true, the
 * requested orientation is left unchanged.
 */
package de.rensavo.handelsblatt.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import de.rensavo.handelsblatt.R;

public class OrientationUtil
{
	public static void enforceCorrectOrientation(Activity activity)
	{
		boolean allowLandscape = activity.getResources().getBoolean(R.bool.allow_landscape);
		if( !allowLandscape)
		{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
