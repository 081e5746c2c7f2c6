/*
 * Static dp tokens fixed at class load: a general group of button, avatar, icon, text and dot
 * sizes, then a group for the call card.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.ui.unit.DpKt;

public abstract class SpacingTokens {
    /**
     * Java runs static initialisers in textual order, so this field is set before the static block
     * below and all later fields after it.
     */
    public static final float paddingSmall = DpKt.getDp(12);

    static {
        DpKt.getDp(4);
    }

    public static final float buttonSize = DpKt.getDp(40);
    public static final float avatarSize = DpKt.getDp(20);
    public static final float iconGap = DpKt.getDp(10);
    public static final float textGap = DpKt.getDp(10);
    public static final float dotSize = DpKt.getDp(3);
    public static final float dotSpacing = DpKt.getDp(8);
    public static final float indicatorPadding = DpKt.getDp(10);
    public static final float dotGap = DpKt.getDp(6);
    public static final float dotRadius = DpKt.getDp(4);

    // The call card inside a call bubble.
    public static final float cornerRadius = DpKt.getDp(12);
    public static final float paddingHorizontal = DpKt.getDp(10);
    public static final float paddingVertical = DpKt.getDp(8);
    public static final float contentSpacing = DpKt.getDp(6);
    public static final float headerSpacing = DpKt.getDp(10);
    public static final float iconContainerSize = DpKt.getDp(32);
    /**
     * The 16 dp icon fits inside the 32 dp iconContainerSize, leaving 16 dp spare in each
     * dimension.
     */
    public static final float iconSize = DpKt.getDp(16);
    public static final float titleSpacing = DpKt.getDp(2);
    public static final float subtitleSpacing = DpKt.getDp(4);
    public static final float timeSpacing = DpKt.getDp(4);
}
