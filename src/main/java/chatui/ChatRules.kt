package chatui

import java.time.Instant
import java.time.OffsetDateTime
import live.social.R
import live.social.features.messaging.models.ModerationRefusal

/** The message shown for a refused moderation action; [fallback] when the reason is unknown. */
fun moderationMessageRes(refusal: ModerationRefusal, fallback: Int): Int = when (refusal.reason) {
    ModerationRefusal.Reason.PERMISSION_OFF -> R.string.moderation_refused_permission_off
    ModerationRefusal.Reason.TARGET_PROTECTED -> R.string.moderation_refused_target_protected
    ModerationRefusal.Reason.NOT_MODERATOR -> R.string.moderation_refused_not_moderator
    ModerationRefusal.Reason.OTHER -> fallback
}

/** The end of a mute as the send policy gives it (ISO-8601, with or without an offset); null if absent or unreadable. */
fun parseMutedUntil(value: String?): Instant? {
    if (value.isNullOrBlank()) return null
    return runCatching { Instant.parse(value) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()
}
