/*
 * A restart callback for the typing indicator. It stores the visibility flag, modifier, colour and
 * two flag words, and replays them into TypingIndicator_FNF3uiM when Compose recomposes that
 * scope.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TypingIndicatorContent implements Function2<Composer, Integer, Unit> {
    public final boolean $visible;
    public final Modifier $modifier;
    public final long $color;
    public final int $dirty;
    public final int $dirty1;

    public TypingIndicatorContent(boolean z, Modifier modifier, long color, int i, int i2) {
        this.$visible = z;
        this.$modifier = modifier;
        this.$color = color;
        this.$dirty = i;
        this.$dirty1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The first stored word, with the force bit OR-ed in, becomes the change flags; $dirty1
        // fills the default-mask slot.
        TypingIndicatorKt.TypingIndicator_FNF3uiM(this.$visible, this.$modifier, this.$color, composer, RecomposeScopeImplKt.updateChangedFlags(this.$dirty | 1), this.$dirty1);
    }
}
