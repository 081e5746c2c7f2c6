/*
 * Lets one Function2 type draw either the feed card caption or the feed card label with a captured
 * color and text, the choice being fixed by which constructor was used.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModeSwitchLambda implements Function2<Composer, Integer, Unit> {
    // Set by the constructor used: 0 recomposes the caption, anything else the label.
    public final int mode;
    public final long $color;
    public final String $text;

    /**
     * Argument order selects the mode: (text, color) gives 0 here, and (color, text) below gives
     * 1. For example, new ModeSwitchLambda(c, "Hi") draws the label.
     */
    public ModeSwitchLambda(String text, long color) {
        this.mode = 0;
        this.$text = text;
        this.$color = color;
    }

    public ModeSwitchLambda(long color, String text) {
        this.mode = 1;
        this.$color = color;
        this.$text = text;
    }

    @Override
    public Unit invoke(Composer p1, Integer p2) {
        return invoke(p1, p2.intValue());
    }

    /**
     * The incoming $changed is passed straight to the callee, and the callee's own Unit is
     * returned.
     */
    public final Unit invoke(Composer $composer, int $changed) {
        switch (this.mode) {
            case 0:
                return FeedCardComponents.feedCardCaption(this.$color, this.$text, $composer, $changed);
            default:
                return FeedCardComponents.feedCardLabel(this.$color, this.$text, $composer, $changed);
        }
    }
}
