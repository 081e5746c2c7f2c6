package app.rewards.model

/**
 * A user's look: aura, frame and badge.
 */
data class AvatarLook(
    /** Aura id, or null. */
    val aura: String?,
    /** Whether the frame is on. */
    val frame: Boolean,
    /** Badge id, or null. */
    val badge: String?,
) {
    companion object {
        /**
         * No aura, frame off, no badge; one shared instance.
         */
        val EMPTY = AvatarLook(null, false, null)
    }
}
