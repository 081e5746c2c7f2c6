/*
 * Provides one general callback that is bound to a single MutableState, with an integer kind that
 * chooses how the argument is applied. Most kinds cast the argument, write it or a value derived
 * from it into the state, and return Unit. Kinds 4 and 6 read the state as a participant list and
 * return a lookup result. Kinds 16 and 20 to 27 pass the state to outside helpers and return
 * whatever those helpers return.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import app.content.LiveFilter
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.home.components.atoms.StateResetEffect
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.main.navigation.TabItem
import live.vync.features.main.navigation.bindRoomToggle
import live.vync.features.main.navigation.selectTabItem
import live.vync.features.main.navigation.setCylaRaFlag
import live.vync.features.main.navigation.setBooleanStateFlag
import live.vync.features.main.navigation.setMutedState
import live.vync.features.main.navigation.setStateFlagValue
import live.vync.features.main.navigation.toggleFlagState
import live.vync.features.main.navigation.toggleStateFlag

/**
 * Callback bound to a single state; [kind] selects how the argument is applied to it.
 */
class StateUpdater(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    /**
     * Every cast is unchecked against the kind, so an argument of the wrong type throws at the
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // These kinds store a nullable string as it is.
        0, 3, 7, 28 -> {
            state.value = value as String?
            Unit
        }
        // A null argument fails this cast.
        1 -> {
            state.value = value as Boolean
            Unit
        }
        // The argument is ignored, so any call sets the flag to true.
        2 -> {
            state.value = true
            Unit
        }
        // Returns null when no participant has a matching identity or the match has no avatar.
        4 -> {
            val identity = value as String?
            (state.value as List<ParticipantInfo>).firstOrNull { it.identity == identity }?.avatarUrl
        }
        // A missing or null result counts as denied, and both permissions must be true. For
        // example, CAMERA true with RECORD_AUDIO absent stores false.
        5 -> {
            val results = value as Map<String, Boolean?>
            val camera = results["android.permission.CAMERA"] ?: false
            val audio = results["android.permission.RECORD_AUDIO"] ?: false
            state.value = camera && audio
            Unit
        }
        // Returns a (name, avatarUrl) pair, or null when no identity matches.
        6 -> {
            val identity = value as String?
            (state.value as List<ParticipantInfo>).firstOrNull { it.identity == identity }
                ?.let { it.name to it.avatarUrl }
        }
        8 -> {
            state.value = (value as AudioParticipantInfo).sid
            Unit
        }
        // Stores the full bounding rectangle in root coordinates.
        9, 10, 13, 14, 17 -> {
            state.value = (value as LayoutCoordinates).boundsInRoot()
            Unit
        }
        11 -> {
            state.value = (value as LayoutCoordinates).positionInRoot()
            Unit
        }
        // Stores only the bottom edge as a float.
        12, 15 -> {
            state.value = (value as LayoutCoordinates).boundsInRoot().bottom
            Unit
        }
        // Disposable effect: the returned result resets the state on dispose.
        16 -> StateResetEffect(state, 1)
        18 -> {
            state.value = value as LiveFilter?
            Unit
        }
        // Uses window coordinates, unlike kind 11, which uses root coordinates.
        19 -> {
            state.value = (value as LayoutCoordinates).positionInWindow()
            Unit
        }
        20 -> setCylaRaFlag(state, value as Boolean)
        21 -> setBooleanStateFlag(state, value as Boolean)
        22 -> setMutedState(state, value as Boolean)
        23 -> bindRoomToggle(state, value as Function1<Any?, Unit>)
        24 -> setStateFlagValue(state, value as Boolean)
        25 -> selectTabItem(state, value as TabItem)
        26 -> toggleFlagState(state, value as Boolean)
        27 -> toggleStateFlag(state, value as Boolean)
        else -> {
            // A null argument fails here. Text longer than 500 characters is cut, so a
            // 620-character input keeps its first 500.
            state.value = (value as String).take(500)
            Unit
        }
    }
}
