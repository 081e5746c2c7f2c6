package live.vync.features.qr

import live.vync.core.links.Community
import live.vync.core.links.ShareLinkTarget
import live.vync.core.links.Post
import live.vync.core.links.Profile
import live.vync.core.links.ShareLinkParser
import java.net.URI
import java.net.URLEncoder
import java.util.Locale

/**
 * Stateless helpers for building and parsing the app's share links.
 *
 * These helpers only translate between raw input/URL strings and the typed
 * [ShareLinkTarget] value; they hold no state and have no side effects.
 */
object LinkUtils {

    private val appHosts = setOf("socialapp.example", "www.socialapp.example")

    // Reserved top-level paths that must NOT be treated as a username.
    private val reservedUsernames = setOf(
        "about", "community", "communities", "content-policy", "eula", "feed",
        "privacy", "profile", "terms", "settings", "login", "signup", "explore",
        "search", "download", "help", "support", "c", "f", "s", "u", "user",
    )

    // Username shape: 2–30 chars of [A-Za-z0-9_.].
    private val usernamePattern = Regex("^[A-Za-z0-9._]{2,30}$")

    /**
     * URLEncoder does form encoding, which turns a space into '+'. A literal '+' is already
     * escaped to "%2B", so this only rewrites spaces: "a b" becomes "a%20b".
     */
    private fun encode(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    /**
     * Parses [input] into a typed [ShareLinkTarget], or `null` if it is not a supported
     * app link. Input with embedded whitespace is rejected, and a bare app host
     * (`host/...`) is prefixed with `https://`. Links not recognized by
     * [ShareLinkParser] are only accepted as an http(s) URL on an app host whose path
     * is a single non-reserved segment `/<username>`.
     */
    fun parseLink(input: String): ShareLinkTarget? {
        var raw = input.trim()
        if (raw.isEmpty()) return null
        // Reject embedded whitespace outright.
        if (raw.any { it.isWhitespace() }) return null

        // Bare app hosts get an https scheme before parsing.
        val lower = raw.lowercase(Locale.ROOT)
        if (appHosts.any { lower.startsWith("$it/") }) raw = "https://$raw"

        // 1) Canonical share-link parsing.
        ShareLinkParser.parse(raw)?.let { return it }

        // 2) Only http(s) URLs on an app host.
        val uri = try {
            URI(raw)
        } catch (e: Exception) {
            // Malformed URI syntax rejects the input instead of throwing.
            return null
        }
        val scheme = uri.scheme?.lowercase(Locale.ROOT)
        if (scheme != "http" && scheme != "https") return null
        // A missing host, as in an opaque URI, also fails this check.
        if (uri.host?.lowercase(Locale.ROOT) !in appHosts) return null
        // Reject credentials and non-default ports.
        if (uri.userInfo != null || (uri.port != -1 && uri.port != 443 && uri.port != 80)) return null

        // 3) Exactly one path segment `/<username>` that is not a reserved path.
        val rawPath = uri.path.orEmpty()
        // Empty segments are dropped, so "/alice", "/alice/" and "//alice" all give ["alice"].
        val segments = rawPath.split('/').filter { it.isNotBlank() }
        val username = segments.singleOrNull() ?: return null
        val lowerUsername = username.lowercase(Locale.ROOT)
        // Checked on the lowercased name, so "About" and "ABOUT" are rejected as well.
        if (lowerUsername in reservedUsernames) return null
        return if (usernamePattern.matches(username)) {
            Profile(username)
        } else {
            null
        }
    }

    /** Canonical absolute URL for a typed [link]. */
    fun toUrl(link: ShareLinkTarget): String = when (link) {
        is Profile -> "https://socialapp.example/profile/${encode(link.username)}"
        is Community -> "https://socialapp.example/community/${encode(link.idOrSlug)}"
        is Post -> "https://socialapp.example/feed/${encode(link.feedId)}" +
            link.shareToken?.let { "?r=${encode(it)}" }.orEmpty()
    }
}
