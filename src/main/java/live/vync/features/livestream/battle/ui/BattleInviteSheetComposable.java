/*
 * Replays one of two composables that share the same parameter list, a title, a visibility flag
 * and three callbacks: BattleSheetsKt.BattleInviteSheet or ChatComposerBanners.MessageRequestBar,
 * picked by kind. Both branches unbox the flag argument, compute the same refreshed flag word and
 * return Unit.INSTANCE.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.screens.ChatComposerBanners;

public final class BattleInviteSheetComposable implements Function2 {
    // 0 re-invokes BattleInviteSheet, anything else MessageRequestBar.
    public final int kind;
    public final String $title;
    public final boolean $visible;
    public final Function0 $onAccept;
    public final Function0 $onBlock;
    public final Function0 $onReport;
    /**
     * Neither target takes a defaults mask, so only this flag word is stored, and invoke ORs in
     * its lowest bit before updateChangedFlags.
     */
    public final int $changed;

    public BattleInviteSheetComposable(String title, boolean visible, Function0 onAccept, Function0 onBlock,
            Function0 onReport, int changed, int kind) {
        // kind is the last constructor parameter even though it is the first field, so callers
        // pass it after the flag word.
        this.kind = kind;
        this.$title = title;
        this.$visible = visible;
        this.$onAccept = onAccept;
        this.$onBlock = onBlock;
        this.$onReport = onReport;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    BattleSheetsKt.BattleInviteSheet($title, $visible, $onAccept, $onBlock, $onReport, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    // The arguments keep their stored order, so a MessageRequestBar caller fills
                    // the slots named onAccept, onBlock and onReport.
                    ChatComposerBanners.MessageRequestBar($title, $visible, $onAccept, $onBlock, $onReport, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
