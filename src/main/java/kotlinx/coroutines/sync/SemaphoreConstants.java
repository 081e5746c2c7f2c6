/*
 * Shared settings for the semaphore code, fixed once at class load: two integers read by property
 * name through ContinuationDispatcher, and four named Symbol markers.
 */
package kotlinx.coroutines.sync;

import concurrency.ContinuationDispatcher;

import symbols.Symbol;

public abstract class SemaphoreConstants {
    public static final Symbol BROKEN;
    public static final Symbol CANCELLED;
    public static final int maxSpinCycles;
    /**
     * Sets the slot array length of every SemaphoreSegment and the size each one reports.
     */
    public static final int segmentSize;
    public static final Symbol PERMIT;
    public static final Symbol TAKEN;

    static {
        maxSpinCycles = ContinuationDispatcher.getIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        PERMIT = new Symbol("PERMIT", 4);
        TAKEN = new Symbol("TAKEN", 4);
        BROKEN = new Symbol("BROKEN", 4);
        CANCELLED = new Symbol("CANCELLED", 4);
        segmentSize = ContinuationDispatcher.getIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
    }
}
