/*
 * Streak state that holds the number of days still to go; instances are compared and hashed by
 * that count alone.
 */
package live.vync.features.rewards.v2.streak;


public final class StreakInProgress implements StreakState {
    public final int daysToGo;

    public StreakInProgress(int daysToGo) {
        this.daysToGo = daysToGo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreakInProgress)) {
            return false;
        }
        StreakInProgress streakInProgress = (StreakInProgress) obj;
        // Equality rests only on daysToGo, matching hashCode. For daysToGo 3, toString yields
        // InProgress(daysToGo=3).
        return this.daysToGo == streakInProgress.daysToGo;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.daysToGo);
    }

    @Override
    public final String toString() {
        return "InProgress(daysToGo=" + this.daysToGo + ")";
    }
}
