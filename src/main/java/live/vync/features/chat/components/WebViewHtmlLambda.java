/*
 * Single-argument callback around one HTML string for Android view interop. Mode 0 builds a
 * WebView from a Context and loads the HTML into it. Mode 1 reloads the same HTML into an existing
 * WebView. Any other mode sets the HTML string as the semantics content description. Modes 0 and 1
 * form a create-then-update pair over the same string.
 */
package live.vync.features.chat.components;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewHtmlLambda implements Function1 {
    public final int mode;
    public final String html;

    public WebViewHtmlLambda(String html, int mode) {
        this.mode = mode;
        this.html = html;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Context context = (Context) obj;
                WebView webView = new WebView(context);
                // Color 0 is fully transparent, so whatever lies behind the view shows through.
                webView.setBackgroundColor(0);
                webView.getSettings().setJavaScriptEnabled(true);
                // With a plain WebViewClient set, link navigation stays inside this WebView
                // instead of being handed to another app.
                webView.setWebViewClient(new WebViewClient());
                // A null base URL and a null history URL are passed, and the string is loaded as
                // UTF-8 text/html.
                webView.loadDataWithBaseURL((String) null, this.html, "text/html", "UTF-8", (String) null);
                return webView;
            case 1:
                WebView existingView = (WebView) obj;
                // The full document is reloaded each time this runs, even when the HTML has not
                // changed.
                existingView.loadDataWithBaseURL((String) null, this.html, "text/html", "UTF-8", (String) null);
                return Unit.INSTANCE;
            default:
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) obj, this.html);
                return Unit.INSTANCE;
        }
    }
}
