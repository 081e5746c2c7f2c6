/*
 * Holds the events state as one immutable snapshot and picks the event for the banner: dismissed
 * and canceled events are dropped, then events whose start does not parse, and the earliest start
 * inside the lead-time window wins.
 */
package live.vync.features.messaging.events

import java.time.Instant
import live.social.features.messaging.models.ConversationEvent

/**
 * Defaults describe the state before any load, with no events, no failure and nothing dismissed.
 */
data class UiState(
    val events: List<ConversationEvent> = emptyList(),
    val isLoading: Boolean = false,
    val hasLoaded: Boolean = false,
    val isCreating: Boolean = false,
    val createdEventId: String? = null,
    val currentUserId: String? = null,
    val failure: EventErrorType? = null,
    /** Whether [failure] came from loading. */
    val failureFromLoad: Boolean = false,
    val staleNotice: Boolean = false,
    val dismissedBannerIds: Set<String> = emptySet(),
    val draftRejection: ValidationResult? = null,
) {
    /**
     * The earliest event that is neither dismissed nor canceled and starts
     * between [now] and [now] plus [EventsValidation.maxLeadTime], both inclusive.
     */
    fun nextEvent(now: Instant): ConversationEvent? =
        events
            .filter { it.id !in dismissedBannerIds && !it.isCanceled }
            .mapNotNull { event -> EventsValidation.parseInstant(event.startsAt)?.let { at -> event to at } }
            .filter { (_, startsAt) ->
                val windowEnd = now.plus(EventsValidation.maxLeadTime)
                // Both ends count, so a start equal to now or to windowEnd passes, while one an
                // instant before now fails; equal starts resolve to the earlier listed event.
                !startsAt.isBefore(now) && (startsAt.isBefore(windowEnd) || startsAt == windowEnd)
            }
            .minByOrNull { (_, startsAt) -> startsAt }
            ?.first
}
