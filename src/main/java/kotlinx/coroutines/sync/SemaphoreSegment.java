/*
 * One fixed-size block of atomic slots, built with an id, a link to a previous segment and a count
 * handed to the parent class.
 */
package kotlinx.coroutines.sync;

import concurrency.AlreadyAnsweredEvent;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends AlreadyAnsweredEvent {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int count) {
        super(id, prev, count);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int getSize() {
        return SemaphoreConstants.segmentSize;
    }

    @Override
    public final void cancelSlot(int index, CoroutineContext context) {
        // The slot is marked CANCELLED first, and only then does the inherited tryRemove run.
        this.slots.set(index, SemaphoreConstants.CANCELLED);
        tryRemove();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
