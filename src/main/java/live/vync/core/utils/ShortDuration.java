/*
 * Immutable pair of a whole amount and a DurationUnit, produced by toShortDuration and consumed by
 * formatDurations.
 */
package live.vync.core.utils;

public final class ShortDuration {
    public final long amount;
    public final DurationUnit unit;

    public ShortDuration(long amount, DurationUnit durationUnit) {
        this.amount = amount;
        this.unit = durationUnit;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortDuration)) {
            return false;
        }
        ShortDuration shortDuration = (ShortDuration) other;
        // Equal only when both amount and unit match, so 60 minutes and 1 hour are not equal.
        return this.amount == shortDuration.amount && this.unit == shortDuration.unit;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal values always get equal hashes.
        return (Long.hashCode(this.amount) * 31) + this.unit.hashCode();
    }

    @Override
    public String toString() {
        return "ShortDuration(amount=" + this.amount + ", unit=" + this.unit + ")";
    }
}
