package live.social.features.editor.cinema.draft;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.SystemFontFamily;

public abstract class FontFamilies {

    /**
     * Resolve a font family identifier to a Compose system font family.
     * Unknown identifiers fall back to the default font family.
     */
    public static final SystemFontFamily resolveFontFamily(String str) {
        // Matching is exact and case-sensitive, so "Mono" gets the default family. A null
        // identifier throws NullPointerException from the string switch.
        switch (str) {
            case "mono":
                return FontFamily.Companion.getMonospace();
            case "sans":
                return FontFamily.Companion.getSansSerif();
            case "serif":
                return FontFamily.Companion.getSerif();
            case "cursive":
                return FontFamily.Companion.getCursive();
            default:
                break;
        }
        return FontFamily.Companion.getDefault();
    }
}
