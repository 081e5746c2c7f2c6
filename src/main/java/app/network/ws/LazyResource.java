/*
 * Wraps a function-backed initializer in a Kotlin Lazy, whose initializer runs at most once, on
 * the first read of lazyValue.
 */
package app.network.ws;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import menu.MoreMenuClickHandler;

public final class LazyResource implements ManagedResource {
    public final Lazy lazyValue;
    public boolean closed;

    public LazyResource(Function0 function) {
        lazyValue = LazyKt.lazy(new MoreMenuClickHandler(7, function));
    }

    @Override
    public final void close() {
        // Only sets the flag, and lazyValue stays readable after close.
        closed = true;
    }
}
