package live.vync.core.session

import co.a_2
import javax.inject.Inject
import javax.inject.Singleton
import jf.d_2
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class UserSessionService @Inject constructor() {
    val _userEvents: MutableSharedFlow<Unit> = MutableSharedFlow()
    val userEvents: SharedFlow<Unit> = _userEvents.asSharedFlow()

    /**
     * No reference to the source flow is kept, so this class never emits on sessionEvents.
     */
    val sessionEvents: SharedFlow<Unit> = MutableSharedFlow<Unit>().asSharedFlow()

    val _sessionInvalidations: MutableSharedFlow<String?> = MutableSharedFlow()
    val sessionInvalidations: SharedFlow<String?> = _sessionInvalidations.asSharedFlow()

    suspend fun notifySessionInvalidated(reason: String?) {
        a_2.a.I("UserSessionService")
        // A null reason is logged as <unknown> but emitted as null.
        d_2.t(reason ?: "<unknown>")
        _userEvents.emit(Unit)
        _sessionInvalidations.emit(reason)
    }
}
