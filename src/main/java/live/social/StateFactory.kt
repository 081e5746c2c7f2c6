package live.social

import androidx.compose.runtime.mutableStateOf

/**
 * Creates the initial Compose state selected by [kind] from [enabled].
 */
class StateFactory(val enabled: Boolean, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 holds the inverse of enabled. Any other kind holds Home when enabled, else
            // null.
            0 -> mutableStateOf(!enabled)
            else -> mutableStateOf(if (enabled) Screen.Home else null)
        }
    }
}
