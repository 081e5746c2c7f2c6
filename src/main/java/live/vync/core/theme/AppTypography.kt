/*
 * Builds two Material 3 Typography sets, one per bundled font family, and hands out the one that
 * matches the font the user has chosen. createTypography fills all fifteen slots from a single
 * family, a fixed size scale and a shared platform style, and it runs once per family when the
 * object first initializes. The accessors read FontState.currentFont on each call and return the
 * prebuilt set for it, so a font change shows up at the next read without rebuilding anything. The
 * many properties and top-level functions below are aliases for that one lookup.
 */
package live.vync.core.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import live.social.R

/**
 * As a Kotlin object it is initialized once, on first access, so the font families and both
 * Typography sets are shared by all callers.
 */
object AppTypography {

    // ── Font families ─────────────────────────────────────────────────────────

    val interFontFamily = FontFamily(
        Font(R.font.inter_light,    FontWeight.Light),
        Font(R.font.inter_regular,  FontWeight.Normal),
        Font(R.font.inter_medium,   FontWeight.Medium),
        Font(R.font.inter_semibold, FontWeight.SemiBold),
        Font(R.font.inter_bold,     FontWeight.Bold)
    )

    /**
     * Only these five weights are bundled, the same five as for Inter; any other weight a style
     * asks for is matched by Compose to one of them.
     */
    val vyncSansFontFamily = FontFamily(
        Font(R.font.vync_sans_light,    FontWeight.Light),
        Font(R.font.vync_sans_regular,  FontWeight.Normal),
        Font(R.font.vync_sans_medium,   FontWeight.Medium),
        Font(R.font.vync_sans_semibold, FontWeight.SemiBold),
        Font(R.font.vync_sans_bold,     FontWeight.Bold)
    )

    // ── Shared platform style: no extra font padding ─────────────────────────

    val platformTextStyle = PlatformTextStyle(
        includeFontPadding = false,
    )

    // ── Typography per font family ────────────────────────────────────────────

    val interTypography = createTypography(interFontFamily)
    /**
     * Properties in an object are initialized top to bottom, so these two calls must stay below
     * the families and platformTextStyle; moved above them, createTypography would read those
     * fields before they are set.
     */
    val vyncSansTypography = createTypography(vyncSansFontFamily)

    /**
     * Every slot gets the same family and platformTextStyle; only size, weight, line height and
     * letter spacing vary. Line height always exceeds size, for example bodyLarge sets 16 sp text
     * on 24 sp lines, and with font padding turned off that line height alone decides the vertical
     * space. A set built here for any other family is never returned by the current-font
     * accessors.
     */
    fun createTypography(family: FontFamily) = Typography(
        // Display
        displayLarge = TextStyle(
            fontFamily = family,
            fontSize = 57.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 64.sp,
            letterSpacing = (-0.25).sp,
            platformStyle = platformTextStyle,
        ),
        displayMedium = TextStyle(
            fontFamily = family,
            fontSize = 45.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 52.sp,
            letterSpacing = 0.sp,
            platformStyle = platformTextStyle,
        ),
        displaySmall = TextStyle(
            fontFamily = family,
            fontSize = 36.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 44.sp,
            letterSpacing = 0.sp,
            platformStyle = platformTextStyle,
        ),

        // Headline
        headlineLarge = TextStyle(
            fontFamily = family,
            fontSize = 32.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 40.sp,
            letterSpacing = 0.sp,
            platformStyle = platformTextStyle,
        ),
        headlineMedium = TextStyle(
            fontFamily = family,
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 36.sp,
            letterSpacing = 0.sp,
            platformStyle = platformTextStyle,
        ),
        headlineSmall = TextStyle(
            fontFamily = family,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 32.sp,
            letterSpacing = 0.sp,
            platformStyle = platformTextStyle,
        ),

        // Title
        titleLarge = TextStyle(
            fontFamily = family,
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 28.sp,
            letterSpacing = 0.sp,
            platformStyle = platformTextStyle,
        ),
        titleMedium = TextStyle(
            fontFamily = family,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            letterSpacing = 0.15.sp,
            platformStyle = platformTextStyle,
        ),
        titleSmall = TextStyle(
            fontFamily = family,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
            letterSpacing = 0.1.sp,
            platformStyle = platformTextStyle,
        ),

        // Body
        bodyLarge = TextStyle(
            fontFamily = family,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp,
            platformStyle = platformTextStyle,
        ),
        bodyMedium = TextStyle(
            fontFamily = family,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
            letterSpacing = 0.25.sp,
            platformStyle = platformTextStyle,
        ),
        bodySmall = TextStyle(
            fontFamily = family,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
            letterSpacing = 0.4.sp,
            platformStyle = platformTextStyle,
        ),

        // Label
        labelLarge = TextStyle(
            fontFamily = family,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
            letterSpacing = 0.1.sp,
            platformStyle = platformTextStyle,
        ),
        labelMedium = TextStyle(
            fontFamily = family,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
            letterSpacing = 0.5.sp,
            platformStyle = platformTextStyle,
        ),
        labelSmall = TextStyle(
            fontFamily = family,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
            letterSpacing = 0.5.sp,
            platformStyle = platformTextStyle,
        ),
    )

    // ── Dynamic typography accessor ──────────────────────────────────────────

    fun fontFamilyFor(choice: FontChoice): FontFamily = when (choice) {
        // There is no else branch, so a new FontChoice value stops this from compiling until it is
        // mapped here and in currentTypography below.
        FontChoice.INTER -> interFontFamily
        FontChoice.VYNC_SANS -> vyncSansFontFamily
    }

    /**
     * Reads the choice at call time; a caller that keeps the returned family will not see a later
     * change of font.
     */
    fun currentFontFamily(): FontFamily = fontFamilyFor(FontState.currentFont)

    /**
     * Returns one of the two prebuilt sets rather than calling createTypography, so repeated calls
     * with the same choice give the same instance and allocate nothing.
     */
    fun currentTypography(): Typography = when (FontState.currentFont) {
        FontChoice.INTER -> interTypography
        FontChoice.VYNC_SANS -> vyncSansTypography
    }

    // ── Current styles, read from the active font each time ──────────────────

    @get:JvmStatic
    val currentTypography: Typography get() = currentTypography()
    /**
     * These are getters, not stored values: every read of these aliases, and every call of
     * current(), goes back through currentTypography() and rechecks the chosen font.
     */
    val typography: Typography get() = currentTypography()
    val current: Typography get() = currentTypography()
    fun current(): Typography = currentTypography()

    /**
     * Shortcuts exist from headlineMedium down to labelSmall only; the display styles and
     * headlineLarge have to be read through currentTypography, for example
     * currentTypography.displayLarge.
     */
    val headlineMedium: TextStyle get() = currentTypography().headlineMedium
    val headlineSmall: TextStyle get() = currentTypography().headlineSmall
    val titleLarge: TextStyle get() = currentTypography().titleLarge
    val titleMedium: TextStyle get() = currentTypography().titleMedium
    val titleSmall: TextStyle get() = currentTypography().titleSmall
    val bodyLarge: TextStyle get() = currentTypography().bodyLarge
    val bodyMedium: TextStyle get() = currentTypography().bodyMedium
    val bodySmall: TextStyle get() = currentTypography().bodySmall
    val labelLarge: TextStyle get() = currentTypography().labelLarge
    val labelMedium: TextStyle get() = currentTypography().labelMedium
    val labelSmall: TextStyle get() = currentTypography().labelSmall
}

/** The same as [AppTypography], under the name some screens use. */
typealias VyncTypography = AppTypography

/** The typography of the font the user chose; see [AppTypography.currentTypography]. */
fun currentTypography(): Typography = AppTypography.currentTypography()

/**
 * Top-level alias of the same lookup, usable without naming the object; typo below is its getter
 * form.
 */
fun appTypography(): Typography = AppTypography.currentTypography()

val typo: Typography get() = AppTypography.currentTypography()

/**
 * Always the Inter set, whatever font the user has chosen.
 */
fun interTypography(): Typography = AppTypography.interTypography
