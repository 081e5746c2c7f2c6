/*
 * Replays one of two helpers that take a BoxScope, a header string and a flag word, chosen by
 * kind, and returns whatever that helper returns.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.background.ChatBackgroundSheetKt;

public final class BattleStageBoxComposable implements Function2 {
    // 0 goes to BattleStageKt, anything else to ChatBackgroundSheetKt.
    public final int kind;
    /**
     * The BoxScope captured when this object was built is reused on every replay, not taken from
     * the new call.
     */
    public final BoxScope $container;
    public final String $header;
    public final int $changed;

    public BattleStageBoxComposable(BoxScope container, String header, int changed, int kind) {
        this.kind = kind;
        this.$container = container;
        this.$header = header;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        BoxScope container = this.$container;
        switch (kind) {
            case 0:
                // The flag word is passed as stored, with no lowest-bit OR and no
                // updateChangedFlags step.
                return BattleStageKt.recomposeSideNotice(container, this.$header, composer, $changed);
            default:
                return ChatBackgroundSheetKt.updateTileCaption(container, this.$header, composer, $changed);
        }
    }
}
