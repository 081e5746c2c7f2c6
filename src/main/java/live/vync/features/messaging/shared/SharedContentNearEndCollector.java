/*
 * Collects a flow of item indices and calls onNearEnd when the stream reports another cursor and
 * the index reaches the tail of the list the variant selects. Variant 0 checks documents, and any
 * other value checks links.
 */
package live.vync.features.messaging.shared;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

public final class SharedContentNearEndCollector implements FlowCollector {
    public final int variant;
    public final StreamState loadMoreController;
    public final UiState state;
    public final Function0 onNearEnd;

    public SharedContentNearEndCollector(StreamState streamState, UiState state, Function0 onNearEnd, int variant) {
        this.variant = variant;
        this.loadMoreController = streamState;
        this.state = state;
        this.onNearEnd = onNearEnd;
    }

    // Requests more items once the visible index is within three of the end
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                int index = ((Number) obj).intValue();
                // Example: with 20 documents the threshold is 17, so index 17 triggers and 16 does
                // not. With fewer than three items the threshold is negative, so any non-negative
                // index triggers while hasNextCursor is true, and each such emission calls
                // onNearEnd again.
                if (this.loadMoreController.hasNextCursor() && index >= this.state.documents.size() - 3) {
                    this.onNearEnd.invoke();
                }
                return Unit.INSTANCE;
            default:
                int index2 = ((Number) obj).intValue();
                if (this.loadMoreController.hasNextCursor() && index2 >= this.state.links.size() - 3) {
                    this.onNearEnd.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
