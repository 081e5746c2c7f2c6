package live.vync.features.messaging.attachments

/**
 * The download record is gone, so polling ends.
 */
object NoResult : AttachmentState
