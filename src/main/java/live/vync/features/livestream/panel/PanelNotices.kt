package live.vync.features.livestream.panel

/** A one-shot notice of the panel, set as [LivestreamPanelState.notice] and toasted once. */
sealed interface LockedPanelNotice {
    /** Every camera seat is taken: [used] of [max]. */
    data class SeatLimit(val used: Int, val max: Int) : LockedPanelNotice

    /** A panel call failed. */
    data object NoHand : LockedPanelNotice
}

/** A raised hand that went down because the server had already settled it. */
sealed interface HandDownEvent : HandState {
    /** The user whose hand was raised has left the room. */
    data object NotInRoom : HandDownEvent

    /** Another host or co-host answered the hand first. */
    data object AlreadyAnswered : HandDownEvent
}
