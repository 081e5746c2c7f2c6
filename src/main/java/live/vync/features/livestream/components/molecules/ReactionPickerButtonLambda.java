/*
 * Holds the arguments of one ReactionPickerButton call so the composable can be run again with the
 * same values. invoke forwards every stored field unchanged except the changed flags, and it never
 * reads its second argument.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReactionPickerButtonLambda implements Function2 {
    public final String icon;
    public final Function1 onReaction;
    public final Modifier modifier;
    public final long tint;
    public final float size;
    public final int changed;
    public final int defaults;

    public ReactionPickerButtonLambda(String str, Function1 function1, Modifier modifier, long j, float f, int i, int i2) {
        this.icon = str;
        this.onReaction = function1;
        this.modifier = modifier;
        this.tint = j;
        this.size = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // OR-ing 1 sets the low bit, which Compose treats as a forced run; for example, changed 0
        // becomes 1 before updateChangedFlags adjusts the other bits.
        ReactionPickerButtonKt.ReactionPickerButton_q9LK7_k(this.icon, this.onReaction, this.modifier, this.tint, this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
