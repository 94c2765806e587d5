// Stand-in for the INFOnline measurement SDK's session (not served): it keeps the state that the
// app switches and sends no measurement anywhere.
package de.infonline.lib;

import android.content.Context;

public class IOLSession {
    private static volatile boolean sRunning;

    public static void initIOLSession(Context context, String offerIdentifier, boolean debug) {
    }

    public static void startSession() {
        sRunning = true;
    }

    public static void terminateSession() {
        sRunning = false;
    }

    public static boolean isSessionRunning() {
        return sRunning;
    }

    public static void onActivityStart() {
    }

    public static void onActivityStop() {
    }
}
