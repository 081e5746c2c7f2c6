/*
 * Serializable message record whose content stays an encrypted string; SerialName maps the
 * multiword fields to snake_case JSON keys.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata and signal data default to null, so JSON without those keys still decodes.
 */
@Serializable
data class EncryptedMessage(
    val id: String,
    @SerialName("conversation_id") val conversationId: String,
    @SerialName("encrypted_content") val encryptedContent: String,
    @SerialName("message_type") val messageType: MessageType,
    @SerialName("encryption_metadata") val encryptionMetadata: Map<String, String>? = null,
    @SerialName("signal_message_data") val signalMessageData: String? = null
)
