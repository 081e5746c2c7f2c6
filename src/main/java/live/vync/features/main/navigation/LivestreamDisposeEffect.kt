package live.vync.features.main.navigation

import androidx.compose.runtime.DisposableEffectResult
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager

/** Disposable that cleans up livestream manager callback when the composable exits. */
class LivestreamDisposeEffect(
    private val miniPlayerManager: LivestreamMiniPlayerManager,
) : DisposableEffectResult {
  override fun dispose() {
    // Swaps in ClearBattleStateCallback so the manager stops invoking the departing composable's
    // callback.
    miniPlayerManager.onBattleStateChanged = ClearBattleStateCallback
  }
}
