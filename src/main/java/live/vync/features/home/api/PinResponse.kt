/*
 * Serializable response holding an optional detail message and a required flag read from the JSON
 * key is_pinned.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when is_pinned is absent, because isPinned has no default.
 */
@Serializable
data class PinResponse(
    val detail: String? = null,
    @SerialName("is_pinned") val isPinned: Boolean,
)
