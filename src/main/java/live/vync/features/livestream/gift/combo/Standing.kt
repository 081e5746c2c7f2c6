/*
 * Carries a gifter's progress and any level-up, both nullable, as a combo state.
 */
package live.vync.features.livestream.gift.combo

import live.vync.features.wallet.GifterLevelUp
import live.vync.features.wallet.GifterProgress

data class Standing(
    val gifter: GifterProgress?,
    val leveledUp: GifterLevelUp?,
) : ComboState
