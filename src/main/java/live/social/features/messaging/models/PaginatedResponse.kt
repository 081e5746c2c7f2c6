package live.social.features.messaging.models

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Generic paginated response from the API.
 *
 * Supports the following server formats:
 *   1. { results, next, count, page_size } — page-number pagination
 *   2. { results, next_cursor } — custom cursor endpoints
 *   3. { results, has_more } — simple cursor
 */
@Serializable
data class PaginatedResponse<T>(
    val results: List<T>,
    val count: Int = 0,
    @SerialName("page_size") val pageSize: Int? = null,
    val next: String? = null,
    val previous: String? = null,
    @SerialName("next_cursor") private val _nextCursor: String? = null,
    @SerialName("has_more") private val _hasMore: Boolean? = null,
    @SerialName("first_unread_message_id") val firstUnreadMessageId: String? = null,
    @SerialName("request_count") val requestCount: Int = 0,
    @Transient val fromCache: Boolean = false,
) {
    /**
     * An explicit has_more overrides the presence of a next URL.
     */
    val hasMore: Boolean get() = _hasMore ?: (next != null || _nextCursor != null)
    /**
     * A server-sent next_cursor takes precedence over parsing the next URL.
     */
    val nextCursor: String? get() = _nextCursor
        ?: next?.let { nextUrl ->
            val regex = Regex("""[?&](cursor|next_cursor|offset|page)=([^&]+)""")
            // Takes the first cursor, next_cursor, offset or page parameter in the URL; the [?&]
            // prefix keeps keys like "xpage" from matching. For "?page=3&size=20" this yields "3".
            regex.find(nextUrl)?.groupValues?.getOrNull(2)?.let {
                // Fall back to the raw value when it cannot be URL-decoded
                runCatching {
                    // A literal "+" decodes to a space; malformed escapes such as "%zz" throw.
                    URLDecoder.decode(it, StandardCharsets.UTF_8.name())
                }.getOrDefault(it)
            }
        }
}
