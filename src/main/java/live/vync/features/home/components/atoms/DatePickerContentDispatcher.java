/*
 * Adapts one Compose content lambda of shape (Composer, Integer) to one of three confirm-button
 * composables. It passes the same date picker state and three mutable states through unchanged.
 * The variant fixed at construction selects the target, and invoke returns whatever that
 * composable returns.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.bottomsheets.DiscussionBottomSheetKt;

// Shared body of several date picker confirm button lambdas; the variant set at construction picks the target.
@SuppressWarnings("unchecked")
public final class DatePickerContentDispatcher implements Function2 {
    public final int variant;
    public final DatePickerState datePickerState;
    public final MutableState selectedDateState;
    public final MutableState showPickerState;
    public final MutableState confirmEnabledState;

    /**
     * The argument order here matches the order passed to each target: picker state, selected
     * date, picker visibility, then confirm enabled.
     */
    public DatePickerContentDispatcher(DatePickerState p0, MutableState p1, MutableState p2, MutableState p3, int marker) {
        this.variant = marker;
        this.datePickerState = p0;
        this.selectedDateState = p1;
        this.showPickerState = p2;
        this.confirmEnabledState = p3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The second argument carries the Compose change flags and is unboxed here, so it must be
        // a non-null Integer.
        int changed = (Integer) p1;
        return switch (this.variant) {
            case 0 -> PickerSheetContent.dateConfirmButton(this.datePickerState, this.selectedDateState,
                    this.showPickerState, this.confirmEnabledState, composer, changed);
            case 1 -> PickerDialogContent.dateConfirmButton(this.datePickerState, this.selectedDateState,
                    this.showPickerState, this.confirmEnabledState, composer, changed);
            // Any variant other than 0 or 1, including negatives, falls through to the discussion
            // sheet button.
            default -> DiscussionBottomSheetKt.dateConfirmButton(this.datePickerState, this.selectedDateState,
                    this.showPickerState, this.confirmEnabledState, composer, changed);
        };
    }
}
