// Stand-in for the Interrogare survey SDK's session (not served): it shows no survey.
package de.interrogare.lib;

import android.content.Context;

public class IRLSession {
    public static void initIRLSession(Context context, String offerIdentifier) {
    }

    public static void startSession() {
    }

    public static void terminateSession() {
    }
}
