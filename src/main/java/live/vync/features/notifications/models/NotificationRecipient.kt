package live.vync.features.notifications.models

import kotlinx.serialization.Serializable

/**
 * Represents a recipient object within a notification message.
 */
@Serializable
data class NotificationRecipient(
  val id: String,
  val username: String,
)
