package live.vync.features.messaging.attachments

/**
 * The download runs but its total size is not known yet.
 */
object Pending : AttachmentState
