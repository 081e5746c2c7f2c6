/*
 * Reward categories, each paired with a fixed lowercase string code.
 */
package live.social.features.rewards.models

enum class RewardCategory(val wire: String) {
    BADGE("badge"),
    VISIBILITY_BOOST("visibility_boost"),
    LEADER_STATUS("leader_status"),
    CUSTOM_COLOR("custom_color"),
    LEARNING("learning"),
    BETA_ACCESS("beta_access");

    companion object {
        /**
         * Exact, case-sensitive match on that code; an unknown string gives null instead of
         * throwing.
         */
        fun fromWire(value: String): RewardCategory? = entries.firstOrNull { it.wire == value }
    }
}
