/*
 * Stores the fourteen arguments of one FeedCardComponents.actionButton call and replays them when
 * invoked with a Composer. Unlike the other restart holders here, invoke returns whatever
 * actionButton returns. It also passes the three masks through untouched, with no forced bit and
 * no updateChangedFlags.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedItemContent2 implements Function2 {
    public final int iconRes;
    public final Integer badgeCount;
    public final boolean isSelected;
    public final String label;
    public final Function0 onClick;
    public final long tint;
    public final boolean showLabel;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final boolean isLoading;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Arguments are positional and mirror the field order, which must match actionButton's
     * parameter list.
     */
    public FeedItemContent2(int i, Integer num, boolean z, String str, Function0 function0, long j, boolean z2, Function0 function02, boolean z3, boolean z4, Modifier modifier, int i2, int i3, int i4) {
        this.iconRes = i;
        this.badgeCount = num;
        this.isSelected = z;
        this.label = str;
        this.onClick = function0;
        this.tint = j;
        this.showLabel = z2;
        this.onLongClick = function02;
        this.enabled = z3;
        this.isLoading = z4;
        this.modifier = modifier;
        this.changed = i2;
        this.changed1 = i3;
        this.defaults = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        return FeedCardComponents.actionButton(this.iconRes, this.badgeCount, this.isSelected, this.label, this.onClick, this.tint, this.showLabel, this.onLongClick, this.enabled, this.isLoading, this.modifier, composer, this.changed, this.changed1, this.defaults);
    }
}
