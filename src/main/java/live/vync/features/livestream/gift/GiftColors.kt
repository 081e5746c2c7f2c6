package live.vync.features.livestream.gift

import androidx.compose.ui.graphics.Color

/** The five colours of the gift UI: the sheet, a tile, the accent and the two text colours. */
data class GiftColors(
    val sheet: Color,
    val tile: Color,
    val accent: Color,
    val primary: Color,
    val secondary: Color,
)
