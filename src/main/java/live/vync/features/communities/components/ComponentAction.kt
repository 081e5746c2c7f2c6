package live.vync.features.communities.components

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.MutableStateFlow
import reporting.ErrorReporter
import timber.log.Timber
import live.vync.features.home.video.SingleFeedPlayer

/**
 * Zero-argument action bound to [target]; [kind] selects what it does. The kinds that no built file
 * constructs are in ComponentActionInternals.kt (left out, README).
 */
class ComponentAction(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    /**
     * Each kind expects one target type. A mismatched pair throws ClassCastException at the cast.
     * Kinds without a branch here return Unit.
     */
    override fun invoke(): Any? = when (kind) {
        5 -> {
            val singleFeedPlayer = target as SingleFeedPlayer
            // Play only resumes when the player is not suspended and has both a key and a view. A
            // null player makes this a no-op.
            if (!singleFeedPlayer.suspended &&
                singleFeedPlayer.currentKey != null &&
                singleFeedPlayer.playerView != null
            ) {
                singleFeedPlayer.player?.play()
            }
            Unit
        }
        // A battle fighter's media resync: a new attempt number makes the publisher publish again.
        7 -> {
            @Suppress("UNCHECKED_CAST")
            val epoch = target as MutableStateFlow<Int>
            Timber.tag("LivestreamScreen")
            ErrorReporter.clear()
            epoch.value = epoch.value + 1
            Unit
        }
        13 -> {
            val backStackEntry = target as NavBackStackEntry
            backStackEntry.savedStateHandle.set<String>("pinned_jump_message_id", null)
            Unit
        }
        else -> Unit
    }
}
