/*
 * Serializable body that pairs an invite code with an install ID under the JSON key install_id.
 */
package live.social.features.rewards.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClaimInviteRequest(
    val code: String,
    @SerialName("install_id")
    val installId: String,
)
