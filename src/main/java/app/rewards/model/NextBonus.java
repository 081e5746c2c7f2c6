/*
 * Immutable pair of a day count and a point amount, equal only when both match.
 */
package app.rewards.model;


public final class NextBonus {
    public final int days;
    public final int points;

    public NextBonus(int days, int points) {
        this.days = days;
        this.points = points;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextBonus)) {
            return false;
        }
        NextBonus other = (NextBonus) obj;
        return this.days == other.days && this.points == other.points;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is days*31 + points; for example,
        // (7, 100) gives 317.
        int hashCode = Integer.hashCode(this.days) * 31;
        return Integer.hashCode(this.points) + hashCode;
    }

    @Override
    public final String toString() {
        return "NextBonus(days=" + this.days + ", points=" + this.points + ")";
    }
}
