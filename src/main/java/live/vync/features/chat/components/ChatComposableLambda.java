/*
 * Adapts three composable calls to the Function2(Composer, Int) shape that Compose uses for
 * restartable content. The constructor picks a mode and captures its arguments, and invoke()
 * forwards them with the composer to the matching renderer. primary, secondary, enabled and
 * changedBits are passed through as captured. content holds a Function0, a String or a Modifier,
 * depending on the mode.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatComposableLambda implements Function2 {
    /**
     * Mode 0 renders a thinking summary row, mode 1 updates a count badge, and mode 2 (the default
     * branch) draws a viewer pill.
     */
    public final int mode;
    public final int primary;
    public final boolean enabled;
    public final Object content;
    public final int secondary;
    public final int changedBits;

    public ChatComposableLambda(int primary, int secondary, int changedBits, Function0 content, boolean enabled) {
        this.mode = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    public ChatComposableLambda(int primary, int secondary, int changedBits, boolean enabled, String content) {
        this.mode = 1;
        this.content = content;
        this.primary = primary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    public ChatComposableLambda(int primary, int secondary, int changedBits, Modifier content, boolean enabled) {
        this.mode = 2;
        this.primary = primary;
        this.enabled = enabled;
        this.content = content;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    Function0 content = (Function0) this.content;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return ThinkingTimelineKt.renderThinkingSummaryRow(this.primary, this.secondary, this.enabled, content, composer, this.changedBits);
                }
            case 1:
                {
                    String content = (String) this.content;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return live.vync.features.widget.QuickActionsWidget.updateCountBadge(content, this.primary, this.enabled, this.secondary, composer, this.changedBits);
                }
            default:
                {
                    Modifier content = (Modifier) this.content;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Here secondary has its lowest bit set and is passed through
                    // updateChangedFlags before it is used as the changed mask. For example, 4
                    // becomes 5 before the update. ViewerPill's result is dropped and Unit is
                    // returned.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.secondary | 1);
                    livestream.atoms.TrendingRoomCardKt.ViewerPill(this.primary, this.enabled, content, composer, updateChangedFlags, this.changedBits);
                    return Unit.INSTANCE;
                }
        }
    }
}
