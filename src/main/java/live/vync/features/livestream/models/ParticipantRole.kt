package live.vync.features.livestream.models

/**
 * Participant roles in the livestreaming system.
 */
enum class ParticipantRole {
    /** The livestream host/broadcaster */
    HOST,

    /** Audience members watching the livestream */
    AUDIENCE,
}
