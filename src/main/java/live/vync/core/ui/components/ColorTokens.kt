package live.vync.core.ui.components

import androidx.compose.ui.graphics.Color
import app.rewards.model.AuraColor

/**
 * Reward colours: [defaultColor] (gold) and the ring colour of each aura, as [ColorTokensKt]
 * holds them.
 */
object ColorTokens {
    val defaultColor: Color = Color(ColorTokensKt.defaultColor.toULong())

    fun colorFor(aura: AuraColor): Color = Color(ColorTokensKt.colorFor(aura).toULong())
}
