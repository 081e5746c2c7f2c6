/*
 * Lets Compose re-run one of three two-callback composables when its scope is invalidated. The
 * variant chosen at construction decides which one: the Ludo board loading notice, the welcome
 * screen, or the battle final countdown. The same two callbacks, modifier and flag words are
 * passed back on every re-run.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.screens.WelcomeScreenKt;
import live.vync.features.livestream.battle.ui.BattleMomentsKt;

/**
 * Recomposition entry for composables taking two callbacks and a modifier;
 * the variant selects which composable is re-invoked.
 */
public final class BannerComposable implements Function2 {
    /**
     * Selects the target composable: 0 is the loading notice, 1 is the welcome screen, and 2 or
     * any other value is the battle countdown.
     */
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Modifier modifier;
    /**
     * Changed-flag word from the original call. Its lowest bit is set again on each re-run.
     */
    public final int changed;
    /**
     * Default-parameter mask from the original call, passed through unchanged.
     */
    public final int defaults;

    public BannerComposable(Function0 function0, Function0 function02, Modifier modifier, int i, int i2, int i3) {
        this.variant = i3;
        this.firstAction = function0;
        this.secondAction = function02;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The first argument must be a Composer and the second an Integer, or the casts throw
     * ClassCastException. The Integer is cast but its value is never used.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Setting bit 1 before updateChangedFlags marks the call as forced. Callees
                    // such as LudoHowToPlaySheet pass dirty & 1 to shouldExecute, so the body runs
                    // even when no argument changed.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    LudoTurnBannerKt.LudoBoardLoadingNotice(this.firstAction, this.secondAction, this.modifier, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    WelcomeScreenKt.WelcomeScreen(this.firstAction, this.secondAction, this.modifier, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    BattleMomentsKt.BattleFinalCountdown(this.firstAction, this.secondAction, this.modifier, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    BattleMomentsKt.BattleFinalCountdown(this.firstAction, this.secondAction, this.modifier, composer, updateChangedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
