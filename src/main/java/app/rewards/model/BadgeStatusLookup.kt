package app.rewards.model

/// Maps a raw string to an [AuraColor]. Unknown values →
/// [AuraColor.UNKNOWN].
object BadgeStatusLookup {
    /**
     * First entry in declaration order wins if two share a code.
     */
    fun findStatus(code: String): AuraColor =
        AuraColor.entries.firstOrNull { it != AuraColor.UNKNOWN && it.code == code }
            ?: AuraColor.UNKNOWN
}
