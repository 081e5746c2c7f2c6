/*
 * Draws one thinking-timeline dot as a Function2(Composer, Int) lambda. Mode 0 renders a solid dot
 * and any other mode a pulsing one, both using the captured amount and flags.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChatIntLambda implements Function2 {
    public final int mode;
    public final long amount;
    public final int flags;

    public ChatIntLambda(long amount, int flags, int mode) {
        this.mode = mode;
        this.amount = amount;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (mode) {
            case 0:
                return ThinkingTimelineKt.renderSolidDot(this.amount, composer, this.flags);
            default:
                return ThinkingTimelineKt.renderPulsingDot(this.amount, composer, this.flags);
        }
    }
}
