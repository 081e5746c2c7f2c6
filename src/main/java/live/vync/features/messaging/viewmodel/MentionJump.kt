package live.vync.features.messaging.viewmodel

/** One-shot signal for scroll-to-mention. */
data class MentionJump(val messageId: String, val sentAt: String)
