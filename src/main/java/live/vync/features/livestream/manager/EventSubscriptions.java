/*
 * Holds a coroutine scope, a two-argument handler and a subscriber set that starts empty. The
 * constructor only stores these values and launches nothing.
 */
package live.vync.features.livestream.manager;

import kotlinx.coroutines.CoroutineScope;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;

public final class EventSubscriptions {
    private static final EventSubscriptionsCompanion Companion = new EventSubscriptionsCompanion();
    public final CoroutineScope scope;
    public final Function2 handler;
    public final ConcurrentHashMap.KeySetView subscribers;

    public EventSubscriptions(CoroutineScope scope, Function2 handler) {
        this.scope = scope;
        this.handler = handler;
        // ConcurrentHashMap.newKeySet gives a thread-safe set, so several coroutines can add and
        // remove subscribers without extra locking.
        this.subscribers = ConcurrentHashMap.newKeySet();
    }
}
