/*
 * Holds a conversation title decoded from JSON, empty when the field is absent.
 */
package live.vync.features.chat.models

import kotlinx.serialization.Serializable

@Serializable
data class ConversationTitleResponse(val title: String = "")
