package live.vync.features.livestream.screens

/**
 * Leaves the livestream screen once: a second back or minimize tap while the first is under way
 * is ignored, and when the exit's own work fails the screen is still left through [fallback].
 */
class LivestreamExitHandler(private val fallback: () -> Unit) {
    private var exited = false

    fun exit(action: () -> Unit) {
        if (exited) return
        exited = true
        runCatching(action).onFailure { fallback() }
    }
}
