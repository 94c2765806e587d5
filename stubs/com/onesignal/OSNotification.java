// Stand-in for the OneSignal push SDK: see OneSignal.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
