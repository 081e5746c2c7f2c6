/*
 * Replays one of four list composables with a stored list, a Function0 callback and a modifier.
 * The fields are named after the backup-codes use, but every target receives the same three
 * values. Two constructors fill the same fields in different parameter orders. In every branch,
 * the stored changed mask gets the force bit and goes through updateChangedFlags, and the default
 * mask is passed unchanged.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.CylaRaStageKt;
import live.vync.features.cylara.game.ludo.screens.LudoGameScreenKt;
import live.vync.features.explore.screens.ExploreLiveStripKt;

/**
 * Restart lambda for several list screens. Selector 0 runs BackupCodesDisplay, 1 and 2 run
 * CylaRaListeners, 3 to 5 run LudoGameScreen, and 6 or any other value runs ExploreLiveStrip.
 * Selectors in the same group behave identically.
 */
public final class ScreenContentLambda implements Function2 {
    public final int selector;
    public final int $$changed;
    public final int $$default;
    public final Function0 $onDismiss;
    public final Modifier $modifier;
    /**
     * The list argument for every target, not only for the backup-codes display.
     */
    public final List $codes;

    /**
     * List-first order. Choosing this constructor has no effect on which composable runs; only the
     * selector does.
     */
    public ScreenContentLambda(List list, Function0 function0, Modifier modifier, int i, int i2, int sel) {
        this.selector = sel;
        this.$codes = list;
        this.$onDismiss = function0;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Modifier-first order, matching the parameter order of the Ludo screen target, though either
     * constructor works with any selector.
     */
    public ScreenContentLambda(Modifier modifier, List list, Function0 function0, int i, int i2, int sel) {
        this.selector = sel;
        this.$modifier = modifier;
        this.$codes = list;
        this.$onDismiss = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing in 1 sets the force bit, so the replayed call executes instead of
                // skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BackupCodesComponents.BackupCodesDisplay(this.$codes, this.$onDismiss, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Takes the same argument order as the backup-codes display: list, callback,
                // modifier.
                CylaRaStageKt.CylaRaListeners(this.$codes, this.$onDismiss, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CylaRaStageKt.CylaRaListeners(this.$codes, this.$onDismiss, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The only target that takes the modifier first. The branch reorders the stored
                // fields for it.
                LudoGameScreenKt.LudoGameScreen(this.$modifier, this.$codes, this.$onDismiss, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LudoGameScreenKt.LudoGameScreen(this.$modifier, this.$codes, this.$onDismiss, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LudoGameScreenKt.LudoGameScreen(this.$modifier, this.$codes, this.$onDismiss, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The explore strip takes the list-first order.
                ExploreLiveStripKt.ExploreLiveStrip(this.$codes, this.$onDismiss, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            // Selectors above 6, and negative ones, also reach the explore strip.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ExploreLiveStripKt.ExploreLiveStrip(this.$codes, this.$onDismiss, this.$modifier, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
        }
    }
}
