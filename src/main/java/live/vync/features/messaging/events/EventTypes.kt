package live.vync.features.messaging.events

/** An answer to an event invitation, as the server names it. */
enum class RsvpStatus(val value: String) {
    Going("going"),
    Interested("interested");

    companion object {
        /** The status the server reported, or null when the user hasn't answered. */
        fun fromValue(value: String?): RsvpStatus? = entries.firstOrNull { it.value == value }
    }
}

/** The kind of live room an event opens ([EventsValidation.roomTypeOf]). */
enum class EventJoinTarget {
    Livestream,
    CylaRa,
}

/** Why an event request failed ([EventsValidation.errorTypeOf]): a stale row, a refusal, a bad request or anything else. */
enum class EventErrorType {
    Stale,
    Forbidden,
    Invalid,
    Unknown,
}
