@file:JvmName("FeedApiKt")

package live.vync.features.home.api

import okhttp3.HttpUrl.Companion.toHttpUrl

const val CURSOR_PAGINATION = "cursor"

/** Extracts the cursor query parameter from a pagination [next] URL. */
fun cursorFromNextLink(next: String?): String? {
    if (next == null) return null
    // toHttpUrl throws on relative or malformed links, and those return null.
    val url = try {
        next.toHttpUrl()
    } catch (e: IllegalArgumentException) {
        null
    } ?: return null
    // An empty cursor value returns null.
    return url.queryParameterValues(CURSOR_PAGINATION).firstOrNull()?.takeIf { it.isNotEmpty() }
}
