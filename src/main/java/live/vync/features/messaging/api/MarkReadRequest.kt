/*
 * Request body that serializes the list of message IDs under the JSON key message_ids.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarkReadRequest(
    @SerialName("message_ids")
    val messageIds: List<String>,
)
