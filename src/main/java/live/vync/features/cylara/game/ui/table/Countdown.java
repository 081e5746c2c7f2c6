/*
 * Immutable pair of an expiry instant and a duration, both in milliseconds, compared and hashed by
 * both values.
 */
package live.vync.features.cylara.game.ui.table;



public final class Countdown {
    public final long expiresAtEpochMs;
    public final long durationMs;

    public Countdown(long expiresAtEpochMs, long durationMs) {
        this.expiresAtEpochMs = expiresAtEpochMs;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Countdown)) {
            return false;
        }
        Countdown other = (Countdown) o;
        // Fields are compared with primitive ==, so two countdowns are equal only when both
        // millisecond values match exactly.
        if (expiresAtEpochMs != other.expiresAtEpochMs) {
            return false;
        }
        return durationMs == other.durationMs;
    }

    @Override
    public final int hashCode() {
        // The hash is hash(expiresAtEpochMs)*31 + hash(durationMs), where Long.hashCode folds the
        // high and low 32 bits together with XOR.
        int result = Long.hashCode(expiresAtEpochMs) * 31;
        return Long.hashCode(durationMs) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Countdown(expiresAtEpochMs=").append(expiresAtEpochMs).append(", durationMs=");
        return builder.append(durationMs).append(")").toString();
    }
}
