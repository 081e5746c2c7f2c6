/*
 * Holds every argument of one BattleSheetsKt.BattleButton call so the call can be replayed later
 * with a fresh Composer. invoke ignores the flag integer it is given, rebuilds a flag word from
 * the stored $changed, and passes all stored values on in their original order.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BattleButtonComposable implements Function2 {
    // Both kinds re-invoke BattleButton.
    public final int kind;
    public final BattleLayoutMode $config;
    public final int $variant;
    public final Function0 $onClick;
    public final Function0 $onSecondaryClick;
    public final Modifier $modifier;
    /**
     * The caller's change-flag word; invoke sets its lowest bit and runs it through
     * updateChangedFlags rather than sending it as is.
     */
    public final int $changed;
    /**
     * Forwarded unchanged as the last BattleButton argument, with none of the processing $changed
     * gets.
     */
    public final int $default;

    public BattleButtonComposable(BattleLayoutMode config, int variant, Function0 onClick,
            Function0 onSecondaryClick, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.$config = config;
        this.$variant = variant;
        this.$onClick = onClick;
        this.$onSecondaryClick = onSecondaryClick;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    // Both arguments are cast, and the flag Integer is unboxed but never read, so
                    // a null there throws NullPointerException.
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Example: a stored $changed of 0b0110 becomes 0b0111 before
                    // updateChangedFlags sees it, while a value whose lowest bit is already 1 is
                    // left unchanged by the OR.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    BattleSheetsKt.BattleButton($config, $variant, $onClick, $onSecondaryClick, $modifier, composer,
                            updateChangedFlags, $default);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    BattleSheetsKt.BattleButton($config, $variant, $onClick, $onSecondaryClick, $modifier, composer,
                            updateChangedFlags, $default);
                    return Unit.INSTANCE;
                }
        }
    }
}
