/*
 * Restarts one of five sized composables from a stored size, Modifier and two flag ints, with kind
 * choosing which. Kinds 0 and 1 delegate to LobbyScreenKt.sizedContent and
 * SeatViewKt.updateBotBadge and return their results. Kinds 2 to 4 compute the changed flags
 * themselves, call the composable and return Unit.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.table.SeatViewKt;
import live.vync.features.chat.components.AiOrbitKiteMarkKt;
import live.vync.features.chat.components.ChatContentKt;
import live.vync.features.chat.voice.LiquidMeshViewKt;

public final class AiOrbitKiteMarkUpdater implements Function2 {
    public final float $size;

    public final Modifier modifier;

    /**
     * Flag bits passed as given to kinds 0 and 1, and with bit 0 set to the other kinds.
     */
    public final int changed;

    /**
     * Passed through unchanged as the last argument in every kind.
     */
    public final int changed1;

    // Selects which sized composable is restarted
    public final int kind;

    public AiOrbitKiteMarkUpdater(float size, Modifier modifier, int changed, int changed1, int kind) {
        this.kind = kind;
        this.$size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        Integer num = (Integer) p2;
        // Any kind other than 0 to 3, including negative values, falls to the default and draws
        // LiquidMeshView.
        switch (kind) {
            case 0:
                num.intValue();
                return LobbyScreenKt.sizedContent(this.$size, this.modifier, composer, this.changed, this.changed1);
            case 1:
                num.intValue();
                return SeatViewKt.updateBotBadge(this.$size, this.modifier, composer, this.changed, this.changed1);
            case 2:
                num.intValue();
                // OR-ing 1 sets the lowest bit before updateChangedFlags sees the mask, so a
                // stored changed of 6 goes in as 7, while 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AiOrbitKiteMarkKt.AiOrbitKiteMark__orJrPs(this.$size, this.modifier, composer, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatContentKt.AIChatAssistantAvatar__orJrPs(this.$size, this.modifier, composer, updateChangedFlags2, this.changed1);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LiquidMeshViewKt.LiquidMeshView(this.$size, this.modifier, composer, updateChangedFlags3, this.changed1);
                return Unit.INSTANCE;
        }
    }
}
