/*
 * Holds an error body with a required error string and optional detail text.
 */
package live.social.features.rewards.models

import kotlinx.serialization.Serializable

@Serializable
data class ClaimInviteError(
    val error: String,
    val detail: String? = null,
)
