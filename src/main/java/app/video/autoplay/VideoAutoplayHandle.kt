/*
 * Picks which eligible video item should play, from candidate rects and the visible bounds.
 * updateViewport sets bounds through WindowBoundsUpdater, and both a bounds change and setActive
 * call updatePlayingKey to rescore. Candidates are scored by visible fraction and ordered with
 * CenterDistanceComparator around the viewport's center y. The pick reaches playingKeyState only
 * while the handle is active.
 */
package app.video.autoplay

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.abs

class VideoAutoplayHandle(
    val coordinator: AutoplayCoordinator
) {
    val candidates = mutableMapOf<String, Candidate>()
    var bounds: Rect? = null
    /**
     * Kept even while inactive, so the switching rules below still know the last pick;
     * playingKeyState shows null instead.
     */
    private var playingKey: String? = null
    private var active = false
    val playingKeyState = mutableStateOf<String?>(null)

    /** Sets the visible area from the list's layout, less its padded top and bottom, and rescores. */
    fun updateViewport(coordinates: LayoutCoordinates, topInsetPx: Float, bottomInsetPx: Float) {
        WindowBoundsUpdater(this, topInsetPx, bottomInsetPx)(coordinates)
    }

    fun setActive(isActive: Boolean) {
        if (active == isActive) return
        active = isActive
        val handles = coordinator.handles
        // Removing first prevents duplicates and moves a re-activated handle to the end of the
        // list.
        handles.remove(this)
        if (isActive) {
            handles.add(this)
        }
        // The most recently activated handle becomes the active one
        coordinator.activeHandle.value = handles.lastOrNull()
        updatePlayingKey()
    }

    fun updatePlayingKey() {
        val visibleBounds = bounds
        val next = if (visibleBounds == null || visibleBounds.isEmpty) {
            null
        } else {
            val centerY = visibleBounds.center.y
            val scored = candidates.values
                .filter { it.eligible }
                .map { c ->
                    val intersection = c.rect.intersect(visibleBounds)
                    // Fraction of the item's area that is visible: a 100x200 rect with 100x100
                    // visible gives 0.5; zero-size rects score 0 and are dropped.
                    val visibleRatio = if (c.rect.width <= 0f || c.rect.height <= 0f || intersection.isEmpty) 0f else {
                        (intersection.width * intersection.height) / (c.rect.width * c.rect.height)
                    }
                    c to visibleRatio
                }.filter { it.second > 0f }

            if (scored.isEmpty()) null else {
                val sorted = scored.sortedWith(
                    CenterDistanceComparator(CandidateSorter(), centerY)
                )
                val winner = sorted.first()
                // Looked up among scored items, so an ineligible or fully hidden current item
                // counts as absent.
                val current = scored.find { it.first.key == playingKey }
                // Switch at once to a winner in the same row; otherwise keep the current item
                // while it stays visible enough and the winner is not clearly better
                if (current != null && winner.first.key != playingKey && winner.second >= 0.6f &&
                    abs(current.first.rect.top - winner.first.rect.top) < 4f &&
                    abs(current.first.rect.bottom - winner.first.rect.bottom) < 4f
                ) {
                    winner.first.key
                } else if (current != null && current.second >= 0.25f &&
                    (winner.first.key != playingKey && winner.second >= 0.6f && winner.second - current.second >= 0.15f).not()
                ) {
                    playingKey
                } else {
                    // For example, current 0.3 and winner 0.7 in another row give a gap of 0.4, at
                    // least 0.15, so it switches; current 0.2 and winner 0.5 meet neither rule,
                    // and 0.5 is below 0.6, so nothing plays.
                    winner.first.key.takeIf { winner.second >= 0.6f }
                }
            }
        }
        playingKey = next
        val target = if (active) next else null
        if (playingKeyState.value != target) {
            playingKeyState.value = target
        }
    }
}
