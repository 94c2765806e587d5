/*
 * Runs a JavaScript snippet in a WebView, through evaluateJavascript from KitKat onward, otherwise
 * as a javascript: URL.
 */
package de.rensavo.handelsblatt.utils;

import android.os.Build;
import android.webkit.WebView;

public class JavaScriptInjector
{
	public static void inject(String jsFuntionCall, WebView webView)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// The null callback discards the script's result.
			webView.evaluateJavascript(jsFuntionCall, null);
		}
		else
		{
			webView.loadUrl("javascript:" + jsFuntionCall);
		}
	}
}
