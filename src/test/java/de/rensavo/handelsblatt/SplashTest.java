/*
 * Tests the splash screen's start against a local HTTP server on ContentServer.PORT. The splash
 * loads the application manifest and then starts the main screen or the kill screen. If the load
 * fails or the manifest lacks a base URL, it shows a dialog that cannot be cancelled and retries
 * when its positive button is clicked. Each test starts its own server, sometimes on a changed
 * copy of the content in the temporary folder, and stopServer releases the port after every test
 * so the next test can bind it. The last test checks the Basic authorization header that the
 * request interceptor adds.
 */
package de.rensavo.handelsblatt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import contentserver.ContentServer;

import de.rensavo.handelsblatt.activities.handelsblatt.KillActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.MainActivity;
import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.models.bundleBlocks.handelsblatt.NavigationItemsBundleBlock;
import de.rensavo.handelsblatt.models.xml.Manifest;
import de.rensavo.handelsblatt.network.Api;
import de.rensavo.handelsblatt.network.ApiFactory;
import de.rensavo.handelsblatt.network.ApiRequestInterceptor;
import de.rensavo.handelsblatt.network.User;
import de.rensavo.handelsblatt.utils.BundleBuilder;

import com.mobprofs.retrofit.converters.SimpleXmlConverter;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit.RestAdapter;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Stays null in tests that run with no server, which is why stopServer checks for null.
     */
    private ContentServer mServer;

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    private static AlertDialog awaitDialog() throws InterruptedException {
        // The manifest is answered off the main thread, so the helper waits through
        // AppRun.idleUntil until Robolectric has recorded a dialog.
        AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void unreachableServerForcesRetryUntilTheManifestLoads() throws Exception {
        SplashActivity splash = AppRun.launchSplash();
        AlertDialog dialog = awaitDialog();
        // The dialog cannot be dismissed, and nothing has been started, so retrying is the only
        // way on.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The server starts only after the failure, so the load that succeeds is the one the retry
        // button triggers.
        mServer = ContentServer.start(ContentServer.SHIPPED_CONTENT);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent started = AppRun.awaitStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void manifestWithoutBaseUrlForcesRetry() throws Exception {
        // The served copy renames the "base-url" entry of the manifest, so the manifest loads but
        // has no base URL.
        mServer = ContentServer.start(AppRun.contentWithChange(mFolder.getRoot(), "applicationmanifest.xml", "name=\"base-url\"", "name=\"other\""));
        SplashActivity splash = AppRun.launchSplash();
        AlertDialog dialog = awaitDialog();
        assertFalse(shadowOf(dialog).isCancelable());

        // The test expects this second call to leave a manifest that has a base URL in the same
        // folder, so the retry then opens the main screen.
        AppRun.contentWithChange(mFolder.getRoot(), "applicationmanifest.xml", "", "");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.awaitStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashWhileTheManifestLoadsStartsAndShowsNothingLater() throws Exception {
        ActivityController<SplashActivity> controller;
        // The test binds the port itself with a backlog of 1 and never answers. accept waits up to
        // 10 s for the splash's manifest request, and the splash is destroyed while that request
        // is pending. Closing both sockets at the end of the try blocks makes the request fail.
        try (ServerSocket silent = new ServerSocket(ContentServer.PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            silent.setSoTimeout(10000);
            controller = Robolectric.buildActivity(SplashActivity.class).setup();
            try (Socket request = silent.accept()) {
                controller.pause().stop().destroy();
            }
        }
        // the request now fails, as a later answer would arrive, after the splash is gone
        Thread.sleep(500);
        // Running everything the failure posted to the main thread must show no dialog and start
        // no activity, because the splash is already destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void absoluteLinksKeepTheirAddressWhateverTheScheme() throws Exception {
        // The impressum entry is changed from a relative path to an absolute https address. The
        // navigation items are then read back from the extras of the intent that the splash
        // starts.
        mServer = ContentServer.start(AppRun.contentWithChange(mFolder.getRoot(), "applicationmanifest.xml", "\"/impressum.html\"", "\"https://verlag.example/impressum.html\""));
        NavigationItemsBundleBlock items = new NavigationItemsBundleBlock();
        BundleBuilder.from(AppRun.awaitStartedActivity(AppRun.launchSplash())).fill(items);
        // The fourth item keeps its absolute address unchanged and is not resolved against the
        // base URL.
        assertEquals("https://verlag.example/impressum.html", items.getNavigationItems().get(3).url);
    }

    /** The shipped sample asks iOS for a version above 62 too, and StartTest shows that it does not block. */
    @Test
    public void androidMinimumAboveVersionCodeStartsKillSwitch() throws Exception {
        // The Android minimum version in the manifest is raised from 60 to 63, above the app's
        // version code, which triggers the kill switch.
        mServer = ContentServer.start(AppRun.contentWithChange(mFolder.getRoot(), "applicationmanifest.xml", "\"Android\">60<", "\"Android\">63<"));
        SplashActivity splash = AppRun.launchSplash();
        Intent started = AppRun.awaitStartedActivity(splash);
        assertEquals(KillActivity.class.getName(), started.getComponent().getClassName());
        // The splash finishes after starting the kill screen, so the user cannot go back to it.
        assertTrue(splash.isFinishing());

        KillActivity kill = Robolectric.buildActivity(KillActivity.class, started).setup().get();
        // The kill screen shows killswitch.html from the local server in its WebView.
        assertEquals("http://127.0.0.1:18080/killswitch.html", shadowOf((WebView) kill.findViewById(R.id.webview)).getLastLoadedUrl());
        // Advancing the main looper's clock by 15 s lets any pending timers fire; none of them may
        // start a further activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noAdHidesTheAdViewAndTheManifestAloneOpensTheMainScreen() throws Exception {
        mServer = ContentServer.start(ContentServer.SHIPPED_CONTENT);
        SplashActivity splash = AppRun.launchSplash();
        // The ad view stub answers every request with a failure, so the splash hides its ad view.
        assertEquals(View.GONE, splash.mInterstitialAdView.getVisibility());

        // The main looper's clock stands still here, so neither the 5 s nor the 10 s timer can fire.
        Intent started = AppRun.awaitStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void manifestRequestCarriesBasicAuthOnlyWithAUser() throws Exception {
        // A RestAdapter is built here with an interceptor that carries a user, and it points at
        // the same server that the app uses.
        mServer = ContentServer.start(ContentServer.SHIPPED_CONTENT);
        ApiRequestInterceptor interceptor = new ApiRequestInterceptor();
        interceptor.setUser(new User("leser", "geheim"));
        Api api = new RestAdapter.Builder()
                .setEndpoint("http://127.0.0.1:" + ContentServer.PORT)
                .setConverter(new SimpleXmlConverter())
                .setRequestInterceptor(interceptor)
                .build().create(Api.class);
        // toBlocking().first() waits until the manifest response has arrived, so the header has
        // been recorded before it is read.
        api.getManifest().toBlocking().first();
        // HTTP Basic authorization is "Basic " followed by the Base64 of "user:password" in UTF-8.
        String expected = "Basic " + Base64.getEncoder().encodeToString("leser:geheim".getBytes(StandardCharsets.UTF_8));
        assertEquals(expected, mServer.getLastAuthorization());

        // The app's own classicApi has no user set. The server keeps only the last request's
        // header, so the null shows that this request sent none.
        Manifest shipped = ApiFactory.classicApi(RuntimeEnvironment.getApplication()).getManifest().toBlocking().first();
        assertEquals(2, shipped.sections.size());
        assertNull(mServer.getLastAuthorization());
    }
}
