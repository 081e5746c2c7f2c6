/*
 * Stores the arguments of a control bar composable and re-runs it when invoked with a Composer.
 * The fields $secondary, $tertiary, $quaternary and $trailing are typed Object, so one class can
 * hold either four Function0 callbacks or an Integer and three Strings. The callbacks come from
 * the first constructor (types 0 and 1) and are replayed through LivestreamControls. The Integer
 * and Strings come from the second constructor (type 2) and are replayed through ControlBarItem.
 * invoke casts these fields back according to $type, so the stored values must match the branch
 * they reach.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.CylaRaControlBarKt;

public final class ControlBarLambda implements Function2 {
    /**
     * Types 0 and 1 take identical paths; any other value takes the ControlBarItem path.
     */
    public final int $type;
    public final Modifier $modifier;
    public final int $changed;
    /**
     * Holds a Function0 for types 0 and 1 and a String for type 2.
     */
    public final Object $tertiary;
    public final Object $quaternary;
    public final boolean $actions;
    public final boolean $primary;
    /**
     * Holds a Function0 for types 0 and 1 and an Integer for type 2.
     */
    public final Object $secondary;
    public final boolean $onAction;
    public final Function0 $shape;
    public final int $variantCount;
    public final boolean $sheetState;
    public final Object $trailing;

    /**
     * The caller supplies type, which must be 0 or 1. Any other value reaches the default branch,
     * which casts these Function0 values to Integer and String and throws ClassCastException.
     */
    public ControlBarLambda(boolean actions, boolean primary, boolean sheetState, boolean onAction, Function0 shape, Function0 secondary, Function0 tertiary, Function0 quaternary, Function0 trailing, Modifier modifier, int changed, int variantCount, int type) {
        this.$type = type;
        this.$actions = actions;
        this.$primary = primary;
        this.$sheetState = sheetState;
        this.$onAction = onAction;
        this.$shape = shape;
        this.$secondary = secondary;
        this.$tertiary = tertiary;
        this.$quaternary = quaternary;
        this.$trailing = trailing;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    /**
     * Always sets type 2, storing the Integer and Strings in the Object fields that the default
     * branch casts back.
     */
    public ControlBarLambda(Integer secondary, String tertiary, Function0 shape, String quaternary, boolean actions, boolean primary, String trailing, boolean sheetState, boolean onAction, Modifier modifier, int changed, int variantCount) {
        this.$type = 2;
        this.$secondary = secondary;
        this.$tertiary = tertiary;
        this.$shape = shape;
        this.$quaternary = quaternary;
        this.$actions = actions;
        this.$primary = primary;
        this.$trailing = trailing;
        this.$sheetState = sheetState;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$type) {
            case 0: {
                Function0 secondary = (Function0) this.$secondary;
                Function0 tertiary = (Function0) this.$tertiary;
                Function0 quaternary = (Function0) this.$quaternary;
                Function0 trailing = (Function0) this.$trailing;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set before conversion; for example, a stored $changed of 0 enters
                // updateChangedFlags as 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LivestreamControlsKt.LivestreamControls(this.$actions, this.$primary, this.$sheetState, this.$onAction, this.$shape, secondary, tertiary, quaternary, trailing, this.$modifier, composer, updateChangedFlags, this.$variantCount);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 secondary = (Function0) this.$secondary;
                Function0 tertiary = (Function0) this.$tertiary;
                Function0 quaternary = (Function0) this.$quaternary;
                Function0 trailing = (Function0) this.$trailing;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LivestreamControlsKt.LivestreamControls(this.$actions, this.$primary, this.$sheetState, this.$onAction, this.$shape, secondary, tertiary, quaternary, trailing, this.$modifier, composer, updateChangedFlags, this.$variantCount);
                return Unit.INSTANCE;
            }
            default: {
                // These casts succeed only for values stored by the second constructor; a null
                // value still passes the cast.
                Integer secondary = (Integer) this.$secondary;
                String tertiary = (String) this.$tertiary;
                String quaternary = (String) this.$quaternary;
                String trailing = (String) this.$trailing;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike types 0 and 1, this branch passes $changed as stored, with no bit 0 and
                // no updateChangedFlags, and returns ControlBarItem's own result instead of Unit.
                return CylaRaControlBarKt.ControlBarItem(secondary, tertiary, this.$shape, quaternary, this.$actions, this.$primary, trailing, this.$sheetState, this.$onAction, this.$modifier, composer, this.$changed, this.$variantCount);
            }
        }
    }
}
