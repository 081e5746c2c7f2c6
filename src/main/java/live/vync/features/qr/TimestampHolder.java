package live.vync.features.qr;

/** Mutable holder for a timestamp shared between callbacks. */
public final class TimestampHolder {
    /**
     * Not volatile; concurrent reads and writes of this long are not guaranteed to be atomic.
     */
    public long timestamp;
}
