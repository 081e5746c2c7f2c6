/*
 * A ModerationNote case that carries one Instant, stored as until.
 */
package app.chat.model

import java.time.Instant

internal data class MutedUntil(val until: Instant) : ModerationNote
