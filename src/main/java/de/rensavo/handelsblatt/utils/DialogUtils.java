/*
 * Builds the app's alert dialogs. Both retry dialogs start from one private builder that sets the
 * no-connection title, the retry message and a Retry button that calls the listener, and each then
 * adds its own way out. A third dialog offers to open the store page of WhatsApp.
 */
package de.rensavo.handelsblatt.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import de.rensavo.handelsblatt.R;

public class DialogUtils
{
	public interface OnRetryListener
	{
		void onRetry();
	}

	/**
	 * A retry dialog the user cannot dismiss; Retry is the only way on.
	 */
	public static void showForcedRetryDialog(Activity activity, OnRetryListener listener)
	{
		retryDialogBuilder(activity, listener)
				.setCancelable(false)
				.show();
	}

	/**
	 * Unlike the forced dialog, this one keeps the builder's default cancelable setting and adds a
	 * Cancel button with no listener, which only closes the dialog.
	 */
	public static void showCancellableRetryDialog(Context context, OnRetryListener listener)
	{
		retryDialogBuilder(context, listener)
				.setNegativeButton(R.string.cancel_action, null)
				.show();
	}

	/**
	 * Install opens the store page of WhatsApp.
	 */
	public static void showOpenWhatsappDialog(final Activity activity)
	{
		new AlertDialog.Builder(activity)
				.setMessage(R.string.no_whatsapp_installed)
				.setPositiveButton(R.string.install_action, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
					}
				})
				.setNegativeButton(R.string.cancel_action, null)
				.show();
	}

	private static AlertDialog.Builder retryDialogBuilder(Context context, final OnRetryListener listener)
	{
		return new AlertDialog.Builder(context)
				.setTitle(R.string.no_connection)
				.setMessage(R.string.retry_message)
				.setPositiveButton(R.string.retry_action, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// An alert dialog closes itself after any button tap, so the listener need
						// not dismiss it.
						listener.onRetry();
					}
				});
	}
}
