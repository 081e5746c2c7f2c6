package live.social.features.cylara

/**
 * An CylaRaEvent2 carrying the RoomError that explains the refusal.
 */
data class Refused(
    val refusal: RoomError
) : CylaRaEvent
