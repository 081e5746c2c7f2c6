/*
 * Collects the editor's colours as constants. accent and themeSurface follow AppColors.Secondary;
 * every other value is either opaque or plain white with reduced alpha.
 */
package live.vync.features.editor.cinema

import androidx.compose.ui.graphics.Color
import live.vync.core.theme.AppColors

object EditorColors {
    val background = Color(0xFF0A0A0A)
    val surface = Color(0xFF2B2B2E)
    /**
     * The white alphas rise from whiteFaint 0.12, whiteSubtle 0.15, clipBorder 0.25 and whiteMuted
     * 0.35 to textSecondary and iconSecondary at 0.6 and whiteStrong at 0.7.
     */
    val whiteFaint = Color.White.copy(alpha = 0.12f)
    val themeSurface = AppColors.Secondary
    val whiteMuted = Color.White.copy(alpha = 0.35f)
    val white = Color.White
    val whiteStrong = Color.White.copy(alpha = 0.7f)
    val gray = Color(0xFF9E9E9E)
    val lightGray = Color(0xFFCCCCCC)
    val mutedGray = Color(0xFF8E8E93)
    val darkGray = Color(0xFF3C3836)
    val darkPanel = Color(0xFF191015)
    val panel = Color(0xFF21212E)
    val deepPanel = Color(0xFF121217)
    val whiteSubtle = Color.White.copy(alpha = 0.15f)

    /** Selection highlight of the panels: the theme colour. */
    val accent = themeSurface
    val themeText = Color.White
    val textPrimary = Color.White
    val textSecondary = Color.White.copy(alpha = 0.6f)
    val iconSecondary = Color.White.copy(alpha = 0.6f)
    val surfaceMuted = Color(0xFF3A3A3E)
    val clipBorder = Color.White.copy(alpha = 0.25f)
    val waveform = Color(0xFF4FC3F7)

    /**
     * The 0xFF prefix makes each of these accents fully opaque.
     */
    val amberAccent = Color(0xFFFFB300)
    val blueAccent = Color(0xFF2196F3)
    val redAccent = Color(0xFFFF5252)
    val greenAccent = Color(0xFF4CAF50)
    val indigoAccent = Color(0xFF5C6BC0)
    val tealAccent = Color(0xFF26A69A)
    val cyanAccent = Color(0xFF00BCD4)
    val purpleAccent = Color(0xFFAB47BC)
}
