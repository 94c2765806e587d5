/*
 * Styles one navigation list row from its item and the item after it. Both typeface spans are
 * loaded once in the constructor from the fonts named by resources and reused for every row.
 * present() sets background, text colour and font by whether the item is a ServiceNavigationItem.
 * It then picks which divider to show from the next item. A null view makes present() do nothing.
 */
package de.rensavo.handelsblatt.presenter.handelsblatt;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.ServiceNavigationItem;
import de.rensavo.handelsblatt.presenter.AbstractViewPresenter;
import de.rensavo.handelsblatt.views.NavigationItemListView;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class NavigationItemListViewPresenter extends AbstractViewPresenter
{
	/**
	 * Font for non-service rows, from first_section_font.
	 */
	private CalligraphyTypefaceSpan typeFacePublicoRoman;
	/**
	 * Font for service rows, from second_section_font.
	 */
	private CalligraphyTypefaceSpan typeFaceRobotoCondensed;

	public NavigationItemListViewPresenter(Context context)
	{
		super(context);
		typeFacePublicoRoman = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(),
						context.getString(R.string.first_section_font)));

		typeFaceRobotoCondensed = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(),
						context.getString(R.string.second_section_font)));

	}

	/**
	 * nextItem decides the divider below this row and is null for the last row.
	 */
	public void present(final NavigationItemListView view, final AbstractNavigationItem item, AbstractNavigationItem nextItem)
	{
		if(view != null)
		{
			SpannableStringBuilder builder = new SpannableStringBuilder(item.title);

			// Apply colors and font typeface
			if(item instanceof ServiceNavigationItem)
			{
				// Service rows get the light grey background, the service text colour list and the
				// second font, spanned over the whole title.
				view.setBackgroundColor(getContext().getResources().getColor(R.color.navigation_background_light_grey));
				view.getTitleTextView().setTextColor(getContext().getResources().getColorStateList(R.color.navigation_item_view_text_color_service));
				builder.setSpan(typeFaceRobotoCondensed, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			else
			{
				view.setBackgroundColor(getContext().getResources().getColor(R.color.navigation_background_dark_grey));
				view.getTitleTextView().setTextColor(getContext().getResources().getColorStateList(R
								.color.navigation_item_view_text_color));
				builder.setSpan(typeFacePublicoRoman, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			view.getTitleTextView().setText(builder);

			// Styling pre section divider
			if( !(item instanceof ServiceNavigationItem) && nextItem instanceof ServiceNavigationItem)
			{
				// The accent divider marks the boundary where a non-service item is directly
				// followed by a service item; for example item A then service item B gives A the
				// accent divider.
				view.getAccentDivider().setVisibility(View.VISIBLE);
				view.getSimpleDivider().setVisibility(View.GONE);
			}
			else
			{
				// Every other pair, including service followed by service, gets the simple
				// divider.
				view.getAccentDivider().setVisibility(View.GONE);
				view.getSimpleDivider().setVisibility(View.VISIBLE);
			}

			// Hide any dividers on last item
			if(nextItem == null)
			{
				// This runs after the divider choice and overrides it, so the last row shows
				// neither divider.
				view.getAccentDivider().setVisibility(View.GONE);
				view.getSimpleDivider().setVisibility(View.GONE);
			}

		}
	}
}
