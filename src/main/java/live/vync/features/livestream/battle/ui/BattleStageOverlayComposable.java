/*
 * Stores the arguments of a gifter-row call, namely three callbacks, a long tint, a modifier, a
 * flag word and a defaults mask, and replays them through one of two BattleStageKt helpers picked
 * by kind.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BattleStageOverlayComposable implements Function2 {
    /**
     * 0 selects recomposeGifterRowAgain and any other value selects recomposeGifterRow, the
     * reverse of BattleStageComposable, where 0 picks the helper without the Again suffix.
     */
    public final int kind;
    public final Function0 $onTap;
    public final long $tint;
    public final Function0 $prev;
    public final Modifier $modifier;
    public final Function0 $onNext;
    public final int $changed;
    public final int $default;

    public BattleStageOverlayComposable(Function0 onTap, long tint, Function0 prev, Modifier modifier,
            Function0 onNext, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$onTap = onTap;
        this.$tint = tint;
        this.$prev = prev;
        this.$modifier = modifier;
        this.$onNext = onNext;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // $changed and $default both pass through as stored, and the helper's return
                    // value is returned directly.
                    return BattleStageKt.recomposeGifterRowAgain($onTap, this.$tint, $prev, $modifier, $onNext,
                            composer, $changed, $default);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    return BattleStageKt.recomposeGifterRow($onTap, this.$tint, $prev, $modifier, $onNext,
                            composer, $changed, $default);
                }
        }
    }
}
