package live.vync.features.messaging.send

import live.vync.core.media.MediaFile

/**
 * A queued media send: one file ([SingleSend]) or an album ([GroupedSend]).
 */
sealed interface SendDescriptor {
  val conversationId: String

  val userId: String

  val replyToId: String?

  val mediaFiles: List<MediaFile>
}
