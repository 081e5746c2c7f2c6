/*
 * Cached preview for one url; fetchedAt decides which entries survive the 500-entry cap.
 */
package live.vync.core.links

import kotlinx.serialization.Serializable

@Serializable
internal data class LinkMetadataEntry(
    val url: String,
    val title: String? = null,
    val imageUrl: String? = null,
    val siteName: String? = null,
    val fetchedAt: Long,
)
