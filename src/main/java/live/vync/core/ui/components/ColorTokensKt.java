/*
 * Maps each AuraColor constant to a packed Compose color. colorFor looks up the constant's ordinal
 * in ColorTokensWhenMappings and switches on the case number stored there. defaultColor is a
 * separate constant color.
 */
package live.vync.core.ui.components;

import androidx.compose.ui.graphics.ColorKt;

import app.rewards.model.AuraColor;

public abstract class ColorTokensKt {
    public static final long defaultColor = ColorKt.Color(4292128567L);

    public static final long colorFor(AuraColor auraColor) {
        // A null auraColor fails on ordinal(). A constant whose table entry was left at 0 matches
        // no case, falls through to default and throws.
        switch (ColorTokensWhenMappings.$EnumSwitchMapping$0[auraColor.ordinal()]) {
            case 1:
                return ColorKt.Color(4294933061L);
            case 2:
                return ColorKt.Color(4280191205L);
            case 3:
                return ColorKt.Color(4281236786L);
            case 4:
                return ColorKt.Color(4289961435L);
            case 5:
                return ColorKt.Color(4293212469L);
            case 6:
                return ColorKt.Color(4293673082L);
            case 7:
                return ColorKt.Color(4287137928L); // Color.Gray
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
