/*
 * Restricts a Material 3 date picker to days no earlier than minDate.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.material3.SelectableDates;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

public final class MinDateSelectableDates implements SelectableDates {
    public final LocalDate minDate;

    public MinDateSelectableDates(LocalDate minDate) {
        this.minDate = minDate;
    }

    @Override // androidx.compose.material3.SelectableDates
    public final boolean isSelectableDate(long utcTimeMillis) {
        // The picker's millis are read as a UTC day, so midnight UTC of minDate passes because
        // isBefore is false for an equal day, while one millisecond earlier falls on the prior day
        // and fails.
        return !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isBefore(this.minDate);
    }
}
