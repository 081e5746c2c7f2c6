/*
 * Captures the arguments of one updateDrawPile call and replays that call whenever it is invoked
 * with a Composer and an int. Every stored value is forwarded unchanged, apart from the flag bit
 * added to changed.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardTableLambda implements Function2 {
    public final boolean visible;
    public final Function0 onClick;
    public final boolean enabled;
    public final TableStateHolder tableState;
    public final Modifier modifier;
    public final boolean selected;
    public final float scale;
    /**
     * These change flags come from the original call, and invoke reuses them rather than the int
     * it receives.
     */
    public final int changed;
    public final int defaults;

    public CardTableLambda(boolean visible, Function0 onClick, boolean enabled, TableStateHolder tableState, Modifier modifier, boolean selected, float scale, int changed, int defaults) {
        this.visible = visible;
        this.onClick = onClick;
        this.enabled = enabled;
        this.tableState = tableState;
        this.modifier = modifier;
        this.selected = selected;
        this.scale = scale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only the Composer is taken from the arguments. The second argument is unboxed but plays
        // no part in the forwarded flags.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // changed is passed on with bit 0 set, the way UnoWindowControlLambda
        // does.
        return CardTableKt.updateDrawPile(this.visible, this.onClick, this.enabled, this.tableState, this.modifier, this.selected, this.scale, composer, this.changed | 1, this.defaults);
    }
}
