/*
 * Commits a pending keyframe edit. Kind 0 reads the pending value as a time, and any other kind
 * reads it as a value. Both branches clear the pending state, and onChange fires only when a value
 * is pending and differs from the keyframe's own.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.runtime.MutableState

class KeyframeChangeAction(
    val keyframe: Keyframe,
    val onChange: (Any) -> Unit,
    val pendingValue: MutableState<Any?>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val newTime = pendingValue.value as Long?
                pendingValue.value = null
                if (newTime != null && newTime != keyframe.timeMs) {
                    onChange(newTime)
                }
            }
            else -> {
                val newValue = pendingValue.value as Float?
                pendingValue.value = null
                if (newValue != null && newValue != keyframe.value) {
                    onChange(newValue)
                }
            }
        }
    }
}
