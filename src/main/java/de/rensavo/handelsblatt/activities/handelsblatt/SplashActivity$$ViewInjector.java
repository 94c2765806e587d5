/*
 * Binds the splash screen's interstitial ad view by id into the activity's field on inject, and
 * clears that field on reset. The lookup is required, so a layout without the id fails at inject
 * time.
 */
package de.rensavo.handelsblatt.activities.handelsblatt;

import android.view.View;

import butterknife.ButterKnife;

import com.smartadserver.android.library.SASInterstitialView;

import de.rensavo.handelsblatt.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adInterstitial, "field 'mInterstitialAdView'");
    target.mInterstitialAdView = (SASInterstitialView) view;
  }

  public static void reset(de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity target) {
    target.mInterstitialAdView = null;
  }
}
