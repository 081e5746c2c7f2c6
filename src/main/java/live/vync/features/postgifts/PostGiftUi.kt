package live.vync.features.postgifts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.update
import live.social.features.home.models.Feed

/**
 * Resolves the app's [PostGiftsController] and derives the gift state shown for [feed].
 *
 * `refresh()` re-runs every time the calling composable mounts.
 *
 * @param isOwner whether the post is the viewer's own; gifting is then suppressed.
 * @param key the signed-in user id. When it changes from another user, that user's cached gift data is
 *            cleared before refreshing.
 * @return null when the application context is not a Hilt component manager.
 */
@Composable
fun rememberPostGift(feed: Feed, isOwner: Boolean, key: String?): PostGiftsState? {
    val context = LocalContext.current
    // Resolve the controller once per context through the Hilt entry point.
    val controller = remember(context) {
        context.applicationContext
            .takeIf { it is GeneratedComponentManager<*> }
            ?.let { EntryPointAccessors.fromApplication<PostGiftsEntryPoint>(it) }
            ?.postGiftsController()
    } ?: return null
    val state by controller.state.collectAsState()
    LaunchedEffect(controller, key) {
        // Record the new reader; on a real account change, drop the previous account's data before refreshing.
        if (!key.isNullOrEmpty()) {
            // Compare, swap and clear run under one lock on pendingJobs, so concurrent callers see
            // each reader change only once.
            val flushed = synchronized(controller.pendingJobs) {
                val prior = controller.activeKey
                if (prior != key) {
                    controller.activeKey = key
                    controller._state.update { it.copy(reader = key) }
                    // A first reader (prior null) keeps the cache; only a switch from one user to
                    // another clears it.
                    if (prior != null) {
                        controller.pendingJobs.clear()
                        return@synchronized true
                    }
                }
                false
            }
            if (flushed) {
                controller._state.update { it.copy(coins = null, level = null, totals = emptyMap()) }
                controller.refresh(true)
            }
        }
        // Refresh runs even for a null or empty key, which never changes the reader.
        controller.refresh(false)
    }
    val isSelf = isOwner || state.reader?.let { feed.user?.id == it } == true
    val badgesVisible = state.available == true && !isSelf &&
        feed.isUserAnonymous != true && feed.allowGifts != false && feed.user?.verification_badges?.isNotEmpty() == true
    val mine = feed.giftCoins ?: 0
    val backend = state.totals[feed.id] ?: 0
    // The larger of the feed's own count and the backend total wins, e.g. 5 and 3 give 5.
    val totalCoins = maxOf(mine, backend)
    // Posts that already hold coins stay giftable even when the badges are hidden.
    val canGift = state.available == true && (badgesVisible || totalCoins > 0)
    return PostGiftsState(controller, canGift, badgesVisible, totalCoins, isSelf)
}
