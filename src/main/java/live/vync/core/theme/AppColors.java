package live.vync.core.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Color constants, held as packed Compose color values.
 */
public abstract class AppColors {

    /**
     * Each value is a packed Compose Color read as 0xAARRGGBB. A 0xFF alpha byte means fully
     * opaque.
     */
    public static final long White = ColorKt.Color(0xFFFFFFFFL);
    /**
     * An int literal without an L suffix. Alpha 0x26 is 38/255, about 15% opacity.
     */
    public static final long ScrimOverlay = ColorKt.Color(0x26C8A2C8);
    public static final long SurfaceGrey = ColorKt.Color(0xFFE3E3E3L);
    public static final long PaleBlue = ColorKt.Color(0xFFF5F5F5L);
    public static final long MutedGrey = ColorKt.Color(0xFFCCCCCCL);
    public static final long SlateGrey = ColorKt.Color(0xFF8E8E93L);
    public static final long DarkGreen = ColorKt.Color(0xFF3C3836L);
    public static final long DeepNavy = ColorKt.Color(0xFF191015L);
    public static final long Black = ColorKt.Color(0xFF000000L);
    public static final long DarkTeal = ColorKt.Color(0xFF0B0C10L);
    /**
     * Same value as SurfaceGrey. ColorSupplier returns this one, so changing it alters that
     * supplier's colour too.
     */
    public static final long SilverGrey = ColorKt.Color(0xFFE3E3E3L);
    public static final long DarkGreyBlue = ColorKt.Color(0xFF262730L);
    /**
     * These finals stay unset until the static block below runs, and each must be assigned there
     * exactly once.
     */
    public static final long Primary;
    public static final long Secondary;
    public static final long Tertiary;
    public static final long Background;
    public static final long Surface;
    public static final long SurfaceVariant;
    public static final long Lavender;
    public static final long OnPrimary;
    public static final long OnSecondary;
    public static final long Outline;
    public static final long OutlineVariant;
    public static final long ErrorContainer;
    public static final long Warning;
    public static final long Sky;
    public static final long Indigo;
    public static final long Teal;
    public static final long Orange;
    public static final long Pink;
    public static final long Shadow;
    public static final long Overlay;

    static {
        ColorKt.Color(0xFFA1A1A7L);
        Primary = ColorKt.Color(0xFF5B5E6EL);
        Secondary = ColorKt.Color(0xFF8769FBL);
        Tertiary = ColorKt.Color(0xFF6650E5L);
        Background = ColorKt.Color(0xFF4537B3L);
        Surface = ColorKt.Color(0xFFD28468L);
        SurfaceVariant = ColorKt.Color(0xFFC76542L);
        ColorKt.Color(0xFFA54F31L);
        // Lavender aliases Secondary's value, so it follows any change to Secondary's literal.
        Lavender = Secondary;
        OnPrimary = ColorKt.Color(0xFF22C55EL);
        ColorKt.Color(0xFFDCDDE9L);
        ColorKt.Color(0xFFBCC0D6L);
        OnSecondary = ColorKt.Color(0xFFC8A2C8L);
        ColorKt.Color(0xFF626894L);
        ColorKt.Color(0xFF41476EL);
        Outline = ColorKt.Color(0xFFC8A2C8L);
        OutlineVariant = ColorKt.Color(0xFFFF3B30L);
        ColorKt.Color(0xFFFDD495L);
        ColorKt.Color(0xFFFBC878L);
        ErrorContainer = ColorKt.Color(0xFFFF9500L);
        Warning = ColorKt.Color(0xFFF2D6CDL);
        Sky = ColorKt.Color(0xFFC03403L);
        ColorKt.Color(0xFFFEF2F2L);
        Indigo = ColorKt.Color(0xFFB91C1CL);
        ColorKt.Color(0xFFE5A000L);
        ColorKt.Color(0xFF1A1A1AL);
        ColorKt.Color(0xFF2A2A2AL);
        ColorKt.Color(0xFF5F5489L);
        ColorKt.Color(0x33191015);
        // Alpha 0x80 is 128/255, about 50% opacity over the same RGB.
        Teal = ColorKt.Color(0x80191015L);
        ColorKt.Color(0);
        ColorKt.Color(0x33000000);
        // Half-opaque black: alpha 0x80 gives roughly 50%.
        Orange = ColorKt.Color(0x80000000L);
        Pink = ColorKt.Color(0xFF1E1E1EL);
        Shadow = ColorKt.Color(0xFF262626L);
        Overlay = ColorKt.Color(0xFF3F3F3FL);
    }

    /**
     * Only Indigo, White and Secondary have getters. The other fields are read directly.
     */
    public static final long getIndigo() {
        return Indigo;
    }

    public static final long getWhite() {
        return White;
    }

    public static final long getSecondary() {
        return Secondary;
    }
}
