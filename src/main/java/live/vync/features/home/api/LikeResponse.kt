/*
 * Like result read from JSON, where detail may be absent and defaults to null, and has_liked is
 * used as the key name without renaming.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class LikeResponse(
    val detail: String? = null,
    val likes: Int,
    val has_liked: Boolean
)
