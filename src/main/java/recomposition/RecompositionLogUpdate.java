/*
 * Compose stores this restart callback for a LogRecompositions call and later invokes it with a
 * Composer and an int. It then runs that call again with the saved name, value and flags. Both
 * kinds do the same work; kind only records which exit path in the logger created the callback.
 */
package recomposition;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecompositionLogUpdate implements Function2 {
    public final int kind;
    public final String name;
    public final Object value;
    public final int changed;
    public final int extraFlags;

    /**
     * Parameter order is name, changed, default flags, kind, value, matching the two calls in
     * RecompositionLogger.
     */
    public RecompositionLogUpdate(String str, int i, int i2, int i3, Object obj) {
        this.kind = i3;
        this.name = str;
        this.value = obj;
        this.changed = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit result;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The int passed in is ignored; changed | 1 sets bit 0, which LogRecompositions
                // hands to shouldExecute as its second argument, and the saved flags pass through
                // updateChangedFlags before reuse.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RecompositionLogger.LogRecompositions(this.name, this.value, composer, iUpdateChangedFlags, this.extraFlags);
                result = Unit.INSTANCE;
                break;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RecompositionLogger.LogRecompositions(this.name, this.value, composer2, iUpdateChangedFlags2, this.extraFlags);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
