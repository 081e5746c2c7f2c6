/*
 * Holds the arguments of one option row and, when invoked with a composer, passes them all to
 * RoomSettingsBottomSheetKt.optionRow, returning whatever that call returns.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallLambda implements Function2 {
    public final int iconRes;
    public final String label;
    public final Function0 onClick;
    public final boolean checked;
    public final long color;
    public final int changed;
    public final int defaults;

    public ComposeCallLambda(int iconRes, String label, Function0 onClick, boolean checked, long color, int changed, int defaults) {
        this.iconRes = iconRes;
        this.label = label;
        this.onClick = onClick;
        this.checked = checked;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        // The second argument is ignored; the changed and defaults values captured at construction
        // are passed instead, and the first argument must be a Composer or the cast throws.
        return RoomSettingsBottomSheetKt.optionRow(this.iconRes, this.label, this.onClick, this.checked, this.color, (Composer) composer, this.changed, this.defaults);
    }
}
