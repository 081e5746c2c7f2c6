/*
 * Restart callback that re-runs one of three size-based composables, picked by variant, with a
 * captured float and change mask.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.table.SeatViewKt;

public final class FloatArgSlot implements Function2 {
    public final int variant;
    public final float size;
    public final int changed;

    public FloatArgSlot(float size, int changed, int variant) {
        this.variant = variant;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // The Compose int is ignored and changed is passed as captured. Variant 0 goes to
        // recomposeLevelBadge, 1 to recomposeSeatAvatar, and any other value to
        // recomposeSeatPlaceholder.
        switch (this.variant) {
            case 0:
                return RoomLevelSheetKt.recomposeLevelBadge(this.size, (Composer) composer, this.changed);
            case 1:
                return SeatViewKt.recomposeSeatAvatar(this.size, (Composer) composer, this.changed);
            default:
                return SeatViewKt.recomposeSeatPlaceholder(this.size, (Composer) composer, this.changed);
        }
    }
}
