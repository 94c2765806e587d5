/*
 * Reads HockeyApp settings from the activity's resources and registers update and crash handling.
 * The crash mode is parsed once in the constructor, while the enabled flag and app identifier are
 * read again on each call. checkForCrashes passes this object as the CrashManagerListener, so
 * shouldAutoUploadCrashes answers from the parsed mode.
 */
package de.rensavo.handelsblatt.utils;

import android.app.Activity;

import de.rensavo.handelsblatt.R;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

/**
 * This class should provide shortcuts for all hockeyapp stuff
 */
public class HockeyUtils extends CrashManagerListener
{
	private final Activity mActivity;
	private final CrashMode mCrashMode;

	public HockeyUtils(Activity activity)
	{
		mActivity = activity;
		// Throws during construction if hockey_crash_mode is not auto, ask or suppress.
		mCrashMode = CrashMode.from(activity.getResources().getString(R.string.hockey_crash_mode));

	}

	public boolean isHockeyEnabled()
	{
		return mActivity.getResources().getBoolean(R.bool.uses_hockey);
	}

	public String getHockeyAppIdentifier()
	{
		return mActivity.getResources().getString(R.string.hockey_application_identifier);
	}

	public CrashMode getCrashMode()
	{
		return mCrashMode;
	}

	public void checkForUpdates()
	{
		if(isHockeyEnabled())
		{
			UpdateManager.register(mActivity, getHockeyAppIdentifier());
		}
	}

	public void checkForCrashes()
	{
		// SUPPRESS skips crash registration entirely, even when HockeyApp is enabled.
		if(isHockeyEnabled() && mCrashMode != CrashMode.SUPPRESS)
		{
			CrashManager.register(mActivity, getHockeyAppIdentifier(), this);
		}
	}

	@Override
	public boolean ignoreDefaultHandler()
	{
		return super.ignoreDefaultHandler();
	}

	@Override
	public boolean shouldAutoUploadCrashes()
	{
		// ASK_TO_UPLOAD gives false here, the same as SUPPRESS.
		return mCrashMode == CrashMode.AUTO_UPLOAD;
	}


	private enum CrashMode{

		AUTO_UPLOAD,
		ASK_TO_UPLOAD,
		SUPPRESS;

		/**
		 * Matching ignores case, so "Auto" gives AUTO_UPLOAD; null matches nothing and reaches the
		 * exception.
		 */
		public static CrashMode from(String input)
		{
			if("auto".equalsIgnoreCase(input))
			{
				return AUTO_UPLOAD;
			}
			else if("ask".equalsIgnoreCase(input))
			{
				return ASK_TO_UPLOAD;
			}
			else if("suppress".equalsIgnoreCase(input))
			{
				return SUPPRESS;
			}
			else
			{
				throw new RuntimeException("Hockey crash mode not supported: " + input);
			}
		}

	}


}
