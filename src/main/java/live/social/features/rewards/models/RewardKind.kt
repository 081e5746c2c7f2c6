package live.social.features.rewards.models

/**
 * Wire-level reward type from the backend `reward_type` field.
 * Unrecognised values map to [UNKNOWN].
 */
enum class RewardKind(val wire: String) {
    BOOST("boost"),
    BADGE("badge"),
    COSMETIC("cosmetic"),
    UNKNOWN("unknown"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Boost" yields UNKNOWN.
         */
        fun fromWire(value: String): RewardKind =
            entries.firstOrNull { it.wire == value } ?: UNKNOWN
    }
}
