/*
 * JSON request body listing participant ids under "participant_ids".
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddParticipantsRequest(
    @SerialName("participant_ids") val participantIds: List<String>,
)
