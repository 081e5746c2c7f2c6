package live.vync.features.livestream.manager;

import kotlin.jvm.functions.Function2;

import sh.k2_2;
import sh.q1;
import sh.v_2;

public final class ScopedStateStore {
    private static final ScopedStateStoreCompanion Companion = new ScopedStateStoreCompanion();
    public final vh.d_2 scope;
    public final Function2 block;
    public final androidx.compose.foundation.gestures.o source;
    public final k2_2 mutableState;
    public final q1 state;

    /**
     * scope, block and source are only stored. The constructor never invokes block.
     */
    public ScopedStateStore(vh.d_2 scope, Function2 block, androidx.compose.foundation.gestures.o source) {
        this.scope = scope;
        this.block = block;
        this.source = source;
        // Starts empty; the read-only view is derived from the mutable holder.
        this.mutableState = v_2.c(null);
        this.state = v_2.f(mutableState);
    }
}
