package live.vync.features.auth.apple

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import auth.result.AuthResult

/**
 * Singleton holding callbacks for Apple Sign-In.
 */
@Singleton
class AppleAuthCallbacks @Inject constructor() {

    private val _results = MutableSharedFlow<AuthResult>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val results: SharedFlow<AuthResult> = _results.asSharedFlow()

    @Volatile
    var pending: Boolean = false

    val resolved = AtomicBoolean(false)

    /**
     * Replay of one with DROP_OLDEST keeps only the latest result, hands it to late subscribers,
     * and means tryEmit never fails for lack of buffer space.
     */
    val callbacks = MutableSharedFlow<String?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The sign-in redirect back into the app, as its query (state, id_token, code, user, or error): a new
     * callback, which the sign-in view model handles once.
     */
    fun onRedirect(query: String?) {
        pending = true
        resolved.set(false)
        callbacks.tryEmit(query)
    }

    fun emit(result: AuthResult) {
        _results.tryEmit(result)
    }
}
