/*
 * Request body carrying the replacement content when editing a message.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

@Serializable
data class EditMessageRequest(
    val content: String,
)
