/*
 * A restart callback for RowActionButton. It keeps the call's arguments and replays them into
 * RowActionButton_V_9fs2A, so Compose can recompose that button on its own.
 */
package live.vync.features.messaging.components.atoms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowActionButtonContent implements Function2<Composer, Integer, Unit> {
    public final String $label;
    public final Function0<Unit> $onClick;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $highlighted;
    /**
     * The container colour is kept as a packed long and passed back as is.
     */
    public final long $containerColor;
    public final int $$changed;
    public final int $$default;

    public RowActionButtonContent(String label, Function0<Unit> function0, Modifier modifier, boolean z, boolean z2, long containerColor, int i, int i2) {
        this.$label = label;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$highlighted = z2;
        this.$containerColor = containerColor;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The incoming changed value is not used. The stored word, with the force bit set by OR 1,
        // replaces it, and the default mask is passed back unchanged.
        RowActionButtonKt.RowActionButton_V_9fs2A(this.$label, this.$onClick, this.$modifier, this.$enabled, this.$highlighted, this.$containerColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
