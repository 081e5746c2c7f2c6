/*
 * Serializable reply holding an id and status, both empty strings when absent.
 */
package live.vync.features.chat.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateConversationResponse(
    val id: String = "",
    val status: String = ""
)
