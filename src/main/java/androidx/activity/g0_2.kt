package androidx.activity

import androidx.room.s0_2

/**
 * Bound function references: kind 0 and 1 call [OnBackPressedDispatcher.d], any other kind closes an [s0_2].
 */
class g0_2(
    private val kind: Int,
    private val receiver: Any?,
) : Function0<Unit> {
    /**
     * Kinds 0 and 1 behave the same. Any other kind requires receiver to be an s0_2.
     */
    override fun invoke() {
        when (kind) {
            0 -> { (receiver as OnBackPressedDispatcher).d() }
            1 -> { (receiver as OnBackPressedDispatcher).d() }
            else -> { s0_2.`_access$onClosed`(receiver as s0_2) }
        }
    }
}
