/*
 * Orders realtime events against a snapshot. Before the first drain, accept buffers every event.
 * drain decides whether the snapshot should be applied, returns the buffered events sorted by
 * sequence for replay, and marks the buffer as started. After that, accept compares each event's
 * sequence, obtained through sequenceOf, with lastSeq. Older or equal events are stale, and newer
 * ones are applied, flagged with gap when numbers were skipped. reset returns the buffer to the
 * unstarted state.
 */
package live.vync.features.cylara.realtime;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventReorderBuffer {
    public static final RealtimePlaceholder Companion = new RealtimePlaceholder();
    public final androidx.compose.ui.text.e_2 sequenceOf;
    public final ArrayList pendingEvents;
    public int lastSeq;
    public boolean started;
    public int retryCount;

    public EventReorderBuffer(androidx.compose.ui.text.e_2 sequenceOf) {
        this.sequenceOf = sequenceOf;
        this.pendingEvents = new ArrayList();
    }

    public final RealtimeResult accept(RealtimeEvent event) {
        if (!started) {
            pendingEvents.add(event);
            return BufferedResult.INSTANCE;
        }
        int eventSeq = ((Number) sequenceOf.invoke(event)).intValue();
        // For example, with lastSeq at 5, seq 5 is stale, seq 6 applies with gap false, and seq 8
        // applies with gap true and moves lastSeq to 8.
        if (eventSeq <= lastSeq) return StaleResult.INSTANCE;
        boolean gap = eventSeq > lastSeq + 1;
        this.lastSeq = eventSeq;
        return new ApplyEvent(gap);
    }

    // A snapshot older than the last applied event asks for a resync up to 3 times before it is applied anyway.
    public final SnapshotDecision drain(int snapshotSeq) {
        boolean apply;
        boolean resync;

        // A drain before start always applies. For example, with lastSeq 10 and a snapshot at 7,
        // the next three drains ask for a resync as retryCount reaches 1, 2 and 3. The fourth
        // drain applies the snapshot and lowers lastSeq to 7.
        if (!started || snapshotSeq >= lastSeq) {
            this.lastSeq = Math.max(lastSeq, snapshotSeq);
            this.retryCount = 0;
            apply = true;
            resync = false;
        } else if (retryCount < 3) {
            this.retryCount++;
            apply = false;
            resync = true;
        } else {
            this.lastSeq = snapshotSeq;
            this.retryCount = 0;
            apply = true;
            resync = false;
        }

        List eventsToReplay;
        // Buffered events are replayed only on the first drain, and that drain always applies.
        if (!started) {
            // sortedWith returns a new list, so clearing pendingEvents below leaves the returned
            // list intact.
            eventsToReplay = CollectionsKt.sortedWith(pendingEvents, new live.vync.core.media.SortKeyComparator(sequenceOf, 2));
        } else {
            eventsToReplay = CollectionsKt.emptyList();
        }
        this.started = true;
        this.pendingEvents.clear();
        return new SnapshotDecision(eventsToReplay, apply, resync);
    }

    public final void reset() {
        this.lastSeq = 0;
        this.started = false;
        this.pendingEvents.clear();
        this.retryCount = 0;
    }
}
