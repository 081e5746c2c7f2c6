/*
 * Compose disposal handle whose dispose call picks one of two private methods by the kind given at
 * construction: zero runs releaseResource, any other value runs resetManager, and both method
 * bodies are empty.
 */
package live.vync.features.cylara.watch;

import androidx.compose.runtime.DisposableEffectResult;

public final class FeedError implements DisposableEffectResult {
    public final int kind;

    public FeedError(int i) {
        this.kind = i;
    }

    private final void releaseResource() {
    }

    private final void resetManager() {
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                releaseResource();
                break;
            default:
                resetManager();
                break;
        }
    }
}
