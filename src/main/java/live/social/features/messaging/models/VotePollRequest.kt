/*
 * Serializable body holding one poll option id under the option_id key.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VotePollRequest(
    @SerialName("option_id")
    val optionId: String
)
