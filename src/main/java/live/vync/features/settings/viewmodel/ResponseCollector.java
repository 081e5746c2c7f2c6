/*
 * Provides a single shared FlowCollector for NetworkResult values that discards every emission.
 */
package live.vync.features.settings.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import live.vync.core.network.NetworkResult;

/**
 * Collector that ignores every emitted result.
 */
public final class ResponseCollector implements FlowCollector<NetworkResult<?>> {
    public static final ResponseCollector INSTANCE = new ResponseCollector();

    @Override
    public final Object emit(NetworkResult<?> baseResult, Continuation<? super Unit> continuation) {
        // Returns Unit at once instead of a suspension marker, so each emission finishes without
        // suspending and collection runs until the upstream flow completes.
        return Unit.INSTANCE;
    }
}
