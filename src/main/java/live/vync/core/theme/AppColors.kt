package live.vync.core.theme

import androidx.compose.ui.graphics.Color


/**
 * Color constants, held as packed Compose color values.
 */
object AppColors {

    /**
     * Each value is a packed Compose Color read as 0xAARRGGBB. A 0xFF alpha byte means fully
     * opaque.
     */
    val White = Color(0xFFFFFFFF)
    /**
     * An int literal without an L suffix. Alpha 0x26 is 38/255, about 15% opacity.
     */
    val LightOutline = Color(0xFFDCDDE9)
    val ScrimOverlay = Color(0x26C8A2C8)
    val SurfaceGrey = Color(0xFFE3E3E3)
    val PaleBlue = Color(0xFFF5F5F5)
    val MutedGrey = Color(0xFFCCCCCC)
    val SlateGrey = Color(0xFF8E8E93)
    val DarkGreen = Color(0xFF3C3836)
    val DeepNavy = Color(0xFF191015)
    val Black = Color(0xFF000000)
    val DarkTeal = Color(0xFF0B0C10)
    /**
     * Same value as SurfaceGrey. ColorSupplier returns this one, so changing it alters that
     * supplier's colour too.
     */
    val SilverGrey = Color(0xFFE3E3E3)
    val DarkGreyBlue = Color(0xFF262730)
    /**
     * These finals stay unset until the static block below runs, and each must be assigned there
     * exactly once.
     */

    val Primary = Color(0xFF5B5E6E)
    val Secondary = Color(0xFF8769FB)
    val Tertiary = Color(0xFF6650E5)
    val Background = Color(0xFF4537B3)
    val Surface = Color(0xFFD28468)
    val SurfaceVariant = Color(0xFFC76542)
    // Lavender aliases Secondary's value, so it follows any change to Secondary's literal.
    val Lavender = Secondary
    // The highlight of sliders, step dots and selected game tiles, and its faded form.
    val Accent = Secondary
    val AccentMuted = Secondary.copy(alpha = 0.35f)
    /** Text and icons drawn on [Accent]. */
    val OnAccent = White
    val OnPrimary = Color(0xFF22C55E)
    val OnSecondary = Color(0xFFC8A2C8)
    val Outline = Color(0xFFC8A2C8)
    val OutlineVariant = Color(0xFFFF3B30)
    val ErrorContainer = Color(0xFFFF9500)
    /** Behind a conversation row swiped to delete (red) or to archive (orange). */
    val ErrorColor = OutlineVariant
    val ArchiveColor = ErrorContainer
    val Warning = Color(0xFFF2D6CD)
    val Sky = Color(0xFFC03403)
    val Indigo = Color(0xFFB91C1C)
    // Alpha 0x80 is 128/255, about 50% opacity over the same RGB.
    val Teal = Color(0x80191015)
    // Half-opaque black: alpha 0x80 gives roughly 50%.
    val Orange = Color(0x80000000)
    val Pink = Color(0xFF1E1E1E)
    val Shadow = Color(0xFF262626)
    val Overlay = Color(0xFF3F3F3F)
    /** Icons and counts drawn over a playing video, the round button behind them, and a repost that is on. */
    val OverlayContent = White
    val OverlaySurface = Color(0x59000000)
    val RepostActive = OnPrimary

    // Text on the light surfaces of chat bubbles.
    val TextPrimary = Black
    val TextSecondary = SlateGrey

    // Accents of the call bubbles in a chat, by the call's outcome.
    val CallDeclined = Color(0xFFE53935)
    val CallMissed = Color(0xFFFF3B30)
    val CallStarted = Color(0xFF22C55E)
    val CallEnded = Color(0xFF8E8E93)
}
