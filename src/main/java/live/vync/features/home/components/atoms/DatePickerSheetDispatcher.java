/*
 * Adapts a (ColumnScope, Composer, Integer) content lambda to one of five date picker sheet
 * composables. Each target gets the same DatePickerState plus the scope, composer and change flags
 * this lambda received. The variant fixed at construction chooses the target, and the call result
 * is returned as is.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.home.components.bottomsheets.DiscussionBottomSheetKt;
import live.vync.features.messaging.events.CreateEventSheetKt;
import live.vync.features.profile.components.ProfileDatePickerSheet;

// Shared body of several date picker sheet lambdas; the variant set at construction picks the target.
@SuppressWarnings("unchecked")
public final class DatePickerSheetDispatcher implements Function3 {
    public final int variant;
    public final DatePickerState datePickerState;

    public DatePickerSheetDispatcher(DatePickerState p0, int marker) {
        this.variant = marker;
        this.datePickerState = p0;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ColumnScope scope = (ColumnScope) p0;
        Composer composer = (Composer) p1;
        // The change flags arrive boxed; a null here throws on unboxing.
        int changed = (Integer) p2;
        return switch (this.variant) {
            case 0 -> PickerSheetContent.datePickerSheetContent(this.datePickerState, scope, composer, changed);
            case 1 -> PickerDialogContent.datePickerContent(this.datePickerState, scope, composer, changed);
            case 2 -> DiscussionBottomSheetKt.datePickerSheetContent(this.datePickerState, scope, composer, changed);
            case 3 -> CreateEventSheetKt.datePickerSheetContent(this.datePickerState, scope, composer, changed);
            // Variants 0 to 3 are matched explicitly; every other value, including negatives,
            // routes to the profile sheet.
            default -> ProfileDatePickerSheet.datePickerSheetContent(this.datePickerState, scope, composer, changed);
        };
    }
}
