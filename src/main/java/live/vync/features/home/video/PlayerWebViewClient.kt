package live.vync.features.home.video

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URI
import java.util.Locale
import web.isYouTubeHost

/**
 * [WebViewClient] for the player WebView. Every navigation is classified
 * as one of three outcomes:
 *   * `STAY` — let the WebView load the URL itself.
 *   * `OPEN_OUTSIDE` — hand the URL to [SingleYouTubePlayer.openExternalUrl]
 *     and cancel the load.
 *   * `IGNORE` — cancel the load.
 */
class PlayerWebViewClient(
    private val player: SingleYouTubePlayer,
) : WebViewClient() {

    /**
     * Returning true cancels the load and returning false lets the WebView load it, so STAY maps
     * to false.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        val url = request.url?.toString()
        val isMainFrame = request.isForMainFrame
        val hasUserGesture = request.hasGesture()

        val action = run {
            // A null or blank URL is ignored.
            val trimmed = url?.trim()?.takeIf { it.isNotEmpty() } ?: return@run UrlAction.IGNORE
            // A URL that java.net.URI cannot parse is ignored.
            val uri = runCatching { URI(trimmed) }.getOrNull() ?: return@run UrlAction.IGNORE
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            // Inline content schemes always load in place.
            when (scheme) {
                "about", "data", "blob" -> return@run UrlAction.STAY
            }
            // Without a user gesture, a URL bound for outside is dropped instead of opened, so
            // only a tap can leave the player.
            val outside = if (hasUserGesture) UrlAction.OPEN_OUTSIDE else UrlAction.IGNORE
            when (scheme) {
                "intent", "market", "vnd.youtube" -> return@run outside
                "http", "https" -> {}
                else -> return@run UrlAction.IGNORE
            }
            // A missing host becomes "", which matches no host test below.
            val host = uri.host?.lowercase(Locale.ROOT) ?: ""
            val path = uri.path ?: ""
            val isSignIn = host == "accounts.google.com" ||
                host.startsWith("accounts.google.") ||
                host == "accounts.youtube.com" ||
                (isYouTubeHost(host) && (path.startsWith("/signin") || path.startsWith("/ServiceLogin")))
            // Sign-in pages and main-frame navigations never replace the player.
            if (isSignIn || isMainFrame) return@run outside
            // Sub-resources the embedded player needs to work.
            val isPlayerResource = if (isYouTubeHost(host)) {
                // For YouTube hosts, only these path prefixes count. Other hosts match by suffix,
                // so "x.googlevideo.com" matches but bare "googlevideo.com" does not.
                path.startsWith("/embed") ||
                    path.startsWith("/s/") ||
                    path.startsWith("/youtubei/") ||
                    path.startsWith("/api/") ||
                    path.startsWith("/generate_204")
            } else {
                host.endsWith(".googlevideo.com") ||
                    host.endsWith(".ytimg.com") ||
                    host.endsWith(".gstatic.com") ||
                    host.endsWith(".doubleclick.net") ||
                    host.endsWith(".googlesyndication.com") ||
                    (host.endsWith(".google.com") && path.startsWith("/recaptcha"))
            }
            // A sub-frame load with no gesture stays, even when it is not a known player resource.
            if (!isPlayerResource && hasUserGesture) UrlAction.OPEN_OUTSIDE else UrlAction.STAY
        }

        return when (action) {
            UrlAction.STAY -> false
            UrlAction.OPEN_OUTSIDE -> {
                // url cannot be null here, because a null URL is ignored at the top.
                player.openExternalUrl(url!!)
                true
            }
            UrlAction.IGNORE -> true
        }
    }
}
