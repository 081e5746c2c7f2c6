package app.rewards.model

/// Maps a raw action string to a [MissionAction]. Unknown values →
/// [MissionAction.UNKNOWN].
object MissionActionLookup {
    /**
     * First entry in declaration order wins if two share a code.
     */
    fun findAction(code: String): MissionAction =
        MissionAction.entries.firstOrNull { it != MissionAction.UNKNOWN && it.code == code }
            ?: MissionAction.UNKNOWN
}
