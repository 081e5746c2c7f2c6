/*
 * Realtime event carrying a message id and a deletedBy value that may be null.
 */
package live.vync.features.cylara.realtime

data class ChatMessageDeleted(override val seq: Int, val messageId: String, val deletedBy: String?) : RealtimeEvent()
