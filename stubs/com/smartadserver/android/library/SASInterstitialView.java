// Stand-in for the Smart AdServer SDK's interstitial (ad service, not rebuilt): see SASAdView.
package com.smartadserver.android.library;

import android.content.Context;
import android.util.AttributeSet;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {
    public SASInterstitialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
