package live.vync.features.livestream.reactions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.random.Random;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Owns the live set of floating reactions. Each emit appends up to the requested count of items but never lets
 * the set grow past capacity; whatever does not fit is dropped.
 */
public final class ReactionEmitter {
    public long nextId;
    public final int capacity;
    public final Random random;
    public final MutableStateFlow mutableReactions;
    public final StateFlow reactions;

    public ReactionEmitter() {
        Random.Default defaultRandom = Random.Default;
        capacity = 15;
        random = defaultRandom;
        mutableReactions = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.reactions = FlowKt.asStateFlow(mutableReactions);
    }

    /**
     * A count of zero or below does nothing; an unknown emotion falls back to the heart glyph.
     */
    public final void emit(int count, String emotion) {
        if (count > 0) {
            MutableStateFlow state = this.mutableReactions;
            List current = (List) state.getValue();
            // Room left under capacity: with 13 live items and count 5, only 2 are added; a full
            // set adds nothing.
            int toAdd = Math.min(count, this.capacity - current.size());
            if (toAdd > 0) {
                Map emojis = ReactionFormatter.emojis;
                String mapped = (String) emojis.get(emotion);
                String glyph = mapped == null ? (String) MapsKt.getValue(emojis, "heart") : mapped;
                Collection collection = (Collection) current;
                ArrayList items = new ArrayList<>(toAdd);
                for (int index = 0; index < toAdd; index++) {
                    Random generator;
                    // Ids come from nextId and grow by one per item, so each floater from this
                    // emitter gets a distinct id.
                    items.add(new ReactionFloater(nextId++, glyph, (generator = this.random).nextFloat(),
                            generator.nextInt()));
                }
                // Builds a new list with the old items first and the new ones appended; the old
                // list is left as it was.
                state.setValue(CollectionsKt.plus(collection, items));
            }
        }
    }
}
