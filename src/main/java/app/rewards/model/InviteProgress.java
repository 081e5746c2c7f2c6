/*
 * Immutable value holding the qualified invite count, the bonus threshold and whether the bonus
 * was paid, with equality over all three.
 */
package app.rewards.model;




public final class InviteProgress {
    public final int bonusAt;
    public final boolean bonusPaid;
    public final int qualified;

    /**
     * Parameters come in the order qualified, bonusAt, bonusPaid, which differs from the field
     * declaration order.
     */
    public InviteProgress(int qualified, int bonusAt, boolean bonusPaid) {
        this.qualified = qualified;
        this.bonusAt = bonusAt;
        this.bonusPaid = bonusPaid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteProgress)) {
            return false;
        }
        InviteProgress other = (InviteProgress) obj;
        return this.qualified == other.qualified && this.bonusAt == other.bonusAt && this.bonusPaid == other.bonusPaid;
    }

    @Override
    public final int hashCode() {
        // Computes (qualified*31 + bonusAt)*31, then adds 1231 for true or 1237 for false; for
        // example, (2, 5, false) gives 67*31 + 1237 = 3314.
        return Boolean.hashCode(this.bonusPaid) + (Integer.hashCode(this.qualified) * 31 + Integer.hashCode(this.bonusAt)) * 31;
    }

    @Override
    public final String toString() {
        return "InviteProgress(qualified=" + this.qualified + ", bonusAt=" + this.bonusAt + ", bonusPaid=" + this.bonusPaid + ")";
    }
}
