/*
 * Holds one long value and a mode number. On invocation it passes that value, the Composer and the
 * incoming int to one of three composable functions, chosen by the mode.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.screens.ChatHeaderKt;

public final class KeyedComposableLambda implements Function2 {
    public final long kicker;

    public final int mode;

    public KeyedComposableLambda(long kickerAmount, int mode) {
        this.mode = mode;
        this.kicker = kickerAmount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.mode;
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // Any mode other than 0 or 1, including negative modes, reaches videoCallIcon.
        switch (i) {
            case 0:
                return RulesContentKt.RulesContent(this.kicker, composer, intValue);
            case 1:
                return ChatHeaderKt.phoneWaveIcon(this.kicker, composer, intValue);
            default:
                return ChatHeaderKt.videoCallIcon(this.kicker, composer, intValue);
        }
    }
}
