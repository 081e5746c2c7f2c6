/*
 * Restart callback that re-runs one of three composables taking two strings, picked by variant,
 * with a captured change mask.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.watch.WatchPickerSheetKt;
import live.vync.features.cylara.wrapup.RoomWrapUpSheetKt;

public final class StringArgSlot implements Function2 {
    public final int variant;
    public final String first;
    public final String second;
    public final int changed;

    /**
     * Both strings share a type, so swapping first and second still compiles but reverses them in
     * the rendered row.
     */
    public StringArgSlot(String first, String second, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Variant 0 calls recomposeInfoRow, 1 calls updateMessage, and any other value calls
        // showWrapUpRow. The strings keep their captured order, and the Compose int is ignored.
        switch (this.variant) {
            case 0:
                return ParticipantProfileBottomSheetKt.recomposeInfoRow(this.first, this.second, (Composer) composer, this.changed);
            case 1:
                return WatchPickerSheetKt.updateMessage(this.first, this.second, (Composer) composer, this.changed);
            default:
                return RoomWrapUpSheetKt.showWrapUpRow(this.first, this.second, (Composer) composer, this.changed);
        }
    }
}
