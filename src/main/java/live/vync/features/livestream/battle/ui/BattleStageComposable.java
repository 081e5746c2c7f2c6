/*
 * Replays one of two BattleStageKt helpers with a stored BattleSide and video-select callback,
 * returning that helper's result.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.battle.BattleSide;

public final class BattleStageComposable implements Function2 {
    /**
     * 0 selects recomposeLeaderCrown, and any other value selects recomposeLeaderCrownAgain.
     */
    public final int kind;
    public final BattleSide $state;
    public final Function0 $onSelectVideo;
    public final int $changed;

    public BattleStageComposable(BattleSide state, Function0 onSelectVideo, int changed, int kind) {
        this.kind = kind;
        this.$state = state;
        this.$onSelectVideo = onSelectVideo;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The flag argument is only null-checked, and the stored $changed is forwarded unmodified.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The same BattleSide goes to both branches, and only the helper differs.
        BattleSide state = this.$state;
        switch (kind) {
            case 0:
                return BattleStageKt.recomposeLeaderCrown(state, this.$onSelectVideo, composer, $changed);
            default:
                return BattleStageKt.recomposeLeaderCrownAgain(state, this.$onSelectVideo, composer, $changed);
        }
    }
}
