/*
 * Confirms a Material 3 time picker by copying its hour and minute into caller states and closing
 * the dialog. kind chooses whether the time is stored as one LocalTime or as two Integers.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import java.time.LocalTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TimePickerConfirmAction implements Function0 {
    public final int kind;
    public final TimePickerState pickerState;
    /**
     * Holds a LocalTime for kind 0 and the hour for any other kind.
     */
    public final MutableState resultState;
    /**
     * Set to FALSE for kind 0 and to the minute otherwise.
     */
    public final MutableState extraState;
    public final MutableState dialogVisible;

    public TimePickerConfirmAction(TimePickerState timePickerState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.pickerState = timePickerState;
        this.resultState = mutableState;
        this.extraState = mutableState2;
        this.dialogVisible = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TimePickerState timeState = this.pickerState;
                // Example: a picker at hour 14 and minute 30 stores LocalTime 14:30 and sets both
                // extraState and dialogVisible to FALSE.
                LocalTime of = LocalTime.of(timeState.getHour(), timeState.getMinute());
                this.resultState.setValue(of);
                Boolean bool = Boolean.FALSE;
                this.extraState.setValue(bool);
                this.dialogVisible.setValue(bool);
                return Unit.INSTANCE;
            default:
                TimePickerState pickerState = this.pickerState;
                // The int getters are boxed to Integer, so hour 9 and minute 5 are stored as 9 and
                // 5 with no zero padding.
                Integer hour = pickerState.getHour();
                this.resultState.setValue(hour);
                Integer minute = pickerState.getMinute();
                this.extraState.setValue(minute);
                this.dialogVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
