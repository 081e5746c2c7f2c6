/*
 * Bundles a coroutine scope, a block and a source object with a state flow that starts at null.
 * The flow is exposed as MutableStateFlow for writers and as a read-only StateFlow for readers.
 * The constructor only stores and creates these values and launches nothing.
 */
package live.vync.features.livestream.manager;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

public final class ScopedStateStore {
    private static final ScopedStateStoreCompanion Companion = new ScopedStateStoreCompanion();
    public final CoroutineScope scope;
    public final Function2 block;
    public final androidx.compose.foundation.gestures.o source;
    public final MutableStateFlow mutableState;
    /**
     * Values set on mutableState appear here, but readers cannot use this reference to change
     * them.
     */
    public final StateFlow state;

    public ScopedStateStore(CoroutineScope scope, Function2 block, androidx.compose.foundation.gestures.o source) {
        this.scope = scope;
        this.block = block;
        this.source = source;
        // Starts empty; the read-only view is derived from the mutable holder.
        this.mutableState = StateFlowKt.MutableStateFlow(null);
        this.state = FlowKt.asStateFlow(mutableState);
    }
}
