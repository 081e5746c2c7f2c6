/*
 * Packs two click behaviours into one () -> Unit object. Each constructor sets the kind and stores
 * its inputs in untyped fields, and invoke casts them back according to that kind. Kind 0 animates
 * a progress value to zero and then calls onDismiss. Kind 1 opens a media item: videos go to one
 * callback, and other media go to another after the item's bounds and a timestamp are recorded in
 * ViewportTracker.
 */
package live.vync.features.messaging.components.molecules

import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.home.components.ViewportTracker

/**
 * Click callback used by the messaging components: either dismisses the long-press
 * overlay (once), or opens a tapped media item.
 */
class MessageOverlayCallback : () -> Unit {
    /**
     * 0 means overlay dismissal and 1 means media click. The casts in invoke hold only for the
     * values stored by the matching constructor.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val action: Function<*>
    val state: MutableState<*>

    constructor(
        scope: CoroutineScope,
        dismissed: MutableState<Boolean>,
        progress: Animatable<Float, AnimationVector1D>,
        onDismiss: () -> Unit
    ) {
        kind = 0
        first = scope
        state = dismissed
        second = progress
        action = onDismiss
    }

    constructor(
        item: MediaFileInfo?,
        onVideoClick: (String) -> Unit,
        onMediaClick: (String, Int) -> Unit,
        bounds: MutableState<Rect?>
    ) {
        kind = 1
        first = item
        second = onVideoClick
        action = onMediaClick
        state = bounds
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                val progress = second as Animatable<Float, AnimationVector1D>
                val onDismiss = action as () -> Unit
                val dismissed = state as MutableState<Boolean>
                // The flag is set before the coroutine starts, so later taps during the animation
                // do nothing and onDismiss runs once.
                if (!dismissed.value) {
                    dismissed.value = true
                    // animate the overlay out, then notify the caller
                    scope.launch {
                        // animateTo suspends until the animation ends, so onDismiss is called only
                        // after progress reaches 0f.
                        progress.animateTo(0f)
                        onDismiss()
                    }
                }
            }
            else -> {
                val item = first as MediaFileInfo?
                val onVideoClick = second as (String) -> Unit
                val onMediaClick = action as (String, Int) -> Unit
                // A null item makes the click do nothing.
                if (item != null) {
                    val url = item.url
                    if (item.type == "video") {
                        onVideoClick(url)
                    } else {
                        // Bounds and uptime are stored before onMediaClick runs, so they are
                        // already set when it runs. The stored rect may be null.
                        ViewportTracker.lastRect = state.value as Rect?
                        ViewportTracker.lastTimestamp = SystemClock.uptimeMillis()
                        onMediaClick(url, 0)
                    }
                }
            }
        }
    }
}
