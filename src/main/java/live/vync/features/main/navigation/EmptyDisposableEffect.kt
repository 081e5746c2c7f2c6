/*
 * A DisposableEffectResult whose dispose does nothing, for effects without cleanup.
 */
package live.vync.features.main.navigation

import androidx.compose.runtime.DisposableEffectResult

internal class EmptyDisposableEffect : DisposableEffectResult {
    override fun dispose() {
        // Nothing to clean up
    }
}
