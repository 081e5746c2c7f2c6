package styles

import androidx.compose.ui.text.TextStyle
import live.vync.core.theme.AppTypography

/**
 * Shared text styles of the settings sheets.
 */
object TextStyles {
    /** The small explanatory text under a sheet's options. */
    fun footerStyle(): TextStyle = AppTypography.bodySmall
}
