/*
 * Serializable payload with an optional conversation title that defaults to null.
 */
package live.vync.features.chat.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateConversationRequest(val title: String? = null)
