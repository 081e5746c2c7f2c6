/*
 * Carries paging fields decoded from JSON and derives from them whether another page exists and
 * which offset string to request next.
 */
package live.vync.features.video.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoPagination(
    val limit: Int? = null,
    val offset: Int? = null,
    val count: Int = 0,
    @SerialName("has_more")
    val hasMore: Boolean = false,
    val next: String? = null,
    val previous: String? = null,
) {
    val hasNext: Boolean get() = hasMore || next != null

    // Offset taken from the "next" URL if present, otherwise computed from offset + limit.
    val nextCursor: String?
        get() {
            // A non-null next link always decides the result: if it has no "offset=" digits this
            // returns null rather than falling back to offset plus limit.
            next?.let { url ->
                val match = Regex("offset=(\\d+)").find(url)
                return match?.groupValues?.get(1)
            }
            if (hasMore && offset != null && limit != null) {
                // For example, offset 20 with limit 10 yields the cursor "30".
                return (offset + limit).toString()
            }
            return null
        }
}
