/*
 * Date picker rule that accepts only dates up to maxDate, inclusive.
 */
package live.vync.features.wallet;

import androidx.compose.material3.SelectableDates;

public final class MaxDateSelectable implements SelectableDates {

    public final long maxDate;

    public MaxDateSelectable(long j) {
        this.maxDate = j;
    }

    @Override // androidx.compose.material3.SelectableDates
    public final boolean isSelectableDate(long utcTimeMillis) {
        // Example: with maxDate 1000, the value 1000 is selectable and 1001 is not.
        return utcTimeMillis <= this.maxDate;
    }
}
