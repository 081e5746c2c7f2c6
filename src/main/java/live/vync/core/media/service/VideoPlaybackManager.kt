/*
 * Keeps one app-wide handle to the video playback service and republishes the service's state as
 * flows. When the connection reports the service, it stores the service, starts a coroutine that
 * copies the service's playback state into its own flow, and marks itself bound. reset undoes
 * those steps, and release also unbinds, stops the service and restores defaults.
 */
package live.vync.core.media.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class VideoPlaybackManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /** The bound service, null while unbound. */
    var service: VideoPlaybackService? = null
        private set
    /**
     * Tracks whether unbindService may be called; set only in onServiceConnected and cleared by
     * reset.
     */
    private var bound = false
    /**
     * Main dispatcher, so mirrored state values are written on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    private val _isServiceBound = MutableStateFlow(false)
    val isServiceActive: StateFlow<Boolean> = _isServiceBound.asStateFlow()

    private val _playbackState = MutableStateFlow(PlaybackState())
    val playbackState: StateFlow<PlaybackState> = _playbackState.asStateFlow()

    private val _isInPip = MutableStateFlow(false)
    val isInPip: StateFlow<Boolean> = _isInPip.asStateFlow()

    fun playClipInPip(scope: CoroutineScope) {
        scope.launch { }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            bound = true
            // The cast works only for an in-process binding, where the binder is the service's
            // LocalBinder.
            val binder = service as VideoPlaybackService.LocalBinder
            this@VideoPlaybackManager.service = binder.getService()

            // Mirror the service's playback state while bound
            job = scope.launch {
                binder.getService().playbackState.collect { state ->
                    _playbackState.value = state
                }
            }

            // Raised last, after service and the mirror job are in place.
            _isServiceBound.value = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The playback state keeps its last mirrored value here; only release resets it.
            reset()
        }
    }

    private fun reset() {
        // A StateFlow collect never completes on its own, so the mirror job must be cancelled to
        // stop copying from a service that is gone.
        job?.cancel()
        job = null
        service = null
        bound = false
        _isServiceBound.value = false
    }

    /** Pauses the service's playback, if bound. */
    fun pause() {
        service?.pause()
    }

    fun release() {
        if (bound) {
            // unbindService throws if the connection is not registered, so the failure is
            // swallowed and teardown continues.
            try {
                context.unbindService(connection)
            } catch (e: Exception) {
            }
        }

        reset()
        context.stopService(VideoPlaybackService.createIntent(context))
        _playbackState.value = PlaybackState()
        _isInPip.value = false
    }
}
