package app.rewards.model

/// Maps a raw rule string to a [RewardKind]. Unknown values →
/// [RewardKind.UNKNOWN].
object RuleKindLookup {
    /**
     * First entry in declaration order wins if two share a code.
     */
    fun findRule(code: String): RewardKind =
        RewardKind.entries.firstOrNull { it != RewardKind.UNKNOWN && it.code == code }
            ?: RewardKind.UNKNOWN
}
