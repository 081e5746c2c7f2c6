/*
 * Recomposition callback that calls one of two composables again with the arguments captured at
 * their first call. Each constructor fixes kind and stores its values in shared fields. The first
 * (kind 0) keeps a ChatShareHandler, two ints, a flag and a Function1 for WatchTheatreTabs. The
 * second (kind 1) keeps a title, a Function0 and its own ints and flag for updateBarControl.
 * invoke casts the shared fields back according to kind.
 */
package live.vync.features.cylara.watch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.profile.components.ProfileCollapsingBarKt;

public final class TheatreTabsLambda implements Function2 {
    public final int $flags;
    public final int $default;
    public final boolean arg3;
    public final int count;
    /**
     * Holds the ChatShareHandler for kind 0 or the String title for kind 1. invoke casts it back
     * by kind, so the pairing set by each constructor must stay in step with the switch.
     */
    public final Object arg_object;
    /**
     * The callback, stored as the common Function supertype: a Function1 for kind 0 and a
     * Function0 for kind 1.
     */
    public final Function content;
    public final Modifier modifier;
    public final int i;
    public final int kind;

    public TheatreTabsLambda(ChatShareHandler state, int count, int i, boolean arg3, Function1 onSelect, Modifier modifier, int $flags, int $default) {
        this.kind = 0;
        this.arg_object = state;
        this.count = count;
        this.i = i;
        this.arg3 = arg3;
        this.content = onSelect;
        this.modifier = modifier;
        this.$flags = $flags;
        this.$default = $default;
    }

    public TheatreTabsLambda(int count, String title, Function0 onClose, Modifier modifier, int i, boolean isExcluded, int $flags, int $default) {
        this.kind = 1;
        this.count = count;
        this.arg_object = title;
        this.content = onClose;
        this.modifier = modifier;
        this.i = i;
        this.arg3 = isExcluded;
        this.$flags = $flags;
        this.$default = $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ChatShareHandler state = (ChatShareHandler) arg_object;
                Function1 onSelect = (Function1) this.content;
                ((Integer) obj2).intValue();
                // Only this branch ORs 1 into $flags and passes the result through
                // updateChangedFlags; $default goes through unchanged.
                int changed = $flags | 1;
                WatchTheatreControlsKt.WatchTheatreTabs(state, this.count, this.i, this.arg3, onSelect, this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(changed), this.$default);
                return Unit.INSTANCE;
            // Only the second constructor reaches this branch, since the two constructors set kind
            // to 0 or 1 and nothing else.
            default:
                String title = (String) arg_object;
                Function0 onClose = (Function0) this.content;
                // Here $flags is passed raw, without the OR applied in the kind 0 branch, and
                // updateBarControl's result is returned as is.
                return ProfileCollapsingBarKt.updateBarControl(this.count, title, onClose, this.modifier, this.i, this.arg3, $composer, this.$flags, this.$default);
        }
    }
}
