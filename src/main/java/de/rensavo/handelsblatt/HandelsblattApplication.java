/*
 * Sets up process-wide services when the application starts: an IOLSession with the configured
 * offer identifier and the debug flag, an AGOFTracker that is started only when it reports itself
 * enabled, and OneSignal push handling. When a notification is tapped, its "url" entry is parsed
 * into a URI and sent to Android as a view intent, so whichever app handles that link opens it.
 */
package de.rensavo.handelsblatt;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import de.infonline.lib.IOLSession;
import de.rensavo.handelsblatt.utils.handelsblatt.AGOFTracker;

import org.json.JSONException;

public class HandelsblattApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // The debug flag comes from BuildConfig.DEBUG, which is false in this release build.
        IOLSession.initIOLSession(this, getString(R.string.infonline_offer_identifier), BuildConfig.DEBUG);
        AGOFTracker tracker = new AGOFTracker(this);
        if (tracker.isEnabled()) {
            tracker.start();
        }

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    // This fires when a notification is opened by tapping on it.
                    @Override
                    public void notificationOpened(final OSNotificationOpenResult result) {
                        // Notifications without additional data or without a "url" entry are
                        // ignored here.
                        if (result.notification.payload.additionalData != null && result.notification.payload.additionalData.has("url")) {
                            // A JSONException here is only printed, so the tap then opens nothing.
                            try {
                                Uri uri = Uri.parse(result.notification.payload.additionalData.getString("url"));
                                final Intent browserIntent = new Intent();
                                browserIntent.setData(uri);
                                browserIntent.setAction(Intent.ACTION_VIEW);
                                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                                browserIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the Application context, not from an activity.
                                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(browserIntent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .init();

    }

}
