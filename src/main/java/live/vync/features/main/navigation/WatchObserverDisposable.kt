/*
 * When the Compose effect is disposed, removes the observer from the given owner's lifecycle, so
 * it stops receiving lifecycle events.
 */
package live.vync.features.main.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver

class WatchObserverDisposable(
	private val watchLifecycleOwner: LifecycleOwner,
	private val observer: LifecycleObserver,
) : DisposableEffectResult {
	override fun dispose() {
		watchLifecycleOwner.lifecycle.removeObserver(observer)
	}
}
