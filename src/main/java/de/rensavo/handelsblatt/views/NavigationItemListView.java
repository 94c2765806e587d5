/*
 * Provides one navigation list row. The constructor inflates the view_navigation_list_item layout
 * into this RelativeLayout, then ButterKnife fills the title text view and the accent and simple
 * divider fields from the inflated children. The getters expose those views to callers.
 */
package de.rensavo.handelsblatt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.rensavo.handelsblatt.R;

public class NavigationItemListView extends RelativeLayout {
    private static final int LAYOUT_ID = R.layout.view_navigation_list_item;

    @InjectView(R.id.navigation_item_title_text_view)
    TextView mTitleTextView;

    @InjectView(R.id.navigation_item_accent_divider)
    View mAccentDivider;

    @InjectView(R.id.navigation_item_simple_divider)
    View mSimpleDivider;

    public NavigationItemListView(Context context) {
        this(context, null, 0);
    }

    public NavigationItemListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationItemListView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), LAYOUT_ID, this);

        // Must follow inflate, since the annotated ids are looked up among this view's children
        // and would not exist before it.
        ButterKnife.inject(this);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getSimpleDivider() {
        return mSimpleDivider;
    }

    public View getAccentDivider() {
        return mAccentDivider;
    }
}
