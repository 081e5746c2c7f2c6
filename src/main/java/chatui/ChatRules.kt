package chatui

import app.chat.model.ModerationPermissions
import java.time.Instant
import java.time.OffsetDateTime
import live.social.features.messaging.models.ModerationRefusal

/** The message shown for a refused moderation action; [fallback] when the reason is unknown. */
fun moderationMessageRes(refusal: ModerationRefusal, fallback: Int): Int =
    ModerationPermissions.refusalMessage(refusal, fallback)

/** The end of a mute as the send policy gives it (ISO-8601, with or without an offset); null if absent or unreadable. */
fun parseMutedUntil(value: String?): Instant? {
    if (value.isNullOrBlank()) return null
    return runCatching { Instant.parse(value) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()
}
