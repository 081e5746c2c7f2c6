/*
 * A single Function1 that runs one of two behaviours picked by $r8$classId, using f$0 and f$1 as
 * its captured values. Case 0 cancels a pending runnable on a HandlerBackedContext's handler. Any
 * other id registers a lifecycle observer built from a MutableState and returns a HomeEffectResult
 * holding the owner and that observer.
 */
package app.dispatch2;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.components.HomeEffectResult;

public final class DisposableFunction implements Function1 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public DisposableFunction(int i, Object obj, Object obj2) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any id other than 0 takes the default branch, so f$0, f$1 and the argument must hold the
        // types that branch casts them to, or a ClassCastException follows.
        switch (this.$r8$classId) {
            case 0:
                HandlerBackedContext handlerContext = (HandlerBackedContext) this.f$0;
                androidx.media3.common.audio.f_2 runnable = (androidx.media3.common.audio.f_2) this.f$1;
                Throwable th = (Throwable) obj;
                // Removing the callback keeps the posted runnable from running once this function
                // has been invoked.
                handlerContext.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            default:
                LifecycleOwner owner = (LifecycleOwner) this.f$0;
                MutableState mutableState = (MutableState) this.f$1;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                androidx.navigation.internal.f_2 observer = new androidx.navigation.internal.f_2(mutableState, 2);
                // The observer is registered before the result is built, so the returned
                // HomeEffectResult carries the same observer instance the owner's lifecycle now
                // holds.
                owner.getLifecycle().addObserver(observer);
                return new HomeEffectResult(5, owner, observer);
        }
    }
}
