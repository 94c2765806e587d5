package de.rensavo.handelsblatt.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * A view pager that only swipes if the left edge or the right edge of the display is
 * touched.
 */
public class EdgeSwipeViewPager extends ViewPager {
    private final int SWIPE_WIDTH_DP = 45;
    private float mSwipeWidth;

    public EdgeSwipeViewPager(Context context) {
        super(context);

        setUp();
    }

    public EdgeSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setUp();
    }

    /**
     * Calculate the width in pixels of the swipe area from dp
     */
    public void setUp() {
        // The strip is never narrower than 100 pixels. At density 1.0, 45dp is 45px, so 100 is
        // used. At density 3.0 it is 135px.
        mSwipeWidth = Math.max(100, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            SWIPE_WIDTH_DP,
            getContext().getResources().getDisplayMetrics()
        ));
    }

    /**
     * Only intercept touch events if we touch the left or right edge
     * of the screen.
     *
     * @param ev The motion event.
     *
     * @return We return true if we handle the touch event, false otherwise.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside both edge strips return false, so child views receive them and the pager
        // never starts a drag there. The touch x is in the pager's own coordinates, like getWidth().
        return ((ev.getX() < mSwipeWidth) || (ev.getX() > (getWidth() - mSwipeWidth)))
                ? super.onInterceptTouchEvent(ev)
                : false;
    }
}
