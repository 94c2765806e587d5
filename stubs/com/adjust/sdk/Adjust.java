// Stand-in for the Adjust attribution SDK (ad attribution service, not rebuilt; the served 4.x
// has another API): it tracks nothing.
package com.adjust.sdk;

import android.app.Activity;

public class Adjust {
    public static void onResume(Activity activity) {
    }

    public static void onPause() {
    }

    public static void trackEvent(String eventToken) {
    }
}
