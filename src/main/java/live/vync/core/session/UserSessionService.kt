/*
 * Singleton that broadcasts session invalidation: one suspend call reports the reason, then
 * signals user-event subscribers and then sends the reason to invalidation subscribers.
 */
package live.vync.core.session

import javax.inject.Inject
import javax.inject.Singleton
import reporting.ErrorReporter
import timber.log.Timber
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class UserSessionService @Inject constructor() {
    /**
     * MutableSharedFlow() has no replay or buffer, so emit suspends until all current subscribers
     * take the value, and the value is lost when there are none.
     */
    val userEvents: MutableSharedFlow<Unit> = MutableSharedFlow()
    val userEventsFlow: SharedFlow<Unit> = userEvents.asSharedFlow()

    val sessionEvents: SharedFlow<Unit> = MutableSharedFlow<Unit>().asSharedFlow()

    val _sessionInvalidations: MutableSharedFlow<String?> = MutableSharedFlow()
    val sessionInvalidations: SharedFlow<String?> = _sessionInvalidations.asSharedFlow()
    val sessionInvalidationsFlow: SharedFlow<String?> get() = sessionInvalidations

    suspend fun notifySessionInvalidated(reason: String?) {
        Timber.tag("UserSessionService")
        // A null reason is reported with a placeholder but still emitted as null.
        ErrorReporter.info(reason ?: "<unknown>")
        userEvents.emit(Unit)
        _sessionInvalidations.emit(reason)
    }
}
