package live.vync.features.auth.apple

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import auth.result.f_2

/**
 * Singleton holding callbacks for Apple Sign-In.
 */
@Singleton
class AppleAuthCallbacks @Inject constructor() {

    private val _results = MutableSharedFlow<f_2>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val results: SharedFlow<f_2> = _results.asSharedFlow()

    @Volatile
    var pending: Boolean = false

    val resolved = AtomicBoolean(false)

    /**
     * Replay of one with DROP_OLDEST keeps only the latest result, hands it to late subscribers,
     * and means tryEmit never fails for lack of buffer space.
     */
    private val _callbacks = MutableSharedFlow<f_2>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val callbacks: SharedFlow<f_2> = _callbacks.asSharedFlow()

    fun emit(result: f_2) {
        _callbacks.tryEmit(result)
    }
}
