/*
 * JSON request body carrying one reaction type under "reaction_type".
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddReactionRequest(@SerialName("reaction_type") val reactionType: String)
