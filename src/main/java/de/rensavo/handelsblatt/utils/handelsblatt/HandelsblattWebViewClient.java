/*
 * Drives a WebView for site pages. It enables JavaScript, extends the user agent, shows an overlay
 * while a page loads and fades it out afterwards. Link taps and new-window requests, including
 * image anchors, all go through shouldOverrideUrlLoading, which hands tapped URLs to a
 * WebViewClickHandler. It uses mCurrentUrl, cleared on every touch, to report each URL once per
 * touch. Requests for the opt-out URL start AGOFTracker on a background thread while the WebView
 * still loads them. On hideHeader pages, scripts hide the site header after each load.
 */
package de.rensavo.handelsblatt.utils.handelsblatt;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.utils.DialogUtils;
import de.rensavo.handelsblatt.utils.Dispatcher;
import de.rensavo.handelsblatt.utils.JavaScriptInjector;

import java.lang.reflect.Field;

public class HandelsblattWebViewClient extends WebViewClient implements View.OnTouchListener {
	
	private SwipeRefreshLayout mPullToRefresh;
	private WebViewClickHandler mClickHandler;
	/**
	 * Holds the last URL reported to the click handler. onTouch clears it so the same link can be
	 * reported again after the next touch.
	 */
	private String mCurrentUrl;
	private AGOFTracker mTracker;
	private View mOverlayView;
	/**
	 * Stays true while the fade-out runs, so a second posted fade does not start over it.
	 */
	private boolean mOverlayIsAnimating;
	private Boolean mHideHeader;
	private Runnable mFadeOutRunnable = new Runnable() {

		@Override
		public void run() {
			// Does nothing if the overlay is already gone or a fade is running.
			if (mOverlayView.getVisibility() == View.GONE || mOverlayIsAnimating) {
				return;
			}

			AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
			fadeOutAnimation.setDuration(250);
			// With hideOverlayView(1000), the fade begins 1000 + 500 = 1500 ms after the call and
			// ends at 1750 ms.
			fadeOutAnimation.setStartOffset(500);
			// Keeps the transparent end state until onAnimationEnd sets the view to GONE.
			fadeOutAnimation.setFillAfter(true);

			fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					mOverlayIsAnimating = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					mOverlayView.setVisibility(View.GONE);
					mOverlayIsAnimating = false;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});

			mOverlayView.startAnimation(fadeOutAnimation);
		}
	};
	

	/**
	 * Initializes the Webview Client
	 * @param clickHandler The interface to be notified when link was clicked
	 * @param hideHeader Hide or not header
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public HandelsblattWebViewClient(final SwipeRefreshLayout pullToRefresh, View overlayView, WebViewClickHandler clickHandler, final WebView webView, boolean hideHeader) {
		mOverlayView = overlayView;
		mPullToRefresh = pullToRefresh;
		mClickHandler = clickHandler;
		mTracker = new AGOFTracker(webView.getContext());
        mHideHeader = hideHeader;

		webView.getSettings().setJavaScriptEnabled(true);
		// Appends " IOAM/1.0 AndroidNativeWrapper/2.0" to the default user agent string.
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()  + " IOAM/1.0 AndroidNativeWrapper/2.0");
		webView.getSettings().setUseWideViewPort(false);
		// Every touch clears mCurrentUrl through onTouch.
		webView.setOnTouchListener(this);
		webView.setLayerType(View.LAYER_TYPE_NONE, null);

		/**
		 * Links that request a new window, including anchors around images.
		 */
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean dialog,
										  boolean userGesture, Message resultMsg) {
				WebView.HitTestResult result = webView.getHitTestResult();
				if (result == null) {
					return super.onCreateWindow(view, dialog, userGesture, resultMsg);
				}
				else if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					try {
						// For an image inside a link, the link URL is read by reflection from this
						// private field of HitTestResult. Any exception skips the notification.
						Field field = WebView.HitTestResult.class.getDeclaredField("mImageAnchorUrlExtra");
						field.setAccessible(true);
						HandelsblattWebViewClient.this.shouldOverrideUrlLoading(view, (String) field.get(result));
					} catch (Exception ignored) {}
				}
				else {
					HandelsblattWebViewClient.this.shouldOverrideUrlLoading(view, result.getExtra());
				}
				// The URL has already gone to shouldOverrideUrlLoading, and whether a window opens
				// is left to the default WebChromeClient handling.
				return super.onCreateWindow(view, dialog, userGesture, resultMsg);
			}
		});

		if (mHideHeader) {
            mOverlayView.setAlpha(1.0f);
        }
	}
	
	public void showOverlayView() {
		if (this.mOverlayView != null) {
			this.mOverlayView.setVisibility(View.VISIBLE);
			this.mOverlayView.setAlpha(1.0f);
		}
	}
	
	public void hideOverlayView(int delay) {
		if (this.mOverlayView != null) {
			// The fade is posted rather than run at once, so it starts delay ms later on the UI
			// thread.
			this.mOverlayView.postDelayed(this.mFadeOutRunnable, delay);
		}
		
		if(this.mPullToRefresh != null)
		{
			this.mPullToRefresh.setRefreshing(false);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the WebView still scrolls and handles
		// clicks.
		this.mCurrentUrl = null;
		
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		showOverlayView();
	}

	@Override
	public boolean shouldOverrideUrlLoading (WebView view, String url) {

		boolean needsOverride = true;

		// UNKNOWN_TYPE means no tapped element. The WebView then loads the URL itself.
		if (view.getHitTestResult() != null && view.getHitTestResult().getType() <= WebView.HitTestResult.UNKNOWN_TYPE) {
			needsOverride = false;
		}
		else if (url != null && !url.equalsIgnoreCase(this.mCurrentUrl)) {
			mCurrentUrl = url;
			if (this.mClickHandler !=null) {
				this.mClickHandler.clickedLink(view, url);
			}
		}
		
		return needsOverride;
	}
	
	@Override
	public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		 // Choosing retry reloads the same failing URL in the same WebView.
		 DialogUtils.showCancellableRetryDialog(view.getContext(), new DialogUtils.OnRetryListener() {
			
			@Override
			public void onRetry() {				
				view.loadUrl(failingUrl);
			}
		});
	}
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// The tracker's network call blocks, so it runs on a background thread. This request
		// itself goes to the default handling and loads normally.
		if (mTracker.isAGOFRequest(url)) {
			Dispatcher.dispatchOnBackgroundThread(new Runnable() {
				
				@Override
				public void run() {
					mTracker.handleAGOFRequest();
				}
			});
		}
		
		return super.shouldInterceptRequest(view, url);
	}

    /**
     * On page finished, conditionally hide the header.
     * @param webView The WebView.
     * @param url The URL.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // The header scripts run for hideHeader pages only. After every finished page, the overlay
        // then fades out with a 1000 ms delay.
        if (mHideHeader) {
            JavaScriptInjector.inject("document.getElementById('hb-app-header').style.display=\"none\"", webView);
            JavaScriptInjector.inject("document.getElementById('hb-app-main').style.margin=\"0\"", webView);
            JavaScriptInjector.inject("document.getElementsByClassName('row page-header')[0].style.display=\"none\"", webView);
            JavaScriptInjector.inject("document.getElementsByClassName('row page-header')[0].style.margin=\"0\"", webView);
        }
        hideOverlayView(1000);
    }

    public interface WebViewClickHandler {
		public void clickedLink(WebView view, String url);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
										  HttpAuthHandler handler, String host, String realm) {

		// When the use_e2e resource flag is set, the username and password string resources answer
		// the challenge. Otherwise the default WebViewClient handling applies.
		if (view.getContext().getResources().getBoolean(R.bool.use_e2e)) {
			String un = view.getContext().getString(R.string.username);
			String pw = view.getContext().getString(R.string.password);
			handler.proceed(un,pw);
		} else {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
	}
}
