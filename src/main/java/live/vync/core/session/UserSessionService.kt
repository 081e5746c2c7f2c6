package live.vync.core.session

import co.a_2
import javax.inject.Inject
import javax.inject.Singleton
import jf.d_2
import sh.p1
import sh.v1_2
import sh.v_2

@Singleton
class UserSessionService @Inject constructor() {
    val _userEvents: v1_2<Unit> = v_2.b(0, 0, null, 6)
    val userEvents: p1<Unit> = v_2.e(_userEvents)

    /**
     * No reference to the source flow is kept, so this class never emits on sessionEvents.
     */
    val sessionEvents: p1<Unit> = v_2.e(v_2.b<Unit>(0, 0, null, 6))

    val _sessionInvalidations: v1_2<String?> = v_2.b(0, 0, null, 6)
    val sessionInvalidations: p1<String?> = v_2.e(_sessionInvalidations)

    suspend fun notifySessionInvalidated(reason: String?) {
        a_2.a.I("UserSessionService")
        // A null reason is logged as <unknown> but emitted as null.
        d_2.t(reason ?: "<unknown>")
        _userEvents.emit(Unit)
        _sessionInvalidations.emit(reason)
    }
}
