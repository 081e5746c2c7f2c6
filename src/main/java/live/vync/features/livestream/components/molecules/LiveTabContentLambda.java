/*
 * Captures an index, a click callback, an active flag and a modifier for one of two buttons, and
 * redraws that button when called with a Composer. The constructor chosen by parameter order sets
 * $type: 0 replays ControlButtonWithFlags from the livestream controls, and 1 replays TabButton
 * from the live tab screen. Both receive the arguments in the same order: index, onClick, active,
 * modifier.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.screens.LiveTabContentKt;

/**
 * Restart callback for two tab-style buttons. Unlike the other replays here, it passes $changed with
 * the force flag set and returns whatever the composable returns.
 */
public final class LiveTabContentLambda implements Function2 {
    /**
     * The constructors set only 0 or 1; any value other than 0 reaches TabButton.
     */
    public final int $type;
    public final boolean $active;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $changed;
    public final int $variantCount;
    public final int $index;

    /**
     * A leading boolean selects type 1, the TabButton path.
     */
    public LiveTabContentLambda(boolean active, int index, Function0 onClick, Modifier modifier, int changed, int variantCount) {
        this.$type = 1;
        this.$active = active;
        this.$index = index;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    /**
     * A leading int selects type 0, the ControlButtonWithFlags path.
     */
    public LiveTabContentLambda(int index, Function0 onClick, boolean active, Modifier modifier, int changed, int variantCount) {
        this.$type = 0;
        this.$index = index;
        this.$onClick = onClick;
        this.$active = active;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$type) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // No updateChangedFlags step here; for example, a stored $changed of 4 is passed
                // as 5.
                return LivestreamControlsKt.ControlButtonWithFlags(this.$index, this.$onClick, this.$active, this.$modifier, composer, this.$changed | 1, this.$variantCount);
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return LiveTabContentKt.TabButton(this.$index, this.$onClick, this.$active, this.$modifier, composer, this.$changed | 1, this.$variantCount);
            }
        }
    }
}
