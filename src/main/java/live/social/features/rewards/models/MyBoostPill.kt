package live.social.features.rewards.models

import live.social.R

/**
 * Status pill shown on a boost row, with its label resource and ARGB color.
 */
enum class MyBoostPill(val labelRes: Int, val colorArgb: Long) {
    /**
     * Colors are unsigned literals widened to Long because an opaque 0xFF alpha overflows signed
     * Int.
     */
    ACTIVE(
        labelRes = R.string.rewards_pill_active,
        colorArgb = 0xFF22C55Eu.toLong(),
    ),
    SCHEDULED(
        labelRes = R.string.rewards_pill_scheduled,
        colorArgb = 0xFFFF9500u.toLong(),
    ),
    READY(
        labelRes = R.string.rewards_pill_ready_to_use,
        colorArgb = 0xFF8A8A8Eu.toLong(),
    ),
}
