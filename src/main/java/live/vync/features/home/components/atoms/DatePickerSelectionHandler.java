/*
 * Runs when a date picker's confirm action fires. It reads the picker's selected millis and, only
 * if a date is selected, stores it and hides the picker. Variants 0 and 1 store the raw millis and
 * enable a confirm flag. Any other variant stores a UTC LocalDate instead and always clears that
 * flag, so readers of selectedDateState get a Long or a LocalDate depending on the variant.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Confirms the date chosen in a date picker; the variant set at construction picks the behaviour.
@SuppressWarnings("unchecked")
public final class DatePickerSelectionHandler implements Function0 {
    public final int variant;
    public final DatePickerState datePickerState;
    public final MutableState selectedDateState;
    public final MutableState showPickerState;
    public final MutableState confirmEnabledState;

    public DatePickerSelectionHandler(DatePickerState p0, MutableState p1, MutableState p2, MutableState p3, int marker) {
        this.variant = marker;
        this.datePickerState = p0;
        this.selectedDateState = p1;
        this.showPickerState = p2;
        this.confirmEnabledState = p3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0 -> {
                Long selectedMillis = this.datePickerState.getSelectedDateMillis();
                // With no selection, variants 0 and 1 change nothing at all, so the picker stays
                // open and the confirm flag keeps its old value.
                if (selectedMillis != null) {
                    this.selectedDateState.setValue(selectedMillis);
                    this.showPickerState.setValue(Boolean.FALSE);
                    this.confirmEnabledState.setValue(Boolean.TRUE);
                }
            }
            case 1 -> {
                Long selectedMillis = this.datePickerState.getSelectedDateMillis();
                if (selectedMillis != null) {
                    this.selectedDateState.setValue(selectedMillis);
                    this.showPickerState.setValue(Boolean.FALSE);
                    this.confirmEnabledState.setValue(Boolean.TRUE);
                }
            }
            default -> {
                Long selectedMillis = this.datePickerState.getSelectedDateMillis();
                if (selectedMillis != null) {
                    // The epoch millis are read as a UTC calendar day; for example, 0 and 86399999
                    // both give the epoch day, while 86400000 gives the day after it.
                    LocalDate date = Instant.ofEpochMilli(selectedMillis.longValue()).atZone(ZoneOffset.UTC)
                            .toLocalDate();
                    this.selectedDateState.setValue(date);
                    this.showPickerState.setValue(Boolean.FALSE);
                }
                // This runs outside the null check, so the flag is cleared even when nothing was
                // selected and the picker is left visible.
                this.confirmEnabledState.setValue(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
