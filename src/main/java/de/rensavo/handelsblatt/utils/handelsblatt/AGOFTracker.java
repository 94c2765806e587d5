/*
 * Fetches the tracking opt-out page, reads the hidden optout field from its HTML, stores the
 * result in AGOFPreferences and starts or ends the IOLSession to match. handleAGOFRequest does
 * blocking network I/O. The web view client calls it on a background thread whenever a page
 * requests the opt-out URL.
 */
package de.rensavo.handelsblatt.utils.handelsblatt;

import android.content.Context;
import android.webkit.CookieManager;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.infonline.lib.IOLSession;
import de.rensavo.handelsblatt.models.preferences.handelsblatt.AGOFPreferences;

import java.io.IOException;

public class AGOFTracker {

    private final AGOFPreferences mPreferences;
    /**
     * isAGOFRequest compares a whole URL against this string, ignoring case, so a URL with a query
     * string or fragment does not match.
     */
    private static String AGOF_URL = "https://optout.ioam.de/optout.php";
    /**
     * The first call to handleAGOFRequest only clears this flag, and fetching begins with the
     * second call.
     */
    private boolean firstAGOFCheck = true;

    public AGOFTracker(Context context) {
        mPreferences = new AGOFPreferences(context);
    }

    public boolean isAGOFRequest(String url) {
        return AGOF_URL.equalsIgnoreCase(url);
    }

    public void handleAGOFRequest() {
        if (firstAGOFCheck) {
            firstAGOFCheck = false;
        } else {
            // Cookies the WebView holds for the opt-out URL go with the request, so the fetched
            // page sees the same cookies as the WebView.
            String cookie = CookieManager.getInstance().getCookie(AGOF_URL);
            // An IOException ends the method without changing the stored choice or the session.
            try {
                Request.Builder builder = new Request.Builder().url(AGOF_URL);
                if (cookie != null) {
                    builder.addHeader("Cookie", cookie);
                }

                Request request = builder.build();

                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();

                String raw = response.body().string();
                String input = "<input type=\"hidden\" name=\"optout\" value=\"";
                int startIndex = raw.indexOf(input);
                // A page without the optout input, such as an error page, leaves the stored
                // choice unchanged.
                if (startIndex == -1) {
                    return;
                }
                int endIndex = raw.indexOf("\"", startIndex + input.length());
                String value = raw.substring(startIndex + input.length(), endIndex);

                // "yes" in any case disables tracking and any other value enables it. For example,
                // a value of "no" stores true and calls start().
                boolean trackigEnabled = value.equalsIgnoreCase("yes") ? false : true;
                mPreferences.setTrackingEnabled(trackigEnabled);

                if (trackigEnabled) {
                    start();
                } else {
                    stop();
                }
            } catch (IOException e) {
            }
        }
    }

    public void start() {
        IOLSession.startSession();
    }

    public boolean isEnabled() {
        return mPreferences.isTrackingEnabled();
    }

    public void stop() {
        IOLSession.terminateSession();
    }
}
