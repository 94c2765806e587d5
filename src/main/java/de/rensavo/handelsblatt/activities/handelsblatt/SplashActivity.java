/*
 * Holds the splash screen until two things are ready: an interstitial ad that has finished or
 * timed out, and navigation items mapped from the fetched manifest. The manifest Rx chain maps on
 * the io scheduler and delivers on the main thread, while the inner AdUtil loads the ad. Both
 * paths end in startMainActivity, which starts the main activity only when adCompleted is true and
 * the item list is set, so whichever path finishes last triggers it. positiveResultRunnable runs
 * on a shared Handler 5 s after an ad loads and 10 s after the manifest arrives, and it forces the
 * ad phase to complete.
 */
package de.rensavo.handelsblatt.activities.handelsblatt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.adjust.sdk.Adjust;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.models.navigation.DepartmentNavigationItem;
import de.rensavo.handelsblatt.models.navigation.MainPageNavigationItem;
import de.rensavo.handelsblatt.models.navigation.ServiceNavigationItem;
import de.rensavo.handelsblatt.models.xml.Manifest;
import de.rensavo.handelsblatt.models.xml.Meta;
import de.rensavo.handelsblatt.models.xml.RequiredVersion;
import de.rensavo.handelsblatt.models.xml.Section;
import de.rensavo.handelsblatt.models.xml.SubSection;
import de.rensavo.handelsblatt.network.ApiFactory;
import de.rensavo.handelsblatt.utils.DialogUtils;
import de.rensavo.handelsblatt.utils.HockeyUtils;
import de.rensavo.handelsblatt.utils.OrientationUtil;
import de.rensavo.handelsblatt.utils.URLVerifier;
import de.rensavo.handelsblatt.utils.handelsblatt.HandelsblattIntentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashActivity extends Activity {
    private static final int LAYOUT_ID = R.layout.activity_splash;
    /**
     * The activity is created on the main thread, so runnables posted here run there.
     * startMainActivity and onDestroy clear every pending callback.
     */
    private Handler handler = new Handler();
    /**
     * Null until the manifest maps successfully; startMainActivity treats a non-null list as the
     * signal that the data is ready.
     */
    private List<AbstractNavigationItem> mAbstractNavigationItems;
    /**
     * Set once the ad has failed or positiveResultRunnable has run; after that the ad phase counts
     * as done.
     */
    private boolean adCompleted;
    /**
     * Kept so onDestroy can unsubscribe. Each retry through loadManifest replaces it.
     */
    private Subscription mManifestSubscription;

    @InjectView(R.id.adInterstitial)
    public SASInterstitialView mInterstitialAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LAYOUT_ID);

        OrientationUtil.enforceCorrectOrientation(this);

        // Must come before setUpAdUtils, which hands the injected ad view to AdUtil.
        ButterKnife.inject(this);

        setUpStatusBar();
        setUpHockey();
        // The manifest request and the ad load start together and may finish in either order.
        loadManifest();
        setUpAdUtils();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notify adjust when resuming
        Adjust.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Notify adjust when pausing
        Adjust.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing pending callbacks stops positiveResultRunnable from firing after the activity
        // is destroyed, and unsubscribing drops a manifest result that arrives later.
        mInterstitialAdView.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mManifestSubscription.unsubscribe();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Key releases reach the ad view first, then normal handling.
        mInterstitialAdView.handleKeyUpEvent(keyCode, event);

        return super.onKeyUp(keyCode, event);
    }

    private void setUpAdUtils() {
        Log.v("TAG", "Load AD");
        AdUtil mAdUtil = new AdUtil(getApplicationContext(), mInterstitialAdView);
        mAdUtil.load();
    }

    /**
     * Reads the site and page ids from resources and loads one interstitial into the given view;
     * the outcome arrives through the AdResponseHandler.
     */
    class AdUtil {
        private static final int FORMAT_ID_INTERSTITIAL = 19424;
        private final SASInterstitialView mADView;
        private int mSiteID;
        private String mPageID;

        public AdUtil(Context context, SASInterstitialView adView) {
            mADView = adView;
            mSiteID = context.getResources().getInteger(R.integer.site_id);
            mPageID = context.getResources().getString(R.string.page_id);
        }


        public void load() {
            // Both callbacks move their view changes onto the UI thread before touching the ad
            // view.
            mADView.loadAd(mSiteID, mPageID, FORMAT_ID_INTERSTITIAL, true, "", new SASAdView.AdResponseHandler() {
                @Override
                public void adLoadingCompleted(SASAdElement sasAdElement) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("TAG", "AD SUCCESS");
                            // The ad is shown and stays up until positiveResultRunnable runs 5 s
                            // later. For example, an ad loaded at 1 s is hidden and marked
                            // complete at 6 s.
                            mADView.setVisibility(View.VISIBLE);
                            mADView.setClickable(true);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handler.postDelayed(positiveResultRunnable, 5000L);
                                }
                            });

                        }
                    });
                }

                @Override
                public void adLoadingFailed(Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("TAG", "AD FAIL");
                            // On failure the splash drops the ad at once. If the manifest is still
                            // loading, the subscriber's later call to startMainActivity starts the
                            // main activity.
                            mADView.setVisibility(View.GONE);
                            adCompleted = true;
                            startMainActivity();
                        }
                    });

                }
            });
        }
    }

    private void startMainActivity() {
        Log.v("TAG", "AD " + adCompleted + " DATA " + (mAbstractNavigationItems != null));

        // Both conditions must hold, otherwise the call does nothing and the other path calls
        // again later. Removing callbacks cancels any pending positiveResultRunnable before
        // finish.
        if (adCompleted && mAbstractNavigationItems != null) {
            startActivity(HandelsblattIntentFactory.mainActivityIntent(getApplicationContext(), mAbstractNavigationItems));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            handler.removeCallbacksAndMessages(null);

            finish();
        }
    }

    /**
     * The guard makes only the first run act; once adCompleted is set, later runs do nothing.
     * Example: a manifest arriving at 2 s posts a run for 12 s, and an ad loaded at 3 s posts one
     * for 8 s. The 8 s run hides the ad and starts the main activity, which also removes the 12 s
     * post.
     */
    private Runnable positiveResultRunnable = new Runnable() {
        @Override
        public void run() {
            Log.v("TAG", "POSRES. AD COMP " + adCompleted);
            if (adCompleted == false) {
                mInterstitialAdView.setVisibility(View.GONE);
                adCompleted = true;
                startMainActivity();
            }
        }
    };

    private void loadManifest() {
        mManifestSubscription = ApiFactory.classicApi(this).getManifest()
                .map(new Func1<Manifest, List<AbstractNavigationItem>>() {
                    @Override
                    public List<AbstractNavigationItem> call(Manifest manifest) {
                        // The version check runs only when the manifest carries a url, and that
                        // url is handed to KillActivity. Entries for other platforms are skipped.
                        // An Android entry requiring a versionCode above the installed one, e.g.
                        // 40 against 38, ends the splash and maps to null.
                        if (!TextUtils.isEmpty(manifest.url)) {
                            try {
                                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                                for (RequiredVersion requiredVersion : manifest.minimalRequiredVersions) {
                                    if (requiredVersion.platform.equalsIgnoreCase("Android") && requiredVersion.version > versionCode) {
                                        KillActivity.start(SplashActivity.this, manifest.url);
                                        finish();
                                        // A null result reaches the subscriber and leaves the list
                                        // null, so startMainActivity will not start the main
                                        // activity.
                                        return null;
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // A failed package lookup is only logged, and mapping continues as
                                // if no version were required.
                                e.printStackTrace();
                            }
                        }

                        // Uses the content of the first meta named base-url, ignoring case.
                        // Optional.get throws when no meta matches, and the Rx chain routes that
                        // exception to the error handler and its retry dialog.
                        final String baseURL = FluentIterable.from(manifest.metas)
                                .firstMatch(new Predicate<Meta>() {
                                    @Override
                                    public boolean apply(Meta meta) {
                                        return (meta.name != null && meta.name.equalsIgnoreCase("base-url"));
                                    }
                                })
                                .transform(new Function<Meta, String>() {
                                    @Override
                                    public String apply(Meta meta) {
                                        return meta.content;
                                    }
                                })
                                .get();


                        // The first meta with internalUrls supplies the whitelist, split on
                        // semicolons, so "a;b" becomes [a, b]. As with baseURL, a missing entry
                        // fails the whole mapping.
                        ArrayList<String> whiteListedUrls = FluentIterable.from(manifest.metas).firstMatch(new Predicate<Meta>() {
                            @Override
                            public boolean apply(Meta meta) {
                                return meta.internalUrls != null;
                            }
                        }).transform(new Function<Meta, ArrayList<String>>() {
                            @Override
                            public ArrayList<String> apply(Meta meta) {
                                return new ArrayList<String>(Arrays.asList(meta.internalUrls.split(";")));
                            }
                        }).get();

                        URLVerifier urlVerifier = URLVerifier.getInstance();
                        // The whitelist is stored in the shared URLVerifier instance before any
                        // navigation item is built.
                        urlVerifier.setWhitelistedUrls(whiteListedUrls);

                        // Flattens every section's subsections into one list in manifest order,
                        // one item per subsection.
                        return FluentIterable.from(manifest.sections)
                                .transformAndConcat(new Function<Section, List<AbstractNavigationItem>>() {
                                    @Override
                                    public List<AbstractNavigationItem> apply(final Section section) {
                                        return FluentIterable.from(section.subsections)
                                                .transform(new Function<SubSection, AbstractNavigationItem>() {
                                                    @Override
                                                    public AbstractNavigationItem apply(SubSection subSection) {
                                                        AbstractNavigationItem item;

                                                        // Every subsection of a section captioned Services,
                                                        // ignoring case, becomes a service item whatever its
                                                        // own caption. In other sections, the caption
                                                        // Startseite gives the main-page item and any other
                                                        // caption a department item.
                                                        if (section.caption.equalsIgnoreCase("Services")) {
                                                            item = new ServiceNavigationItem();
                                                        } else if (subSection.caption.equalsIgnoreCase("Startseite")) {
                                                            item = new MainPageNavigationItem();
                                                        } else {
                                                            item = new DepartmentNavigationItem();
                                                        }

                                                        item.title = subSection.caption;

                                                        String url = subSection.href;

                                                        // Links without "http://" or "https://" are resolved against the base url
                                                        if (!subSection.href.toLowerCase().contains("http://") && !subSection.href.toLowerCase().contains("https://")) {
                                                            // For example, base B and href /news give B/news.
                                                            // The scheme test looks for it anywhere in the href,
                                                            // not only at its start.
                                                            url = baseURL + url;
                                                        }

                                                        item.url = url;

                                                        return item;
                                                    }
                                                }).toList();
                                    }
                                }).toList();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AbstractNavigationItem>>() {
                    @Override
                    public void call(final List<AbstractNavigationItem> abstractNavigationItems) {
                        // Runs on the main thread because of observeOn.
                        mAbstractNavigationItems = abstractNavigationItems;
                        startMainActivity();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Limits the wait for the ad to 10 s after the data arrives. If
                                // the ad loads 9 s after the manifest, its own post falls at 14 s,
                                // so this one at 10 s ends the wait first.
                                handler.postDelayed(positiveResultRunnable, 10000);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure in fetching or mapping ends here, including the missing-meta
                        // cases. The forced dialog's retry calls loadManifest again, which
                        // replaces mManifestSubscription.
                        throwable.printStackTrace();

                        DialogUtils.showForcedRetryDialog(SplashActivity.this, new DialogUtils.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                loadManifest();
                            }
                        });
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setUpStatusBar() {
        // Only tints the status bar; unlike the search screen, no root padding is added.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Make status bar translucent
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Set up manager for systembar
            SystemBarTintManager tintManager = new SystemBarTintManager(this);

            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.statusbar_color));
        }
    }

    private void setUpHockey() {
        // Update and crash checks are delegated to HockeyUtils, in that order.
        HockeyUtils mHockeyUtils = new HockeyUtils(this);
        mHockeyUtils.checkForUpdates();
        mHockeyUtils.checkForCrashes();
    }
}
