/*
 * Shared list of active autoplay handles, whose last entry setActive publishes as activeHandle;
 * Empty is one shared instance.
 */
package app.video.autoplay

import androidx.compose.runtime.mutableStateOf

class AutoplayCoordinator {
    companion object {
        val Empty = AutoplayCoordinator()
    }

    val handles = mutableListOf<VideoAutoplayHandle>()
    val activeHandle = mutableStateOf<VideoAutoplayHandle?>(null)
}
