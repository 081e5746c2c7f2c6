/*
 * Three-argument callback that opens an anonymous-feed menu in the shared overlay state. The menu
 * is built for a feed that is looked up by id across the feeds state and the feed-settings state.
 */
package live.vync.features.home.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.home.screens.Feed

class FeedActionCallback(
    private val feedsState: State<Any?>,
    private val feedSettingsState: State<Any?>,
    private val overlayState: MutableState<Any?>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * p1 must be the feed id, p2 a Boolean and p3 the community id; any other types make the casts
     * throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Both branches build the same menu, so the result does not depend on kind.
            0 -> {
                val feedId = p1 as String
                val displayName = p2 as Boolean
                val communityId = p3 as String
                // The lookup may return null; the == true checks below then turn the anonymous and
                // revealed flags into false rather than null.
                val feed: Feed? = findFeedById(feedsState, feedSettingsState, feedId)
                // Replaces whatever overlay was showing before.
                overlayState.value = AnonymousFeedMenu(
                    feedId = feedId,
                    communityId = communityId,
                    isUserFeed = displayName,
                    isAnonymous = feed?.isUserAnonymous == true,
                    isRevealed = feed?.isRevealed == true,
                )
            }
            else -> {
                val feedId = p1 as String
                val displayName = p2 as Boolean
                val communityId = p3 as String
                val feed: Feed? = findFeedById(feedsState, feedSettingsState, feedId)
                overlayState.value = AnonymousFeedMenu(
                    feedId = feedId,
                    communityId = communityId,
                    isUserFeed = displayName,
                    isAnonymous = feed?.isUserAnonymous == true,
                    isRevealed = feed?.isRevealed == true,
                )
            }
        }
    }
}
