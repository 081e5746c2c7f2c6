/*
 * Mode 0 tests a message against the set. Any other mode returns a notification, which is copied
 * as read with readAt set to null when its id is listed.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageStatus
import live.vync.features.notifications.models.Notification

class MessageOrNotificationMapper(private val ids: HashSet<String>, private val mode: Int) : (Any?) -> Any? {

  override fun invoke(item: Any?): Any {
    when (mode) {
      0 -> {
        val id = (item as Message).id
        // True only for an unlisted, non-temp_ message that is neither sending nor failed.
        return !ids.contains(id) && !item.id.startsWith("temp_") && item.status != MessageStatus.SENDING && item.status != MessageStatus.FAILED
      }
      else -> {
        val id = (item as Notification).id
        return if (ids.contains(id)) item.copy(isRead = true, readAt = null) else item
      }
    }
  }
}
