/*
 * Confirm action for a date-and-time dialog. It hides the dialog, then merges the stored date with
 * the TimePickerState hour and minute into one local timestamp. It asks
 * PostValidator.checkSchedule whether that moment, compared with the current time, is allowed.
 * Exactly one of onError (with a message) or onValid (with the timestamp) is called, and neither
 * is called when no date is stored.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.post.payload.DateViolation;
import app.post.payload.PostValidator;

// Combines the picked UTC date with the picked local time and validates the resulting timestamp.
public final class DateTimeConfirmAction implements Function0 {
    public final Function1 onError;
    public final String pastMessage;
    public final String farMessage;
    public final Function1 onValid;
    public final MutableState showDialogState;
    public final MutableState selectedDateState;
    public final TimePickerState timePickerState;

    public DateTimeConfirmAction(
            TimePickerState timePickerState,
            MutableState showDialogState,
            MutableState selectedDateState,
            String pastMessage, String farMessage,
            Function1 onError,
            Function1 onValid) {
        this.onError = onError;
        this.pastMessage = pastMessage;
        this.farMessage = farMessage;
        this.onValid = onValid;
        this.showDialogState = showDialogState;
        this.selectedDateState = selectedDateState;
        this.timePickerState = timePickerState;
    }

    @Override
    public final Object invoke() {
        // The dialog is hidden before any check, so it closes even when no date is set or
        // validation fails.
        this.showDialogState.setValue(false);
        // The state must hold a Long or null; any other value throws on this cast.
        Long dateMillis = (Long) this.selectedDateState.getValue();
        if (dateMillis != null) {
            long dateMillisValue = dateMillis.longValue();
            // Year, month and day are read in UTC and copied into a default-zone Calendar, so the
            // picked calendar day is kept rather than shifted by the local offset.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(dateMillisValue);
            Calendar localCalendar = Calendar.getInstance();
            // Calendar constants 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; 11, 12, 13 and 14
            // below are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
            localCalendar.set(1, calendar.get(1));
            localCalendar.set(2, calendar.get(2));
            localCalendar.set(5, calendar.get(5));
            localCalendar.set(11, this.timePickerState.getHour());
            localCalendar.set(12, this.timePickerState.getMinute());
            // Seconds and milliseconds are zeroed so the result sits on a whole minute; for
            // example, hour 14 and minute 30 give 14:30:00.000 local time.
            localCalendar.set(13, 0);
            localCalendar.set(14, 0);
            long selectedTimestamp = localCalendar.getTimeInMillis();
            ArrayList violations = PostValidator.checkSchedule(selectedTimestamp, System.currentTimeMillis());
            // TOO_SOON is checked first, so if both violations are reported, only the past message
            // is sent.
            if (violations.contains(DateViolation.TOO_SOON)) {
                Function1 function1 = this.onError;
                String str = this.pastMessage;
                function1.invoke(str);
            } else if (violations.contains(DateViolation.TOO_FAR)) {
                Function1 function12 = this.onError;
                String str2 = this.farMessage;
                function12.invoke(str2);
            } else {
                // The timestamp is boxed to a Long because onValid is an untyped Function1.
                this.onValid.invoke(Long.valueOf(selectedTimestamp));
            }
        }
        return Unit.INSTANCE;
    }
}
