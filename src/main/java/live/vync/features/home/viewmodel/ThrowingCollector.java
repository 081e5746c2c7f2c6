/*
 * A flow collector whose emit never returns normally, so collecting a flow with it fails at the
 * first emitted value.
 */
package live.vync.features.home.viewmodel;

import kotlin.coroutines.Continuation;

public final class ThrowingCollector implements kotlinx.coroutines.flow.FlowCollector {
    // Every emitted value fails the cast.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // If value is null, getClass throws NullPointerException before the cast exception is
        // reached.
        value.getClass();
        throw new ClassCastException();
    }
}
