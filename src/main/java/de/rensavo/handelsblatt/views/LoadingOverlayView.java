/*
 * Builds a white overlay whose children come from the view_loading_overlay layout. The one- and
 * two-argument constructors delegate to the three-argument one, so every way of creating it
 * inflates that layout into this RelativeLayout and paints it white.
 */
package de.rensavo.handelsblatt.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.rensavo.handelsblatt.R;

public class LoadingOverlayView extends RelativeLayout {
    private static final int LAYOUT_ID = R.layout.view_loading_overlay;

    public LoadingOverlayView(Context context) {
        this(context, null);
    }

    public LoadingOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingOverlayView(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), LAYOUT_ID, this);

        // Adapt background.
        setBackgroundColor(Color.WHITE);
    }
}
