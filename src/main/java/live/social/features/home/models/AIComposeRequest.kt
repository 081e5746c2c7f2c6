/*
 * Serializable request with a prompt, a count defaulting to 3, and an optional community_id.
 */
package live.social.features.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AIComposeRequest(
    val prompt: String,
    val count: Int = 3,
    @SerialName("community_id")
    val communityId: String? = null,
)
