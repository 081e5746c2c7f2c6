package live.vync.features.main.navigation

import androidx.compose.runtime.DisposableEffectResult
import live.vync.features.cylara.manager.CylaRaManager

/** Disposable that cleans up audio room manager callback when the composable exits. */
class CylaRaDisposeEffect(
    private val cylaRaManager: CylaRaManager,
) : DisposableEffectResult {
  override fun dispose() {
    // Swaps in ClearCylaRaCallback so the manager stops invoking the departing composable's
    // callback.
    cylaRaManager.callback = ClearCylaRaCallback
  }
}
