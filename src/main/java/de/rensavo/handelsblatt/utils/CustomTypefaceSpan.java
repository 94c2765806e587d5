package de.rensavo.handelsblatt.utils;

import android.content.Context;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Span that draws its text in the font at the given asset path.
 */
public class CustomTypefaceSpan extends CalligraphyTypefaceSpan
{
	public CustomTypefaceSpan(Context context, String assetPath)
	{
		super(TypefaceUtils.load(context.getAssets(), assetPath));
	}
}
