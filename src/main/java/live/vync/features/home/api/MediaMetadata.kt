/*
 * Serializable media properties; every field is optional and defaults to null when absent.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class MediaMetadata(
    val width: Int? = null,
    val height: Int? = null,
    val size: Long? = null,
    val duration: Long? = null,
    val format: String? = null
)
