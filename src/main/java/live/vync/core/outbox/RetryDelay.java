/*
 * Value holder for one delay in milliseconds. Equality and hashing use only that number, so two
 * RetryDelay objects of 500 ms are equal and share a hash.
 */
package live.vync.core.outbox;


public final class RetryDelay {
    public final long delayMillis;

    public RetryDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RetryDelay)) {
            return false;
        }
        RetryDelay other = (RetryDelay) o;
        return delayMillis == other.delayMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(delayMillis);
    }

    @Override
    public final String toString() {
        // For example, 500 prints as Retry(delayMillis=500).
        return "Retry(delayMillis=" + delayMillis + ")";
    }
}
