/*
 * Stores the arguments of one RailButton_LphOQ2E call and makes that call again with the Composer
 * passed to invoke(). Bit 0 of the change mask is set and the mask is passed through
 * updateChangedFlags, while defaults is passed as stored.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RailButtonContent implements Function2 {
    public final int icon;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * size and iconSize are both plain floats and color is a raw long, all positional. Exchanging
     * size and iconSize here or at the call site compiles without complaint.
     */
    public final float size;
    public final long color;
    public final float iconSize;
    public final boolean selected;
    public final int changed;
    public final int defaults;

    public RailButtonContent(int icon, String label, Function0 onClick, Modifier modifier, float size, long color, float iconSize, boolean selected, int changed, int defaults) {
        this.icon = icon;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.iconSize = iconSize;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and then ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LiveActionRailComponents.RailButton_LphOQ2E(this.icon, this.label, this.onClick, this.modifier, this.size, this.color, this.iconSize, this.selected, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
