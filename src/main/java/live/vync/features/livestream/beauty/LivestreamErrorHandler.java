/*
 * Handles uncaught coroutine failures. When a coroutine fails, it selects the
 * "LivestreamHostCamera" Timber tag and then calls ErrorReporter.report() without passing on the
 * throwable or the context.
 */
package live.vync.features.livestream.beauty;

import timber.log.Timber;
import reporting.ErrorReporter;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;


public final class LivestreamErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        Timber.tag("LivestreamHostCamera");

        ErrorReporter.report();
    }

    /**
     * The key goes to AbstractCoroutineContextElement, which uses it to find this element inside a
     * CoroutineContext.
     */
    public LivestreamErrorHandler(CoroutineContext.Key key) {
        super(key);
    }
}
