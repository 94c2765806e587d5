// Stand-in for the OneSignal push SDK (the served 3.x needs Play Services GCM, which is not
// served): it keeps the handler given to init(), and notificationOpened(JSONObject) plays the push
// service's part of delivering a notification that the user opened.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler mNotificationOpenedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mNotificationOpenedHandler = handler;
            return this;
        }

        public void init() {
            sNotificationOpenedHandler = mNotificationOpenedHandler;
        }
    }

    private static NotificationOpenedHandler sNotificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void notificationOpened(JSONObject additionalData) {
        if (sNotificationOpenedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification.payload.additionalData = additionalData;
            sNotificationOpenedHandler.notificationOpened(result);
        }
    }
}
