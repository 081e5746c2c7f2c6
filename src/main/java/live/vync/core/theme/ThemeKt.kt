package live.vync.core.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Primary and primaryContainer share Secondary here, so filled containers look the same as primary
 * surfaces.
 */
val LightColorScheme: ColorScheme = lightColorScheme(
    primary = AppColors.Secondary,
    onPrimary = AppColors.White,
    primaryContainer = AppColors.Secondary,
    onPrimaryContainer = AppColors.White,
    inversePrimary = AppColors.Secondary,
    secondary = AppColors.Outline,
    onSecondary = AppColors.White,
    tertiary = AppColors.Orange,
    onTertiary = AppColors.White,
    background = AppColors.White,
    onBackground = AppColors.DeepNavy,
    surface = AppColors.White,
    onSurface = AppColors.DeepNavy,
    surfaceVariant = AppColors.PaleBlue,
    onSurfaceVariant = AppColors.SlateGrey,
    surfaceTint = AppColors.SurfaceVariant,
    inverseSurface = AppColors.DeepNavy,
    inverseOnSurface = AppColors.White,
    error = AppColors.Lavender,
    onError = AppColors.White,
    errorContainer = AppColors.Pink,
    onErrorContainer = AppColors.Lavender,
    outline = AppColors.LightOutline,
    outlineVariant = AppColors.PaleBlue,
    scrim = AppColors.SurfaceGrey
)

/**
 * Unlike the light scheme, the containers and inversePrimary use SurfaceVariant, and surfaceTint
 * uses Secondary.
 */
val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = AppColors.Secondary,
    onPrimary = AppColors.White,
    primaryContainer = AppColors.SurfaceVariant,
    onPrimaryContainer = AppColors.White,
    inversePrimary = AppColors.SurfaceVariant,
    secondary = AppColors.Outline,
    onSecondary = AppColors.White,
    tertiary = AppColors.Orange,
    onTertiary = AppColors.White,
    background = AppColors.DarkTeal,
    onBackground = AppColors.White,
    surface = AppColors.Teal,
    onSurface = AppColors.White,
    surfaceVariant = AppColors.Indigo,
    onSurfaceVariant = AppColors.SlateGrey,
    surfaceTint = AppColors.Secondary,
    inverseSurface = AppColors.White,
    inverseOnSurface = AppColors.DeepNavy,
    error = AppColors.Lavender,
    onError = AppColors.White,
    errorContainer = AppColors.Pink,
    onErrorContainer = AppColors.Lavender,
    outline = AppColors.DarkGreen,
    outlineVariant = AppColors.Overlay,
    scrim = AppColors.SurfaceGrey
)

/**
 * Accent color of the active theme, provided by [VyncTheme].
 */
val LocalThemeColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { Color.Unspecified }

/**
 * Whether [VyncTheme] is showing the dark [DarkColorScheme].
 */
val LocalDarkTheme: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

/** The same local as [LocalDarkTheme]. */
val LocalIsDarkTheme: ProvidableCompositionLocal<Boolean> get() = LocalDarkTheme

/** Colour of hairline borders around cards and rows. */
val LocalBorderColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf { AppColors.LightOutline }

// Named colours and sizes the screens import from the theme.
val TextSecondary: Color = AppColors.SlateGrey
val AccentPrimary: Color = AppColors.Secondary
val SecondaryColor: Color = AppColors.Secondary
val LiveAccent: Color = AppColors.OutlineVariant
val ScreenBackground: Color = AppColors.Black
val ScreenHorizontalPadding: Dp = 16.dp

// Ripple that draws nothing on press or drag and only a faint highlight on focus and hover.
val DefaultRippleConfiguration = RippleConfiguration(
    color = Color.Unspecified,
    rippleAlpha = RippleAlpha(
        pressedAlpha = 0.0F,
        focusedAlpha = 0.1F,
        draggedAlpha = 0.0F,
        hoveredAlpha = 0.08F
    )
)

@Composable
fun VyncTheme(
    themeMode: ThemeMode = ThemeMode.SYSTEM,
    content: @Composable () -> Unit
) {
    // With SYSTEM the result follows the device setting and is re-read whenever this composable
    // recomposes.
    val isDarkTheme = when (themeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    val colorScheme = if (isDarkTheme) DarkColorScheme else LightColorScheme
    // The accent color is picked apart from the color scheme, so it must be switched by the same
    // flag to stay in step.
    val themeColor = if (isDarkTheme) AppColors.DarkGreyBlue else AppColors.SilverGrey

    // Both locals are static, so when the dark flag flips the whole content subtree recomposes.
    // Outside VyncTheme they read Unspecified and false.
    CompositionLocalProvider(
        LocalThemeColor provides themeColor,
        LocalDarkTheme provides isDarkTheme
    ) {
        // The ripple override is provided inside MaterialTheme so it is the innermost value the
        // content reads.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = AppTypography.currentTypography
        ) {
            // Applies DefaultRippleConfiguration to all content of the theme.
            CompositionLocalProvider(LocalRippleConfiguration provides DefaultRippleConfiguration) {
                content()
            }
        }
    }
}
