package live.vync.features.rewards.viewmodel

import live.social.R

/**
 * The aura colour a boost is redeemed with: [hex] is what the server is sent, [argb] the swatch
 * the picker draws, [labelRes] its name.
 */
enum class AuraColor(val hex: String, val argb: Long, val labelRes: Int) {
    VYNC_PURPLE("#8B5CF6", 0xFF8B5CF6, R.string.rewards_aura_vync_purple),
}
