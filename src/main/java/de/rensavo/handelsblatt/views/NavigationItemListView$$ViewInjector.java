/*
 * Fills and clears the three child-view fields of a NavigationItemListView: inject looks each view
 * up by id in the source and stores it on the target, and reset nulls them all.
 */
package de.rensavo.handelsblatt.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.rensavo.handelsblatt.R;

public class NavigationItemListView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final de.rensavo.handelsblatt.views.NavigationItemListView target, Object source) {
        View view;
        // A required lookup fails if the id is missing, and the quoted field name labels that
        // failure.
        view = finder.findRequiredView(source, R.id.navigation_item_title_text_view, "field 'mTitleTextView'");
        target.mTitleTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.navigation_item_accent_divider, "field 'mAccentDivider'");
        target.mAccentDivider = view;
        view = finder.findRequiredView(source, R.id.navigation_item_simple_divider, "field 'mSimpleDivider'");
        target.mSimpleDivider = view;
    }

    public static void reset(de.rensavo.handelsblatt.views.NavigationItemListView target) {
        target.mTitleTextView = null;
        target.mAccentDivider = null;
        target.mSimpleDivider = null;
    }
}
