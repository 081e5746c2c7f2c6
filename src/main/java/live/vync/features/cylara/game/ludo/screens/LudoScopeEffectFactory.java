/*
 * Serves as the body of a Compose DisposableEffect: it ignores the effect scope and returns a
 * LudoScopeDisposable for the captured coroutine scope, so leaving composition cancels that scope.
 */
package live.vync.features.cylara.game.ludo.screens;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;


/**
 * DisposableEffect body whose result cancels the captured scope on dispose.
 */
public final class LudoScopeEffectFactory implements Function1 {

    public final int classId;
    public final CoroutineScope scope;

    public LudoScopeEffectFactory(CoroutineScope scope, int classId) {
        this.classId = classId;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        CoroutineScope scope = this.scope;
        DisposableEffectScope it = (DisposableEffectScope) obj;
        // Id 0 passes 0 on and any other id passes 1; either disposable cancels the scope.
        switch (i) {
            case 0: return new LudoScopeDisposable(scope, 0);
            default: return new LudoScopeDisposable(scope, 1);
        }
    }
}
