/*
 * Adapts a (ColumnScope, Composer, Integer) content lambda to one of four time picker sheet
 * composables. Each target gets the same TimePickerState with the received scope, composer and
 * change flags. The variant fixed at construction picks the target, and its result is returned.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.messaging.events.CreateEventSheetKt;
import live.vync.features.settings.screens.TimeManagementScreenKt;

// Shared body of several time picker sheet lambdas; the variant set at construction picks the target.
@SuppressWarnings("unchecked")
public final class SheetContentDispatcher implements Function3 {
    public final int variant;
    public final TimePickerState timePickerState;

    /**
     * Unlike the date dispatchers, this constructor takes the variant first and the state second.
     */
    public SheetContentDispatcher(int marker, TimePickerState p0) {
        this.variant = marker;
        this.timePickerState = p0;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ColumnScope scope = (ColumnScope) p0;
        Composer composer = (Composer) p1;
        // The boxed change flags must be a non-null Integer or unboxing throws.
        int changed = (Integer) p2;
        return switch (this.variant) {
            case 0 -> PickerSheetContent.timePickerSheetContent(this.timePickerState, scope, composer, changed);
            case 1 -> PickerDialogContent.timePickerContent(this.timePickerState, scope, composer, changed);
            case 2 -> CreateEventSheetKt.timePickerSheetContent(this.timePickerState, scope, composer, changed);
            // Variants 0 to 2 are matched explicitly; any other value uses the time management
            // screen's sheet.
            default -> TimeManagementScreenKt.timePickerSheetContent(this.timePickerState, scope, composer, changed);
        };
    }
}
