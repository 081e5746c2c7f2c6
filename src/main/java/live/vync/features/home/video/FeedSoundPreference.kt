package live.vync.features.home.video

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide in-memory sound preference for feed video playback.
 *
 * The state starts as `true` on every process start. After the first toggle, the chosen state
 * is retained for the lifetime of the app process.
 */
@Singleton
class FeedSoundPreference @Inject constructor() {

    private val _soundState = MutableStateFlow(true)
    val soundFlow: StateFlow<Boolean> = _soundState.asStateFlow()

    /**
     * Becomes true on the first toggleSound call and never returns to false. It records that a
     * toggle happened and does not mirror soundFlow.
     */
    var soundOn: Boolean = false
        private set

    /**
     * Returns the new state. Starting from true, the first call returns false and the second
     * returns true.
     */
    fun toggleSound(): Boolean = _soundState.value.not().also {
        soundOn = true
        _soundState.value = it
    }
}
