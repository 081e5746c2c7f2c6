/*
 * Serializable reply; both fields become null when the JSON leaves them out.
 */
package live.social.features.auth.api

import kotlinx.serialization.Serializable

@Serializable
data class TrackActivityResponse(
    val id: Int? = null,
    val message: String? = null
)
