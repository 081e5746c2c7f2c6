/*
 * Cancels the captured coroutine scope when a Compose disposable effect ends, which also cancels
 * the coroutines launched in it; both classId branches do the same.
 */
package live.vync.features.cylara.game.ludo.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.compose.runtime.DisposableEffectResult;

import app.chat.support.ScopeFactory;

/**
 * DisposableEffectResult that cancels the captured scope on dispose.
 */
public final class LudoScopeDisposable implements DisposableEffectResult {

    public final int classId;
    public final CoroutineScope scope;

    public LudoScopeDisposable(CoroutineScope scope, int classId) {
        this.classId = classId;
        this.scope = scope;
    }

    @Override
    public final void dispose() {
        switch (classId) {
            // A null cause cancels with a default CancellationException, and the call throws
            // IllegalStateException if the scope has no Job.
            case 0: CoroutineScopeKt.cancel(scope, null);
                break;
            default: CoroutineScopeKt.cancel(scope, null);
        }
    }
}
