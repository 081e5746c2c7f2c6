/*
 * One poll choice; every field but id defaults when absent from JSON.
 */
package live.social.features.messaging.models

import kotlinx.serialization.Serializable

@Serializable
data class PollOption(
    val id: String,
    val text: String = "",
    val position: Int = 0,
    val votes: Int = 0,
)
