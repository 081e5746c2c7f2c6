/*
 * An immutable pair of a long timestamp and an int count, with no behaviour of its own.
 */
package live.vync.features.livestream.battle.ui;

public final class TimestampedCount {
    public final long timestamp;
    public final int count;

    public TimestampedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
