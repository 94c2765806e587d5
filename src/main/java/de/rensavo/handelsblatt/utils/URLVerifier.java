/*
 * Process-wide singleton holding a list of whitelisted host entries; isWhitelisted parses a URL
 * and checks its host against each entry in turn.
 */
package de.rensavo.handelsblatt.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class URLVerifier
{

	private static URLVerifier sInstance;
	private List<String> mWhitelistedUrls = new ArrayList<String>();

	private URLVerifier()
	{
	}

	public static URLVerifier getInstance()
	{
		if(sInstance == null)
			sInstance = new URLVerifier();
		return sInstance;
	}

	/**
	 * Appends to the existing entries rather than replacing them, trimming whitespace from each.
	 */
	public void setWhitelistedUrls(List<String> urls)
	{
		for(String url : urls)
		{
			mWhitelistedUrls.add(url.trim());
		}
	}

	public boolean isWhitelisted(String url)
	{
		// A malformed URL or an empty whitelist yields false.
		boolean whitelisted = false;
		try {
			URL linkURL = new URL(url);

			for(String whiteListedUrl : mWhitelistedUrls)
			{
				if(matchesHost(linkURL.getHost(), whiteListedUrl))
				{
					whitelisted = true;
					break;
				}
			}

		}
		catch(MalformedURLException e)
		{
			whitelisted = false;
		}
		return whitelisted;
	}

	private static boolean matchesHost(String host, String entry)
	{
		if(host == null || entry == null || entry.length() == 0)
		{
			return false;
		}
		String h = host.toLowerCase(Locale.US);
		String e = entry.toLowerCase(Locale.US);
		if(e.startsWith("."))
		{
			return h.endsWith(e);
		}
		return h.equals(e) || h.endsWith("." + e);
	}

}
