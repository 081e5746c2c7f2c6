/*
 * Immutable pair of an active-minute count and its target, compared and hashed by both values.
 */
package app.rewards.model;


public final class ActiveMinuteResult {
    public final int activeMinutes;
    public final int target;

    public ActiveMinuteResult(int activeMinutes, int target) {
        this.activeMinutes = activeMinutes;
        this.target = target;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also rejects null.
        if (!(o instanceof ActiveMinuteResult)) return false;
        ActiveMinuteResult activeMinuteResult = (ActiveMinuteResult) o;
        return this.activeMinutes == activeMinuteResult.activeMinutes && this.target == activeMinuteResult.target;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so this is 31 times activeMinutes plus
        // target; for example, (10, 30) gives 340.
        return Integer.hashCode(this.target) + (Integer.hashCode(this.activeMinutes) * 31);
    }

    @Override
    public final String toString() {
        return "ActiveMinuteResult(activeMinutes=" + this.activeMinutes + ", target=" + this.target + ")";
    }
}
