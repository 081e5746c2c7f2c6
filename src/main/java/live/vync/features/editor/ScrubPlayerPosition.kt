/*
 * Waits 33 ms, then seeks the player to the given item and position; does nothing if there is no
 * player by then.
 */
package live.vync.features.editor

import kotlinx.coroutines.delay

private suspend fun VideoEditorViewModel.scrubPlayerPosition(mediaItemIndex: Int, positionMs: Long) {
    delay(33)
    val p = player ?: return
    p.seekTo(mediaItemIndex, positionMs)
}
