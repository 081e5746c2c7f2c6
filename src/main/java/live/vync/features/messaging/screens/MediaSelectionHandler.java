/*
 * Two callbacks over a pair of shared MutableStates, chosen by variant. Variant 0 takes a
 * MediaFile, sets the first state to true and sets the second to a one-element list of that file's
 * media id. Any other variant takes an index, removes that position from the list held in the
 * first state, and clamps the second state so it stays a valid index.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import live.vync.core.media.MediaFile;

public final class MediaSelectionHandler implements Function1 {
    // Selects which of the merged callbacks this instance runs.
    public final int variant;
    public final MutableState $mediaList$delegate;
    public final MutableState $selectedIndex$delegate;

    public MediaSelectionHandler(MutableState mutableState, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.$mediaList$delegate = mutableState;
        this.$selectedIndex$delegate = mutableState2;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                {
                    MediaFile store = (MediaFile) p1;
                    this.$mediaList$delegate.setValue(Boolean.TRUE);
                    // The id is boxed as a Long, so readers of this state get a List of Long.
                    List ids = CollectionsKt.listOf(Long.valueOf(store.mediaId));
                    this.$selectedIndex$delegate.setValue(ids);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int removedIndex = (Integer) p1;
                    MutableState mediaList = this.$mediaList$delegate;
                    Iterable items = (Iterable) (List) mediaList.getValue();
                    ArrayList remaining = new ArrayList<>();
                    // Rebuilds the list without the element at removedIndex. An index outside the
                    // list removes nothing, yet the state is still replaced with a fresh copy.
                    int index = 0;
                    for (Object item : items) {
                        int next = index + 1;
                        // Guards against the counter wrapping past Integer.MAX_VALUE.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        if (index != removedIndex) {
                            remaining.add(item);
                        }
                        index = next;
                    }
                    mediaList.setValue(remaining);
                    MutableState selectedIndex = this.$selectedIndex$delegate;
                    // The size is read after the new list is stored. Example: 3 items, selected 2,
                    // remove 2 gives size 2 and an upper bound of 1, so the selection becomes 1.
                    // If the list becomes empty, the bound is coerced from -1 to 0.
                    selectedIndex.setValue(RangesKt.coerceAtMost(((Number) selectedIndex.getValue()).intValue(),
                            RangesKt.coerceAtLeast(((List) mediaList.getValue()).size() - 1, 0)));
                    return Unit.INSTANCE;
                }
        }
    }
}
