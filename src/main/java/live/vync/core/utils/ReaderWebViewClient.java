/*
 * WebViewClient bound to one WebViewActivity and the URL it was opened with. Page start and finish
 * drive onLoadingChanged with true and false. Load and HTTP errors go to ErrorReporter. A lost
 * renderer tears down the WebView and finishes the activity. Each navigation request is checked
 * against the stored start URL to decide whether the WebView itself loads it.
 */
package live.vync.core.utils;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.foundation.text.contextmenu.provider.b_2;
import app.chat.merge.AppHelpers;
import kotlin.text.StringsKt;

public final class ReaderWebViewClient extends WebViewClient {

    /**
     * Reference URL read only by shouldOverrideUrlLoading.
     */
    public final String url;
    public final b_2 onLoadingChanged;
    public final WebViewActivity activity;

    public ReaderWebViewClient(WebViewActivity webViewActivity, String str, b_2 onLoadingChanged) {
        this.activity = webViewActivity;
        this.url = str;
        this.onLoadingChanged = onLoadingChanged;
    }

    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        this.onLoadingChanged.invoke(Boolean.valueOf(true));
    }

    public final void onPageFinished(WebView view, String url) {
        this.onLoadingChanged.invoke(Boolean.valueOf(false));
    }

    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Timber.tag("ExampleReader");

        int errorCode = error.getErrorCode();
        CharSequence description = error.getDescription();
        Uri uri = request.getUrl();
        boolean isMainFrame = request.isForMainFrame();
        // The failing request's code, description, URL and main-frame flag go to the reporter; the
        // loading flag and the page are left as they are.
        ErrorReporter.reportError(errorCode, description, uri, isMainFrame);
    }

    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Timber.tag("ExampleReader");

        ErrorReporter.reportError(errorResponse.getStatusCode(), request.getUrl());
    }

    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Timber.tag("ExampleReader");

        ErrorReporter.reportError(detail.didCrash());
        // The view is detached from its parent before destroy, so the layout keeps no destroyed
        // WebView; a non-ViewGroup parent skips this step.
        ViewParent parent = view.getParent();
        ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (container != null) {
            container.removeView(view);
        }
        view.destroy();
        WebViewActivity activity = this.activity;
        if (!activity.isFinishing()) {
            activity.finish();
        }
        // Returning true tells WebView the renderer loss was handled, so the app process is not
        // killed with it; the destroyed view must not be used afterwards.
        return true;
    }

    // Only navigation to the same host as the start page stays inside the WebView.
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String requestUrl = request.getUrl().toString();
        String str = this.url;
        boolean sameHost = false;
        // Returning true stops the WebView from loading the request. The request is let through
        // only when both URLs pass AppHelpers.isValidHttpsUrl, both parse after trimming, and
        // StringsKt.v on the two hosts returns true; any other path leaves sameHost false and
        // blocks the load.
        if (AppHelpers.isValidHttpsUrl(str) && AppHelpers.isValidHttpsUrl(requestUrl)) {
            Uri pageUri;
            try {
                pageUri = Uri.parse(StringsKt.trim(str).toString());
            } catch (Throwable e) {
                pageUri = null;
            }
            if (pageUri != null) {
                Uri requestUri;
                try {
                    requestUri = Uri.parse(StringsKt.trim(requestUrl).toString());
                } catch (Throwable e) {
                    requestUri = null;
                }
                if (requestUri != null) {
                    sameHost = StringsKt.v(pageUri.getHost(), requestUri.getHost());
                }
            }
        }
        return !sameHost;
    }
}
